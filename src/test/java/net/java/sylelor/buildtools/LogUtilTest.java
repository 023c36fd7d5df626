/*
 * Checks through two shared static loggers that LogUtil.loggingOff sets Level.OFF on loggers that
 * already exist. It also checks that loggingOn puts back each logger's former level (an explicit
 * FINE, or null for one that inherits) and leaves the root logger with handlers. A second
 * loggingOn changes nothing, and re-reading the LogManager configuration while off does not turn
 * logging back on.
 */
package net.java.sylelor.buildtools;

import static org.junit.Assert.*;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import org.junit.Test;

public class LogUtilTest {

    // held here so that they exist, and are recorded, before LogUtil is first used
    private static final Logger EXPLICIT = Logger.getLogger("test.explicit");
    private static final Logger INHERITING = Logger.getLogger("test.inheriting");

    static {
        EXPLICIT.setLevel(Level.FINE);
    }

    private static void assertOff() {
        for (Logger logger: new Logger[] {EXPLICIT, INHERITING}) {
            assertEquals(Level.OFF, logger.getLevel());
            // SEVERE is the highest standard level, so failing it shows that nothing is logged.
            assertFalse(logger.isLoggable(Level.SEVERE));
        }
    }

    private static void assertRestored() {
        assertEquals(Level.FINE, EXPLICIT.getLevel());
        assertNull(INHERITING.getLevel());
        assertTrue(INHERITING.isLoggable(Level.INFO));
        assertTrue(Logger.getLogger("").getHandlers().length > 0);
    }

    @Test
    public void loggingOffSilencesRecordedLoggers() throws Exception {
        LogUtil.loggingOff();
        assertOff();
        LogUtil.loggingOn();
    }

    @Test
    public void loggingOnRestoresLevels() throws Exception {
        LogUtil.loggingOff();
        LogUtil.loggingOn();
        assertRestored();
    }

    @Test
    public void loggingOnWhileOnChangesNothing() {
        LogUtil.loggingOn();
        INHERITING.setLevel(Level.WARNING);
        LogUtil.loggingOn();
        assertEquals(Level.WARNING, INHERITING.getLevel());
        // Put back to null so that later assertRestored calls still find this logger inheriting.
        INHERITING.setLevel(null);
    }

    @Test
    public void configurationReadAgainKeepsLoggingOff() throws Exception {
        LogUtil.loggingOff();
        LogManager.getLogManager().readConfiguration();
        assertOff();
        LogUtil.loggingOn();
        assertRestored();
    }
}
