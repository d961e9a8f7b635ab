package se.syrenor.itinerary.utils;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Animations that draw the eye to a changed row.
 */
public final class AnimationHelper {

    public static Animator fadeIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(500);
        return animator;
    }

    /**
     * Flashes the text in a highlight colour and back to its own colour.
     */
    public static Animator createHighlight(TextView view) {
        int color = view.getCurrentTextColor();
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "textColor", color, Color.rgb(255, 140, 0), color);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(1000);
        return animator;
    }
}
