// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry here serves:
// the easing curves that chart animations take. Only the curve the app asks for is here.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuart;

        /** Maps linear time 0..1 to the eased progress 0..1. */
        public float getInterpolation(float t) {
            if (t < 0.5f) {
                return 8f * t * t * t * t;
            }
            float f = t - 1f;
            return 1f - 8f * f * f * f * f;
        }
    }
}
