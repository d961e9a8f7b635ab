package se.syrenor.itinerary.fragment.hotel;

import android.content.Intent;
import android.widget.ShareActionProvider;

/**
 * Lets the share provider start the chosen target with the hotel's share intent.
 */
final class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {

    ShareTargetListener(HotelFragment fragment) {
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        return false;
    }
}
