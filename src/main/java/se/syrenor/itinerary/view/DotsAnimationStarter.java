package se.syrenor.itinerary.view;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts the loader's dots once the view is attached.
 */
final class DotsAnimationStarter implements Runnable {

    final AnimationDrawable dots;

    DotsAnimationStarter(ApolloLoaderView view, AnimationDrawable dots) {
        this.dots = dots;
    }

    @Override
    public void run() {
        dots.start();
    }
}
