/*
 * Prints the level and INFO loggability of an app logger set to FINE and a lib logger given no
 * level, before LogUtil turns logging off, while it is off and after it is back on.
 */
import java.util.logging.Level;
import java.util.logging.Logger;
import net.java.sylelor.buildtools.LogUtil;

public class Example {

    public static void main(String[] args) throws Exception {
        Logger app = Logger.getLogger("app");
        app.setLevel(Level.FINE);
        Logger lib = Logger.getLogger("lib");
        show("before", app, lib);
        LogUtil.loggingOff();
        show("off", app, lib);
        LogUtil.loggingOn();
        show("on", app, lib);
    }

    private static void show(String when, Logger... loggers) {
        for (Logger logger: loggers) {
            System.out.println(when + ": " + logger.getName() + " level " + logger.getLevel()
                    + ", INFO loggable " + logger.isLoggable(Level.INFO));
        }
    }
}
