/*
 * Moves a view by translation with one finger and scales it by pinch, always consuming the event.
 * Scale is relative to the finger spacing when the second finger landed, and only pointers 0 and 1
 * count.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** One finger drags the view, two fingers pinch to scale it. */
public class ImageTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpacing, startScale;

    /** Set when a pinch ends, so that the finger left does not make the view jump. */
    private boolean resync;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                resync = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // lastX and lastY are not updated during a pinch, so the next single-finger move
                // only records the position instead of jumping by the distance the fingers
                // travelled meanwhile.
                resync = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Guards against dividing by zero when both fingers touched at one point;
                    // spacing going from 50 to 100 at start scale 1 gives 2.
                    if (startSpacing > 0) {
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    if (!resync) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    resync = false;
                }
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
