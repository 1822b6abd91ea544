package app.booking;

import android.content.Context;

/**
 * A member the user may invite on a tee time, as friends.php lists it.
 */
public class Friend {
    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getDisplayName(Context context) {
        return name != null && name.length() > 0 ? name : uid;
    }
}
