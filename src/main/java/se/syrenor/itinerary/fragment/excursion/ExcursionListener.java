package se.syrenor.itinerary.fragment.excursion;

import se.syrenor.view.storage.utils.RowModels.ExcursionRow;

/**
 * The host of {@link ExcursionDetailFragment}: opens the booking or the pickup map of the excursion.
 */
public interface ExcursionListener {

    void openBooking(String excursionCode);

    void openMap(ExcursionRow rowInfo);
}
