// Stand-in for the push service's instance id (a push service, not rebuilt): gives the app a
// registration token for a sender, kept in the app's private storage until it is deleted.
package messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceId {
    static final String STORE = "push_instance_id";
    private final SharedPreferences store;

    private InstanceId(Context context) {
        store = context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static InstanceId getInstance(Context context) {
        return new InstanceId(context);
    }

    /** The token of this app instance for the sender; a new one once the store was cleared. */
    public synchronized String getToken(String sender) throws IOException {
        if (sender == null || sender.length() == 0) {
            throw new IOException("INVALID_SENDER");
        }
        String key = "token|" + sender;
        String token = store.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            if (!store.edit().putString(key, token).commit()) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return token;
    }
}
