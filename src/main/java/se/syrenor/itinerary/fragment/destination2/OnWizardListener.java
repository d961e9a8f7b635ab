package se.syrenor.itinerary.fragment.destination2;

import se.syrenor.itinerary.model.TripSettings;

/**
 * The wizard hosting {@link DestinationFragment}.
 */
public interface OnWizardListener {

    TripSettings getSettings();

    /** True when an existing trip is edited rather than a new one created. */
    boolean isUpdate();

    void showHotelSelection();

    /**
     * Checks the dates and, when they pass, hands the settings on and closes the wizard.
     *
     * @return whether the dates passed
     */
    boolean validateAndFinish();
}
