/*
 * Builds a table of MotionTiming values keyed by animated property name, taken from
 * ObjectAnimators passed in directly or inflated from an animator resource, and returns them by
 * property name. fromResource inflates the resource, turns an AnimatorSet into its child
 * animations or wraps a single animator in a list, and hands that list to fromAnimators.
 * fromAnimators copies each animator's delay, duration, interpolator and repeat settings into the
 * map. equals and hashCode depend only on that map.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

/** Stores timing values for multiple motion properties. */
public class MotionSpec {

  /**
   * Keyed by property name; a later animator for the same property replaces the earlier entry,
   * since put overwrites.
   */
  public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();

  public MotionSpec() {}

  /**
   * An empty list gives an empty spec; the first animator that is not an ObjectAnimator aborts the
   * whole build with IllegalArgumentException.
   */
  public static MotionSpec fromAnimators(List<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();
    int animatorCount = animators.size();
    for (int i = 0; i < animatorCount; i++) {
      Animator animator = animators.get(i);
      if (!(animator instanceof ObjectAnimator)) {
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      }
      ObjectAnimator objectAnimator = (ObjectAnimator) animator;
      String propertyName = objectAnimator.getPropertyName();
      long startDelay = objectAnimator.getStartDelay();
      long duration = objectAnimator.getDuration();
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // Swap the standard platform interpolators (and a missing one) for their MotionInterpolators counterparts
      if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
        interpolator = MotionInterpolators.ACCELERATE_DECELERATE;
      } else if (interpolator instanceof AccelerateInterpolator) {
        interpolator = MotionInterpolators.ACCELERATE;
      } else if (interpolator instanceof DecelerateInterpolator) {
        interpolator = MotionInterpolators.DECELERATE;
      }
      // Repeat count and mode are set after construction because the constructor used here takes
      // only delay, duration and interpolator.
      MotionTiming timing = new MotionTiming(startDelay, duration, interpolator);
      timing.repeatCount = objectAnimator.getRepeatCount();
      timing.repeatMode = objectAnimator.getRepeatMode();
      motionSpec.timings.put(propertyName, timing);
    }
    return motionSpec;
  }

  /** Returns the timing of the given property; throws if no value has been set for it. */
  public MotionTiming getTiming(String propertyName) {
    // A property stored with a null timing is rejected the same way as one that was never stored.
    if (this.timings.getOrDefault(propertyName, null) == null) {
      throw new IllegalArgumentException();
    }
    return this.timings.getOrDefault(propertyName, null);
  }

  /**
   * Returns null, after logging a warning, if inflation yields null or anything throws, including
   * the IllegalArgumentException from fromAnimators; for example id 255 is logged as "#0xff".
   */
  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      // Only the set's direct children are read, so a nested AnimatorSet reaches fromAnimators as
      // a non-ObjectAnimator and ends in the null return.
      if (animator instanceof AnimatorSet) {
        return fromAnimators(((AnimatorSet) animator).getChildAnimations());
      }
      if (animator != null) {
        List<Animator> animators = new ArrayList<>();
        animators.add(animator);
        return fromAnimators(animators);
      }
    } catch (Exception e) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
    }
    return null;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Requires the exact class, so an instance of a subclass never equals a plain MotionSpec.
    if (other == null || MotionSpec.class != other.getClass()) {
      return false;
    }
    return this.timings.equals(((MotionSpec) other).timings);
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public String toString() {
    // Prints the class name with the identity hash in hex and the map contents, wrapped in
    // newlines.
    return "\n"
        + MotionSpec.class.getName()
        + '{'
        + Integer.toHexString(System.identityHashCode(this))
        + " timings: "
        + this.timings
        + "}\n";
  }
}
