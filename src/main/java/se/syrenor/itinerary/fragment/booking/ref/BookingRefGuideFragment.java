/*
 * Runs the same booking lookup as BookingRefFragment, changing only the inflated layout, which
 * must hold the view ids the parent looks up.
 */
package se.syrenor.itinerary.fragment.booking.ref;

import android.view.LayoutInflater;
import android.view.View;

import se.syrenor.itinerary.release.R;

public final class BookingRefGuideFragment extends BookingRefFragment
{
	public static BookingRefGuideFragment newGuideInstance()
	{
		return new BookingRefGuideFragment();
	}

	@Override
	protected final View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.fragment_booking_ref_guide, null);
	}
}
