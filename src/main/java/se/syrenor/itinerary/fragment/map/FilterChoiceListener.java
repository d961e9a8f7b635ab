package se.syrenor.itinerary.fragment.map;

import android.content.DialogInterface;

/**
 * Marks a ticked or cleared filter (restaurants, vouchers, local tips, in the dialog's order) in
 * the dialog's copy of the settings.
 */
final class FilterChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    private final MapFilterSettings settings;

    FilterChoiceListener(MapFragment fragment, MapFilterSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        switch (which) {
            case 0:
                settings.showRestaurants = isChecked;
                break;
            case 1:
                settings.showVouchers = isChecked;
                break;
            case 2:
                settings.showLocalTips = isChecked;
                break;
        }
    }
}
