package se.syrenor.itinerary;

/**
 * Runs when the splash delay is over: opens the guide in place of the splash.
 */
final class LaunchRunnable implements Runnable {

    final SplashActivity activity;

    LaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity.startGuide(activity);
        activity.finish();
    }
}
