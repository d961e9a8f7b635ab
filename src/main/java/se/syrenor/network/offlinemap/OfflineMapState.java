package se.syrenor.network.offlinemap;

/**
 * Where a destination's offline map stands.
 */
public enum OfflineMapState {
    AVAILABLE,
    UNAVAILABLE,
    IN_PROGRESS,
    FAILURE
}
