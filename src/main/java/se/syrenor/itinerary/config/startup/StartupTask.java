package se.syrenor.itinerary.config.startup;

/**
 * Marks the end of the main screen's start-up work.
 */
public final class StartupTask {

    public StartupTask() {
    }
}
