// Stand-in for the TourGuide library (not served by any registry here): the dimmed layer over the
// screen during a tour step.
package tourguide.tourguide;

import android.view.View;

public class Overlay {
    boolean disableClick;
    View.OnClickListener onClickListener;

    /** When true, taps on the overlay do not reach the views below it. */
    public Overlay disableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }
}
