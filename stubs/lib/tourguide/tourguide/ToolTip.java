// Stand-in for the TourGuide library (not served by any registry here): the text of one tour step.
package tourguide.tourguide;

import android.view.Gravity;

public class ToolTip {
    String title;
    String description;
    int gravity = Gravity.BOTTOM;

    public ToolTip setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    /** Gravity.TOP puts the tooltip above its target, any other value below it. */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
