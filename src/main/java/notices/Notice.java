/*
 * Shows a temporary text banner at the top of an activity. show adds a styled TextView to the
 * activity's content view and schedules its removal after DURATION_MILLIS.
 */
package notices;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message banner shown over the top of an activity's content for a few seconds.
 */
public class Notice {
    static final long DURATION_MILLIS = 3500;

    public static void show(Activity activity, String text, NoticeStyle style) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView banner = new TextView(activity);
        banner.setText(text);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(style.backgroundColor);
        // Vertical padding is half the side padding: a margin of 16 gives 16 left and right and 8
        // top and bottom.
        banner.setPadding(style.margin, style.margin / 2, style.margin, style.margin / 2);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(style.margin, style.margin, style.margin, 0);
        content.addView(banner, params);
        // Each call adds its own banner, and each banner removes only itself once its 3.5 seconds
        // pass.
        banner.postDelayed(() -> content.removeView(banner), DURATION_MILLIS);
    }
}
