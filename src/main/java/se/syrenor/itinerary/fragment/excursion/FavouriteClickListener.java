/*
 * Toggles whether the excursion shown by the detail fragment is a favourite. It flips the
 * fragment's flag and shows a toast for the new state. It then writes is_favourite to the provider
 * row at CONTENT_URI/<excursion code>, swaps the button icon, and logs an event only when the
 * excursion is marked.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.ExcursionsContract;

final class FavouriteClickListener implements View.OnClickListener {
	/**
	 * Its favourite flag is read and changed here, and its excursionCode selects the row to
	 * update.
	 */
	final ExcursionDetailFragment detailFragment;
	/**
	 * The button whose icon is switched after each toggle.
	 */
	final ImageButton button;
	
	FavouriteClickListener(ExcursionDetailFragment detailFragment, ImageButton button) {
		this.detailFragment = detailFragment;
		this.button = button;
	}

    @Override
    public void onClick(View view) {
        // Needs the fragment to be attached, because getActivity() supplies the resolver.
        ContentResolver cr = detailFragment.getActivity().getContentResolver();

        // Toggle favourite
        detailFragment.favourite = !detailFragment.favourite;
        // The toast reports the new state: the added message after marking, the removed message
        // after unmarking.
        ExcursionDetailFragment.showFavouriteToast(detailFragment, detailFragment.favourite);

        ContentValues values = new ContentValues();
        // Stored as an integer, so marking writes 1 and unmarking writes 0.
        values.put("is_favourite", detailFragment.favourite ? 1 : 0);
        Uri uri =
                Uri.withAppendedPath(ExcursionsContract.CONTENT_URI, String
                        .valueOf(detailFragment.excursionCode));
        // The update runs on the thread that delivers the click, with no selection beyond the code
        // in the URI.
        cr.update(uri, values, null, null);

        // Toggle button image
        button.setImageResource(detailFragment.favourite ? R.drawable.ic_favourite_big_active
                : R.drawable.ic_favourite_big_inactive);
        // Only marking is tracked; removing a favourite logs no event.
        if (detailFragment.favourite) {
            detailFragment.getTracker().trackEvent("Engagement", "Mark as favorite", null);
        }
    }
}
