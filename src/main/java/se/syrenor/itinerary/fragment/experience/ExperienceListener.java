package se.syrenor.itinerary.fragment.experience;

/**
 * The host of a local tip's details: opens the tip on the map.
 */
public interface ExperienceListener {
    void openMap(String experienceRowId);
}
