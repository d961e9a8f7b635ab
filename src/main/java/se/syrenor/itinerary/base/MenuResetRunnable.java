package se.syrenor.itinerary.base;

import android.view.Gravity;

/**
 * Runs shortly after a menu choice: closes the drawer.
 */
public final class MenuResetRunnable implements Runnable {

    private final DrawerActivity activity;

    public MenuResetRunnable(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The menu drawer sits on the start side.
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
