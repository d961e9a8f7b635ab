package se.syrenor.itinerary.fragment.excursion;

/**
 * The host of {@link ExcursionListFragment}.
 */
public interface ExcursionListListener {
}
