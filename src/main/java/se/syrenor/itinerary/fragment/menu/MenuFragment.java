/*
 * Shows the navigation menu as a list backed by MenuItemAdapter, with the first row checked when
 * the view is built. The host activity must implement MenuCallbacks. It is cast into callback on
 * attach and cleared on detach, so callback is null while the fragment is detached. Clicks go to a
 * MenuItemClickListener that is given this fragment.
 */
package se.syrenor.itinerary.fragment.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import se.syrenor.itinerary.release.R;

public class MenuFragment extends Fragment
{
        MenuCallbacks callback;
        public ListView listView;

        public final void onAttach(Activity activity)
        {
                super.onAttach(activity);
                try
                {
                        callback = (MenuCallbacks)activity;
                }
                catch (ClassCastException classcastexception)
                {
                        // The failed cast is replaced by one with a readable message, so a host
                        // without MenuCallbacks fails as soon as it attaches.
                        throw new ClassCastException("Activity must implement IMenuCallback.");
                }
        }

        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
                listView = (ListView)inflater.inflate(R.layout.fragment_menu, container, false);
                listView.setAdapter(new MenuItemAdapter());
                // Position 0 is TRIP, the first MenuEntry constant.
                listView.setItemChecked(0, true);
                listView.setOnItemClickListener(new MenuItemClickListener(this));
                return listView;
        }

        public final void onDetach()
        {
                super.onDetach();
                callback = null;
        }
}
