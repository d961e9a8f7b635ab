/*
 * Writes straight into the stepper's shared value field, then asks the stepper to redraw its
 * buttons for the new count.
 */
package se.syrenor.itinerary.view;

import android.view.View;

/**
 * The stepper's minus button: one less, down to 0.
 */
final class MinusClickListener implements View.OnClickListener {

    final ApolloStepperView stepper;

    MinusClickListener(ApolloStepperView stepper) {
        this.stepper = stepper;
    }

    @Override
    public void onClick(View view) {
        // At 0 a tap changes nothing and skips updateButtons, so the value never goes negative.
        if (stepper.value > 0) {
            stepper.value--;
            stepper.updateButtons();
        }
    }
}
