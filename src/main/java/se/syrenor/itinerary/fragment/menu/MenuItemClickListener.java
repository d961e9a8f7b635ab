/*
 * Passes the menu entry of a tapped row to the fragment's callback.
 */
package se.syrenor.itinerary.fragment.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped menu row opens its entry's screen.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MenuFragment fragment;

    MenuItemClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold MenuEntry objects, or this cast throws.
        fragment.callback.navigateTo((MenuEntry) parent.getItemAtPosition(position));
    }
}
