/*
 * Toggles whether the hotel activity shown by a HotelActivityFragment is a favourite. On each
 * click it writes the new flag to that activity's content row, shows a toast, switches the button
 * icon and logs an analytics event when marking. The favourite state lives in the fragment's
 * field, so the fragment and this listener always read the same value.
 */
package se.syrenor.itinerary.fragment.hotelactivities;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.ContentContract;

final class FavouriteClickListener implements View.OnClickListener {

  FavouriteClickListener(HotelActivityFragment hotelActivityFragment, ImageButton favouriteButton) {
    this.fragment = hotelActivityFragment;
    this.button = favouriteButton;
  }

  final HotelActivityFragment fragment;
  final ImageButton button;


  @Override
  public void onClick(View v) {
    ContentResolver resolver = fragment.getActivity().getContentResolver();
    // Flipped first so that the toast, the stored value and the icon all use the new state.
    fragment.favourite = !(fragment.favourite);
    fragment.showFavouriteToast(fragment.favourite);
    ContentValues values = new ContentValues();

    int favourite;
    if (fragment.favourite) {
      favourite = 1;
    } else {
      favourite = 0;
    }
    // Stored as 1 or 0 in the is_favourite column.
    values.put("is_favourite", favourite);
    Uri contentUri = ContentContract.CONTENT_URI;
    // The row is chosen only by the row id appended to CONTENT_URI, since no selection is passed.
    resolver.update(Uri.withAppendedPath(contentUri,
            String.valueOf(fragment.hotelActivityRowId)), values,
        null, null);
    final int state;
    state = fragment.favourite ? R.drawable.ic_favourite_big_active : R.drawable.ic_favourite_big_inactive;
    button.setImageResource(state);

    // Only marking is tracked; un-marking sends no event.
    if (fragment.favourite) {
      final String MARK_AS_FAVORITE = "Mark as favorite";
      fragment.getTracker().trackEvent("Engagement", MARK_AS_FAVORITE, null);
    }
  }
}
