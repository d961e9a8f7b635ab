/*
 * Lists the navigation menu entries in display order, each with a title string resource. The
 * two-argument constructor also sets an icon and sets medium false. The one-argument constructor
 * leaves iconRes 0 and sets medium true.
 */
package se.syrenor.itinerary.fragment.menu;

import se.syrenor.itinerary.release.R;

public enum MenuEntry
{
        TRIP(R.string.menu_trip, R.drawable.ic_menu_trip),
        INSPIRATION(R.string.menu_inspiration, R.drawable.ic_menu_inspiration),
        MAP(R.string.menu_map, R.drawable.ic_menu_map),
        TRIPS(R.string.menu_trips),
        ABOUT(R.string.menu_about);

        final int titleRes;
        final int iconRes;
        /**
         * Chooses between the medium and large cell layouts in MenuItemAdapter.
         */
        final boolean medium;

        private MenuEntry(int i)
        {
                titleRes = i;
                iconRes = 0;
                medium = true;
        }

        private MenuEntry(int i, int j)
        {
                titleRes = i;
                iconRes = j;
                medium = false;
        }
}
