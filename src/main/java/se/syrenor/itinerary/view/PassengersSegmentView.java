package se.syrenor.itinerary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

/*
 * View that shows a list of passengers.
 * 
 */
public class PassengersSegmentView extends LinearLayout {

	public LinearLayout listContainer;
	public TextView headerView;

	/**
	 * @param context The current application context (the Activity)
	 */
	public PassengersSegmentView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * @param context The current application context (the Activity)
	 * @param attrs Attribute set
	 */
	public PassengersSegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * @param context The current application context (the Activity)
	 * @param attrs Attribute set
	 * @param defStyle Default style
	 */
	public PassengersSegmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Initialize the view. Inflate the layout and initialize the views.
	 * 
	 * @param context The current application context (the Activity)
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reuses the description segment layout, so the header and container ids match those of
		// DescriptionSegmentView.
		inflater.inflate(R.layout.view_description_segment, this);
		headerView = (TextView) findViewById(R.id.header_text_view);
		// This class adds no rows itself. Callers add them to the public listContainer and set the
		// header text.
		listContainer = (LinearLayout) findViewById(R.id.description_list);
	}
}
