/*
 * Robolectric tests of MotionSpec. fromResource reads per-property timings from an animator
 * resource and returns null for a tween animation, fromAnimators builds them from animator
 * objects, and getTiming throws IllegalArgumentException for a property that has no timing.
 */
package app.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

/** Job 15: timings from an animator resource or a list of animators, looked up by property. */
@RunWith(RobolectricTestRunner.class)
public class MotionSpecTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fromResourceReadsEachPropertysTiming() {
        MotionSpec spec = MotionSpec.fromResource(context, android.R.animator.fade_in);
        MotionTiming alpha = spec.getTiming("alpha");
        // Compared with an animator inflated separately rather than with a fixed number, so the
        // check holds whatever duration the platform's fade_in has.
        assertEquals(AnimatorInflater.loadAnimator(context, android.R.animator.fade_in).getDuration(), alpha.duration);
        // Two separate reads compare equal only through MotionTiming.equals and the shared
        // interpolator instances.
        assertEquals(spec, MotionSpec.fromResource(context, android.R.animator.fade_in));
        assertThrows(IllegalArgumentException.class, () -> spec.getTiming("scaleX"));
        // A tween animation is no animator: logged, and no spec.
        assertNull(MotionSpec.fromResource(context, R.anim.bottom_up_slide));
    }

    @Test
    public void fromAnimatorsSwapsInterpolatorsAndKeepsRepeats() {
        // The target is null; the test looks the timing up by the property name scaleX alone.
        ObjectAnimator scale = ObjectAnimator.ofFloat(null, "scaleX", 0, 1);
        scale.setStartDelay(20);
        scale.setDuration(300);
        scale.setInterpolator(new AccelerateInterpolator(2));
        scale.setRepeatCount(3);
        scale.setRepeatMode(ValueAnimator.REVERSE);
        MotionTiming timing = MotionSpec.fromAnimators(Collections.<Animator>singletonList(scale)).getTiming("scaleX");
        assertEquals(20, timing.delay);
        assertEquals(300, timing.duration);
        // The factor-2 curve comes back as the shared ACCELERATE instance, checked by identity, so
        // the factor is not kept.
        assertSame(MotionInterpolators.ACCELERATE, timing.interpolator);
        assertEquals(3, timing.repeatCount);
        assertEquals(ValueAnimator.REVERSE, timing.repeatMode);

        // A plain ValueAnimator names no property, and a list containing one is rejected.
        assertThrows(IllegalArgumentException.class,
                () -> MotionSpec.fromAnimators(Arrays.<Animator>asList(scale, ValueAnimator.ofFloat(0, 1))));
    }
}
