/*
 * Turns horizontal flings on a view into onSwipeLeft and onSwipeRight calls, which subclasses
 * provide.
 */
package app.ellarel.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeTouchListener (Context context){
        // The inner listener calls the outer onSwipe methods, so overriding them in a subclass is
        // enough.
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    // Meant to be overridden by subclasses.
    public void onSwipeLeft() {
        throw null;
    }

    // Meant to be overridden by subclasses.
    public void onSwipeRight() {
        throw null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the detector receiving the gesture; without it the
            // fling would never be reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The move must be mostly horizontal and travel over 100 px at over 100 px/s. For
            // example, diffX -150, diffY 40 and velocityX -800 give a left swipe.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    result = true;
                }
            }
            return result;
        }

    }
}
