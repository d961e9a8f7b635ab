package se.syrenor.itinerary.base;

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
        // 8388611 is Gravity.START, the side the menu drawer sits on.
        activity.drawerLayout.closeDrawer(8388611);
    }
}
