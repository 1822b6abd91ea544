// Stand-in for the push service's message reader (a push service, not rebuilt): tells what kind
// of push a received intent carries.
package messaging;

import android.content.Context;
import android.content.Intent;

public class GcmIntentReader {
    private GcmIntentReader() {
    }

    public static GcmIntentReader from(Context context) {
        return new GcmIntentReader();
    }

    /**
     * The intent's "message_type" extra; a push without one is a plain message, "gcm". Null for an
     * intent that is not a push.
     */
    public String getMessageType(Intent intent) {
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }
}
