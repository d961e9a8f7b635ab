package se.syrenor.itinerary.fragment.favourites;

import android.widget.CompoundButton;

import java.io.File;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.network.NetworkChecker;
import se.syrenor.network.offlinemap.OfflineMapFiles;
import se.syrenor.network.offlinemap.OfflineMapManager;

/**
 * Enables the user to toggle a setting for using a local offline map for the
 * selected city. See {@link OfflineMapManager}.
 *
 */
final class OfflineMapToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final MyTripFragment owner;

    OfflineMapToggleListener(MyTripFragment owner) {
        this.owner = owner;
    }

    @Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	
		// check that the user has network connection
		if (!NetworkChecker.isConnected(owner.getActivity()) && isChecked) {
			buttonView.setChecked(!isChecked);
		} else if (isChecked) {
	
			// set fetching states and report feedback to user
			long downloadId = -1;
			if (owner.offlineMap != null) {
				downloadId = owner.offlineMap.download(owner.getString(R.string.fetching_map_notification));
			}
			// Stored even when -1, replacing any earlier id.
			owner.getAppState().offlineMapDownloadId = downloadId;
	
			// report event
			owner.getTracker().trackEvent("Offline", "Enable offline", null);
	
			// check download
			if (downloadId == -1) {
				// This call also re-enters this listener with false and runs the removal branch.
				buttonView.setChecked(false);
			}
	
		} else {

			// remove content and states
			if (owner.offlineMap != null) {
				OfflineMapManager offlineMap = owner.offlineMap;
				boolean deleted = false;
				File file = OfflineMapFiles.getMapFile(offlineMap.mapLocation, offlineMap.mapName);
				// deleted stays false when there was no file; clear() runs either way.
				if (file.exists()) {
					deleted = file.delete();
				}
				offlineMap.clear();
			}
		}
	}
}
