// Stand-in for the TourGuide library (not served by any registry here): shows a tooltip next to a
// target view over a dimmed overlay, alone or as a step of a sequence.
package tourguide.tourguide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Every step here is a plain full-screen dimmed view with a white title-and-description box placed
 * just below or above the target. Unlike the TourGuide library, whose overlay leaves a highlighted
 * hole around the target, this stub's overlay covers the target as well.
 */
public class TourGuide {
    private final Activity activity;
    private ToolTip toolTip;
    private Overlay overlay;
    private View target;
    private View overlayView;
    private View toolTipView;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    /** Keeps the target for a sequence to show later. */
    public TourGuide playLater(View target) {
        this.target = target;
        return this;
    }

    public TourGuide playOn(View target) {
        this.target = target;
        show(overlay != null ? overlay : new Overlay(), null);
        return this;
    }

    public TourGuide playInSequence(final Sequence sequence) {
        playStep(sequence, 0);
        return this;
    }

    private static void playStep(final Sequence sequence, final int index) {
        if (index >= sequence.guides.size()) {
            return;
        }
        final TourGuide guide = sequence.guides.get(index);
        Overlay stepOverlay = guide.overlay != null ? guide.overlay : sequence.defaultOverlay;
        guide.show(stepOverlay != null ? stepOverlay : new Overlay(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.cleanUp();
                playStep(sequence, index + 1);
            }
        });
    }

    public void cleanUp() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.removeView(toolTipView);
        root.removeView(overlayView);
        toolTipView = null;
        overlayView = null;
    }

    private void show(Overlay stepOverlay, View.OnClickListener next) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        overlayView = new View(activity);
        overlayView.setBackgroundColor(0x99000000);
        View.OnClickListener listener = stepOverlay.onClickListener != null ? stepOverlay.onClickListener : next;
        if (listener != null) {
            overlayView.setOnClickListener(listener);
        }
        overlayView.setClickable(stepOverlay.disableClick || listener != null);
        root.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(24, 16, 24, 16);
        TextView title = new TextView(activity);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setText(toolTip != null ? toolTip.title : null);
        TextView description = new TextView(activity);
        description.setTextColor(Color.DKGRAY);
        description.setText(toolTip != null ? toolTip.description : null);
        box.addView(title);
        box.addView(description);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (target != null) {
            int[] targetAt = new int[2];
            int[] rootAt = new int[2];
            target.getLocationInWindow(targetAt);
            root.getLocationInWindow(rootAt);
            int top = targetAt[1] - rootAt[1];
            boolean above = toolTip != null && toolTip.gravity == Gravity.TOP;
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = Math.max(0, targetAt[0] - rootAt[0]);
            params.topMargin = above ? Math.max(0, top - 160) : top + target.getHeight();
        } else {
            params.gravity = Gravity.CENTER;
        }
        toolTipView = box;
        root.addView(box, params);
    }
}
