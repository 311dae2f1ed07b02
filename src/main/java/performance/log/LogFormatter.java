/*
 * Lazily creates one shared instance; getInstance is synchronized, so concurrent first calls get
 * the same object.
 */
package performance.log;

final class LogFormatter {
    private static LogFormatter instance;

    public static synchronized LogFormatter getInstance() {
        if(instance == null) {
            instance = new LogFormatter();
        }
		return instance;
    }

    private LogFormatter() {
    }
}
