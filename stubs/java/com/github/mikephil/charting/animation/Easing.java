/*
 * Stand-in for MPAndroidChart's animation easings (see PieChart).
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
