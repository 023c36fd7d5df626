/*
 * Silences java.util.logging across the JVM and later restores it, through one shared instance.
 * Creation snapshots the level of each logger the LogManager knows and listens for configuration
 * reloads. Turning off reads an empty configuration stream and sets each snapshot logger to OFF;
 * turning on rereads the default configuration and reapplies the snapshot levels. The loggingOn
 * flag makes repeated calls do nothing.
 */
package net.java.sylelor.buildtools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public final class LogUtil implements PropertyChangeListener {


    /**
     * Built when the class loads, so only loggers existing by then are recorded.
     */
    private static final LogUtil INSTANCE = new LogUtil();

    private LogManager logManager;
    /**
     * Weak keys let loggers that are no longer reachable drop out; a null value means the logger
     * inherited its level, and setting it back restores that inheritance.
     */
    private Map<Logger, Level> loggerLevels = new WeakHashMap<Logger, Level>();
    // the loggers keep their configured levels until logging is turned off
    private boolean loggingOn = true;

    private LogUtil() {
        logManager = LogManager.getLogManager();
        Enumeration<String> loggerNames = logManager.getLoggerNames();
        while(loggerNames.hasMoreElements()) {
            String loggerName = loggerNames.nextElement();
            Logger logger = logManager.getLogger(loggerName);
            loggerLevels.put(logger, logger.getLevel());
        }
        logManager.addConfigurationListener(() -> propertyChange(new PropertyChangeEvent(logManager, null, null, null)));
    }
    
    public static void loggingOff() throws IOException {
        INSTANCE.turnLoggingOff();
    }
    
    public static void loggingOn() {
        INSTANCE.turnLoggingOn();
    }
    
    private synchronized void turnLoggingOff() throws IOException {
        if (loggingOn) {
            // readConfiguration notifies the listener here, but loggingOn is still true, so the
            // listener does nothing.
            logManager.readConfiguration(new ByteArrayInputStream("".getBytes()));
            for (Logger logger: loggerLevels.keySet()) {
                logger.setLevel(Level.OFF);
            }
            loggingOn = false;
        }
    }
        
    private synchronized void turnLoggingOn() {
        if (loggingOn) {
            return;
        }
        // read the JVM's configuration back, so that its handlers log again
        try {
            logManager.readConfiguration();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Must follow readConfiguration: that call fires the listener while loggingOn is still
        // false, which sets every recorded logger OFF again.
        for (Map.Entry<Logger,Level> loggerLevel: loggerLevels.entrySet()) {
            loggerLevel.getKey().setLevel(loggerLevel.getValue());
        }
        loggingOn = true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // a configuration read again while logging is off must not bring logging back
        if (!loggingOn) {
            for (Logger logger: loggerLevels.keySet()) {
                logger.setLevel(Level.OFF);
            }
        }
    }

}
