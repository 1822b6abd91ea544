package app.logging;

import android.util.Log;

/**
 * Sends debug and info messages to the platform Log, returning the byte count it reports.
 */
public class AndroidLogSink implements LogSink {
    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }
}
