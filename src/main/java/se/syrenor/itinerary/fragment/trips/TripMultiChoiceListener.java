/*
 * Runs the trip list's modal multi-select mode for removing trips. Starting the mode inflates the
 * manage-trips menu and fades out the create button, and ending it fades the button back in. Each
 * check change updates the subtitle with a plural count. Choosing delete goes through every
 * checked trip. It reads the trip's stored JSON into a TripModel, cancels the image loader for its
 * imageKey, then deletes the trip's item URI. After that the mode is finished.
 */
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

final class TripMultiChoiceListener
    implements android.widget.AbsListView.MultiChoiceModeListener
{
    final TripListFragment fragment;

    TripMultiChoiceListener(TripListFragment fragment)
    {
        this.fragment = fragment;
    }

    public final boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        fragment.getActivity().getMenuInflater().inflate(R.menu.menu_manage_trips, menu);
        mode.setTitle(R.string.remove_trips_title);
        fragment.createTripButton.setVisibility(View.GONE);
        fragment.createTripButton.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.fade_out));
        return true;
    }

    public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
    {
        // Nothing in the menu changes with the selection, so true is returned with no changes.
        return true;
    }

    public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        switch (item.getItemId())
        {
        default:
            // Items other than delete are not handled here.
            return false;

        case R.id.delete_trips:
            // ListView returns checked ids only for adapters with stable ids. CursorAdapter has
            // them, taken from its _id column, so these are trip ids.
            long[] tripIds = fragment.listView.getCheckedItemIds();
            ContentResolver resolver = fragment.getActivity().getContentResolver();
            for (long tripId : tripIds)
            {
                TripModel model = new Gson().fromJson(TripStorage.getJson(fragment.getActivity(), tripId), TripModel.class);
                // The trip's image load is cancelled before its row is deleted.
                ImageLoader.getInstance(fragment.getActivity(), model.imageKey).cancel();
                Uri uri = Uri.withAppendedPath(TripsContract.ITEM_URI, String.valueOf(tripId));
                resolver.delete(uri, null, null);
            }
            // Finishing the mode calls onDestroyActionMode, which brings the create button back.
            mode.finish();
            return true;
        }
    }

    public final void onDestroyActionMode(ActionMode mode)
    {
        fragment.createTripButton.setVisibility(View.VISIBLE);
        fragment.createTripButton.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), android.R.anim.fade_in));
    }

    public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
    {
        // The count is taken after the change. With three rows checked, the remove_x_trips plural
        // is chosen for 3 and 3 is passed as its format argument.
        int checkedCount = fragment.listView.getCheckedItemCount();
        mode.setSubtitle(fragment.getActivity().getResources().getQuantityString(R.plurals.remove_x_trips, checkedCount,
                checkedCount));
    }
}
