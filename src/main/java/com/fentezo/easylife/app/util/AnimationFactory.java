/*
 * Builds 300 ms animation sets that combine a horizontal slide with a fade.
 */
package com.fentezo.easylife.app.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The minus button slides in from the add button's side while fading in, and back out.
 */
public class AnimationFactory {

    public static Animation createEnterAnimation() {
        // Starts two of its own widths to the right and fully transparent, and ends in place and
        // opaque.
        return slide(2f, 0f, 0f, 1f);
    }

    public static Animation createExitAnimation() {
        // The reverse of the enter animation: moves two widths right while fading out.
        return slide(0f, 2f, 1f, 0f);
    }

    private static Animation slide(float fromX, float toX, float fromAlpha, float toAlpha) {
        // true makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(300);
        return set;
    }
}
