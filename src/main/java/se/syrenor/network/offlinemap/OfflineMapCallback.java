package se.syrenor.network.offlinemap;

/**
 * Told by an active {@link OfflineMapManager} how its map stands.
 */
public interface OfflineMapCallback {

    void onStateChanged(OfflineMapState newState);

    /** The destination has no offline map to download. */
    void showNoMapError();
}
