package se.syrenor.itinerary;

/**
 * The pages ExperiencesActivity shows; a page's name is its fragment tag.
 */
enum ExperienceTab {
    DETAILS
}
