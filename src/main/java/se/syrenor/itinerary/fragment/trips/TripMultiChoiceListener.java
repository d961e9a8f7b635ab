package se.syrenor.itinerary.fragment.trips;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.contract.TripsContract;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * Handles deleting the checked trips. The create button is hidden while the action mode is open.
 */
final class TripMultiChoiceListener
    implements android.widget.AbsListView.MultiChoiceModeListener
{
    final TripListFragment fragment;

    TripMultiChoiceListener(TripListFragment fragment1)
    {
        fragment = fragment1;
    }

    public final boolean onCreateActionMode(ActionMode actionmode, Menu menu)
    {
        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_manage_trips, menu);
        actionmode.setTitle(R.string.remove_trips_title);
        // Hidden here and shown again in onDestroyActionMode, so every way of ending the mode
        // restores it.
        fragment.createTripButton.setVisibility(View.GONE);
        fragment.createTripButton.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.fade_out));
        return true;
    }

    public final boolean onPrepareActionMode(ActionMode actionmode, Menu menu)
    {
        return true;
    }

    public final boolean onActionItemClicked(ActionMode actionmode, MenuItem menuitem)
    {
        StringBuilder stringbuilder = (new StringBuilder("Item id: ")).append(menuitem.getItemId());
        switch (menuitem.getItemId())
        {
        default:
            return false;

        case R.id.delete_trips:
            // These are the adapter's row ids, which CursorAdapter takes from the _id column, so
            // they double as trip ids.
            long al[] = fragment.listView.getCheckedItemIds();
            ContentResolver contentresolver = fragment.getActivity().getContentResolver();
            for (long l : al)
            {
                // Each trip's stored JSON is read before its row is deleted, so its imageKey is
                // still available to cancel its image load.
                TripModel tripmodel = new Gson().fromJson(TripStorage.getJson(fragment.getActivity(), l), TripModel.class);
                ImageLoader.getInstance(fragment.getActivity(), tripmodel.imageKey).cancel();
                Uri uri = Uri.withAppendedPath(TripsContract.ITEM_URI, String.valueOf(l));
                contentresolver.delete(uri, null, null);
            }
            // Ending the mode also triggers onDestroyActionMode, which brings the create button
            // back.
            actionmode.finish();
            return true;
        }
    }

    public final void onDestroyActionMode(ActionMode actionmode)
    {
        fragment.createTripButton.setVisibility(View.VISIBLE);
        fragment.createTripButton.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.fade_in));
    }

    public final void onItemCheckedStateChanged(ActionMode actionmode, int i, long l, boolean flag)
    {
        // The count picks both the plural form and the number shown, e.g. 3 checked rows gives the
        // form for 3 with "3" filled in.
        int j = fragment.listView.getCheckedItemCount();
        actionmode.setSubtitle(fragment.getActivity().getResources().getQuantityString(R.plurals.remove_x_trips, j, new Object[] {
            Integer.valueOf(j)
        }));
    }
}
