/*
 * Holds one shared instance of each standard Android easing curve. MotionTiming compares
 * interpolators with Objects.equals, so timings that reuse these instances compare equal whatever
 * else they were read from.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * One shared instance of each standard curve, so that timings read from different animators
 * compare equal.
 */
public class MotionInterpolators {
  public static final TimeInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
  public static final TimeInterpolator ACCELERATE = new AccelerateInterpolator();
  public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();
}
