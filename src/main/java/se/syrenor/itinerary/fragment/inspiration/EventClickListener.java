package se.syrenor.itinerary.fragment.inspiration;

/**
 * A tapped event opens the destination's events, as the "more" link does.
 */
final class EventClickListener extends EventsMoreClickListener {

    EventClickListener(InspirationFragment fragment) {
        super(fragment);
    }
}
