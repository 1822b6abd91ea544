// Stand-in for a Play-services helper that no registry serves: the intents that let a user
// install, update or enable a package.
package common;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class IntentBuilder {
    private IntentBuilder() {
    }

    /** The store's update screen, for devices without a store app of their own. */
    public static Intent defaultIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
    }

    /** The store page of the package, tagged with the caller's key. */
    public static Intent packageIntentWithKey(String packageName, String key) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (key != null && key.length() > 0) {
            uri.appendQueryParameter("pcampaignid", key);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    /** The system settings screen of the package, where it can be enabled. */
    public static Intent packageIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}
