package se.syrenor.itinerary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.dto.passenger.Passenger;
import se.syrenor.itinerary.release.R;

/*
 * View that shows the {@code name} of a {@code passenger}.
 * 
 */
public final class PassengerItemView extends LinearLayout {

	private TextView nameView;

	public PassengerItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_passenger_item, this);
		nameView = (TextView) findViewById(R.id.passenger_text_view);
	}

	/**
	 * Sets the UI components of the view from the fields of passenger.
	 * 
	 * @param passenger The view model of the view.
	 */
	public final void setViewModel(Passenger passenger) {
		// Only the full name is shown. A null passenger throws here.
		nameView.setText(passenger.getFullName());
	}
}
