package se.syrenor.dto.position;

/**
 * Something with a position that can be shown as a map marker.
 */
public interface Positionable {
    double getLat();

    double getLon();

    PositionType getPositionType();

    String getTitle();

    String getSnippet();
}
