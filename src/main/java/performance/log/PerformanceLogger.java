package performance.log;

import android.util.Log;

import java.util.Locale;

/**
 * Logging starts disabled, and every method is a no-op until setEnabled(true). All messages use
 * the tag "FirebasePerformance".
 */
public final class PerformanceLogger {
    /**
     * volatile so the double-checked getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile PerformanceLogger instance;
    private boolean enabled = false;
    private final LogFormatter formatter = LogFormatter.getInstance();
    private PerformanceLogger() {
    }

    public static PerformanceLogger getInstance() {
        // The unlocked check is the fast path. The second check inside the lock stops two threads
        // from each creating an instance.
        if (instance == null) {
            synchronized(PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Logs debug message
     * @param message message
     */
    public void debug(String message) {
        if (enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * Logs a debug message with the format
     * @param messageFormat message format
     * @param args arguments
     */
    public void debugFormat(String messageFormat, Object... args) {
        if (enabled) {
            // Formatting runs only when enabled, so disabled calls skip its cost and a
            // format/argument mismatch throws only then. Locale.ENGLISH keeps number output the
            // same whatever the device locale.
            String message = String.format(Locale.ENGLISH, messageFormat, args);
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * Logs an error message
     * @param message message
     */
    public void error(String message) {
        if (enabled) {
            Log.e("FirebasePerformance", message);
        }
    }

    /**
     * Logs an error message with the format
     * @param messageFormat message format
     * @param args arguments
     */
    public void errorFormat(String messageFormat, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, messageFormat, args);
            Log.e("FirebasePerformance", message);
        }
    }

    /**
     * Logs an info message
     * @param message message
     */
    public void info(String message) {
        if (enabled) {
            Log.i("FirebasePerformance", message);
        }
    }

    /**
     * Logs an info message with the format
     * @param messageFormat message format
     * @param args arguments
     */
    public void infoFormat(String messageFormat, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, messageFormat, args);
            Log.i("FirebasePerformance", message);
        }
    }

    /**
     * Logs a warn message
     * @param message message
     */
    public void warn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    /**
     * Logs a warn message using the format
     * @param messageFormat message format
     * @param args arguments
     */
    public void warnFormat(String messageFormat, Object... args) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, messageFormat, args);
            Log.w("FirebasePerformance", message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
