/*
 * Feeds the menu list straight from MenuEntry.values(), one row per constant in declaration order.
 * Entries with medium false get the large cell with their icon to the left of the title. Medium
 * entries get the medium cell with text only. Each row view is tagged with its MenuEntry.
 */
package se.syrenor.itinerary.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import se.syrenor.itinerary.release.R;

final class MenuItemAdapter extends BaseAdapter
{
        public final int getCount()
        {
                return MenuEntry.values().length;
        }

        public final Object getItem(int pos)
        {
                return MenuEntry.values()[pos];
        }

        public final long getItemId(int i)
        {
                // All rows report id 0.
                return 0L;
        }

        public final int getItemViewType(int pos)
        {
                // Type 0 is the large cell and type 1 is the medium cell. Recycled views are
                // passed back only for their own type, so getView inflates only when view is null.
                return ((MenuEntry) MenuEntry.values()[pos]).medium ? 1 : 0;
        }

        public final int getViewTypeCount()
        {
                return 2;
        }

        public final View getView(int position, View view, ViewGroup parent)
        {
                MenuEntry entry = MenuEntry.values()[position];
                if (getItemViewType(position) == 0)
                {
                    if (view == null) {
                        view = View.inflate(parent.getContext(), R.layout.cell_menu_large, null);
                    }
                } else if (view == null) {
                        view = View.inflate(parent.getContext(), R.layout.cell_menu_medium, null);
                }
                RadioButton radioButton = (RadioButton)view.findViewById(R.id.menu_radio_button);
                // Only large rows set an icon. Medium rows never share a recycled view with large
                // rows, so no stale icon carries over.
                if (!entry.medium) {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(entry.iconRes, 0, 0, 0);
                }
                radioButton.setText(entry.titleRes);
                view.setTag(entry);
                return view;
        }

        MenuItemAdapter()
        {
        }
}
