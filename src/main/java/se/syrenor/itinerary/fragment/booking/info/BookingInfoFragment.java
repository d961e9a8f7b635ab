/*
 * Shows the details of one booking. newInstance stores a TripSettings in the arguments under
 * TRIP_SETTINGS, onCreate reads it back, and onCreateView fills the segment views from it. The
 * booking reference, outbound flight, return flight, passengers and add-ons are each written only
 * when non-null, so a missing part leaves its segment as the layout defines it. A null
 * TripSettings leaves every segment unfilled.
 */
package se.syrenor.itinerary.fragment.booking.info;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import se.syrenor.dto.passenger.Passenger;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.view.DescriptionSegmentView;
import se.syrenor.itinerary.view.PassengerItemView;
import se.syrenor.itinerary.view.PassengersSegmentView;

public final class BookingInfoFragment extends BaseFragment
{
	private TripSettings tripSettings;
	private DescriptionSegmentView generalSegment;
	private DescriptionSegmentView outboundFlightSegment;
	private DescriptionSegmentView inboundFlightSegment;
	private PassengersSegmentView passengersSegment;
	private DescriptionSegmentView addonsSegment;

	public static BookingInfoFragment newInstance(TripSettings tripSettings)
	{
		BookingInfoFragment fragment = new BookingInfoFragment();
		Bundle args = new Bundle();
		// With null input the key is never put, so onCreate later reads null and no segment gets
		// content.
		if (tripSettings != null)
		{
			args.putParcelable("TRIP_SETTINGS", tripSettings);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * An empty public constructor is what Android uses to recreate the fragment, after which the
	 * arguments bundle is restored.
	 */
	public BookingInfoFragment()
	{
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The arguments come from newInstance; an absent key gives null here, which onCreateView
		// handles by skipping all content.
		tripSettings = getArguments().getParcelable("TRIP_SETTINGS");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_booking_info, null);

		generalSegment = (DescriptionSegmentView) root.findViewById(R.id.generalSegment);
		outboundFlightSegment = (DescriptionSegmentView) root.findViewById(R.id.outboundFlightSegment);
		inboundFlightSegment = (DescriptionSegmentView) root.findViewById(R.id.inboundFlightSegment);
		passengersSegment = (PassengersSegmentView) root.findViewById(R.id.passengersSegment);
		addonsSegment = (DescriptionSegmentView) root.findViewById(R.id.addonsSegment);

		if (tripSettings != null)
		{
			if (tripSettings.getBookingReference() != null)
			{
				generalSegment.setContent(tripSettings.getBookingReference(), getString(R.string.booking_reference));
			}
			if (tripSettings.outboundFlight != null)
			{
				outboundFlightSegment.setContent(tripSettings.outboundFlight.getDescription(), getString(R.string.booking_outboud));
			}
			if (tripSettings.returnFlight != null)
			{
				inboundFlightSegment.setContent(tripSettings.returnFlight.getDescription(), getString(R.string.booking_inbound));
			}

			// The header text is set only when a passenger list exists; an empty list gives the
			// header with no rows under it.
			if (tripSettings.passengers != null)
			{
				ArrayList<Passenger> passengers = tripSettings.passengers;
				String title = getString(R.string.booking_passenger);
				passengersSegment.headerView.setText(title);
				// One PassengerItemView is added per passenger, in list order, to the segment's
				// own container.
				for (Passenger passenger : passengers)
				{
					PassengerItemView itemView = new PassengerItemView(passengersSegment.getContext());
					itemView.setViewModel(passenger);
					passengersSegment.listContainer.addView(itemView);
				}
			}

			if (tripSettings.addons != null)
			{
				addonsSegment.setContent(tripSettings.addons, getString(R.string.booking_add_ons));
			}
		}

		return root;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		setTitle(getString(R.string.booking_info));
		Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
		builder.appendEncodedPath("booking-info");
		trackView(builder);
	}

	/**
	 * Nothing extra is saved, since tripSettings is read again from the retained arguments when
	 * the fragment is recreated.
	 */
	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
	}
}
