/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations: map the linear progress 0..1 to the drawn phase 0..1.
 */
public class Easing {

    public enum EasingOption {
        Linear, EaseInBounce
    }

    public static float getInterpolation(EasingOption option, float input) {
        if (option == EasingOption.EaseInBounce) {
            return 1f - bounceOut(1f - input);
        }
        return input;
    }

    private static float bounceOut(float t) {
        if (t < 1f / 2.75f) {
            return 7.5625f * t * t;
        } else if (t < 2f / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}
