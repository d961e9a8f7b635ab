package se.syrenor.itinerary.fragment.map;

/**
 * Which kinds of places the whole map shows; all of them at first.
 */
final class MapFilterSettings {

    boolean showRestaurants = true;
    boolean showVouchers = true;
    boolean showLocalTips = true;

    MapFilterSettings() {
    }

    MapFilterSettings(MapFilterSettings settings) {
        showRestaurants = settings.showRestaurants;
        showVouchers = settings.showVouchers;
        showLocalTips = settings.showLocalTips;
    }
}
