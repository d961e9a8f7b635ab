package se.syrenor.itinerary.fragment.inspiration;

/**
 * Told by InspirationData when a section's data has been read.
 */
public interface InspirationCallback {
    void bindSection(Section section);
}
