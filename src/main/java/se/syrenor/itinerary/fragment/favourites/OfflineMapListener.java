/*
 * Mirrors the states reported by MyTripFragment's OfflineMapManager onto the fragment's offline
 * switch and progress bar. It also shows an error dialog when the manager reports that no map
 * exists.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.view.View;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.dialog.DialogUtils;
import se.syrenor.network.offlinemap.OfflineMapCallback;
import se.syrenor.network.offlinemap.OfflineMapState;

/**
 * {@link OfflineMapCallback} for the {@link se.syrenor.network.offlinemap.OfflineMapManager} in {@link MyTripFragment}.
 */
final class OfflineMapListener implements OfflineMapCallback {
    final MyTripFragment fragment;

    OfflineMapListener(MyTripFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(OfflineMapState newState) {
        // The AVAILABLE, UNAVAILABLE and FAILURE states re-enable the switch and set its check to
        // match the outcome. They hide the bar with INVISIBLE, which keeps its space, unlike the
        // GONE set when the view is created.
        switch (newState) {
            case AVAILABLE: {
                fragment.offlineSwitch.setChecked(true);
                fragment.offlineSwitch.setEnabled(true);
                fragment.switchProgress.setVisibility(View.INVISIBLE);
                break;
            }
            case UNAVAILABLE: {
                fragment.offlineSwitch.setChecked(false);
                fragment.offlineSwitch.setEnabled(true);
                fragment.switchProgress.setVisibility(View.INVISIBLE);
                break;
            }
            case IN_PROGRESS: {
                // The check is left as it is; disabling the switch blocks toggling until a later
                // state re-enables it.
                fragment.offlineSwitch.setEnabled(false);
                fragment.switchProgress.setVisibility(View.VISIBLE);
                break;
            }
            case FAILURE: {
                fragment.offlineSwitch.setChecked(false);
                fragment.offlineSwitch.setEnabled(true);
                fragment.switchProgress.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void showNoMapError() {
        DialogUtils.showMessageDialog(fragment.getActivity(),
                fragment.getString(R.string.error_no_map_title),
                fragment.getString(R.string.error_no_map));
    }
}
