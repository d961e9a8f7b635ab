package se.syrenor.itinerary.view;

import android.view.View;

/**
 * The stepper's plus button: one more, up to the maximum.
 */
final class PlusClickListener implements View.OnClickListener {

    final ApolloStepperView stepper;

    PlusClickListener(ApolloStepperView stepper) {
        this.stepper = stepper;
    }

    @Override
    public void onClick(View view) {
        if (stepper.value < stepper.maxValue) {
            stepper.value++;
            stepper.updateButtons();
        }
    }
}
