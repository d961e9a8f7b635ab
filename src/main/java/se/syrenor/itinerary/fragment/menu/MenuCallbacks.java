package se.syrenor.itinerary.fragment.menu;

/**
 * The host of the drawer menu, told which entry was picked.
 */
public interface MenuCallbacks {

    void navigateTo(MenuEntry item);
}
