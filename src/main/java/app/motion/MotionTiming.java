/*
 * Value object for one property's animation timing. equals and hashCode cover the same five
 * fields, interpolator included, so two timings match only when their interpolators are the same
 * instance or equal ones; a null interpolator is allowed by both.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import java.util.Objects;

/** The timing of one animated property: delay, duration, interpolator and repetition. */
public class MotionTiming {

  public final long delay;
  public final long duration;
  public final TimeInterpolator interpolator;
  /**
   * Mutable, unlike the other fields, yet part of equals and hashCode, so changing it after a
   * timing is used as a hash key breaks lookups. 0 and RESTART match ValueAnimator's own defaults.
   */
  public int repeatCount = 0;
  public int repeatMode = ValueAnimator.RESTART;

  public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
    this.delay = delay;
    this.duration = duration;
    this.interpolator = interpolator;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MotionTiming)) {
      return false;
    }
    MotionTiming that = (MotionTiming) other;
    return delay == that.delay
        && duration == that.duration
        && repeatCount == that.repeatCount
        && repeatMode == that.repeatMode
        && Objects.equals(interpolator, that.interpolator);
  }

  @Override
  public int hashCode() {
    return Objects.hash(delay, duration, interpolator, repeatCount, repeatMode);
  }

  @Override
  public String toString() {
    return "{delay: " + delay + " duration: " + duration + " interpolator: " + interpolator
        + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}";
  }
}
