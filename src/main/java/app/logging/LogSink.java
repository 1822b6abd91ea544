/*
 * Logging abstraction with debug and info levels, each taking a tag and a message.
 */
package app.logging;

public interface LogSink {
    int debug(String tag, String msg);

    int info(String tag, String msg);
}
