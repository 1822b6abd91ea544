/*
 * Supplies one shared LogSink, an AndroidLogSink created when the class loads.
 */
package app.logging;

public final class LogProvider {
    private static LogSink instance = new AndroidLogSink();

    public static LogSink getInstance() {
        return instance;
    }
}
