package se.syrenor.itinerary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import se.syrenor.dto.description.list.DescriptionListItem;
import se.syrenor.itinerary.release.R;

/*
 * Segment view that fills a {@link LinearLayout} with {@link DescriptionItemView}s when set by calling {@code setContent}.
 * 
 */
public class DescriptionSegmentView extends LinearLayout {

	private LinearLayout listContainer;

	private ArrayList<DescriptionListItem> items;

	private TextView headerView;

	/**
	 * @param context The current application context (the Activity)
	 */
	public DescriptionSegmentView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * @param context The current application context (the Activity)
	 * @param attrs Attribute set
	 */
	public DescriptionSegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Initialize the view. Inflate the layout and initialize the views.
	 * 
	 * @param context The current application context (the Activity)
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_description_segment, this);
		headerView = (TextView) findViewById(R.id.header_text_view);
		// setContent writes to both fields without null checks, so the layout must contain both
		// ids.
		listContainer = (LinearLayout) findViewById(R.id.description_list);
	}

	/**
	 * Fills the segment with the items of the specified list, and sets the header
	 * view to the specified string.
	 * 
	 * @param items The list of content to display in the segment.
	 * @param header The title of the segment.
	 */
	public final void setContent(ArrayList<DescriptionListItem> items, final String header) {
		this.items = items;
		headerView.setText(header);
		// Rows are appended and never cleared. Calling this twice shows every item twice. An empty
		// list leaves only the header, and a null list throws.
		for (DescriptionListItem item : items) {
			// One new row view per item, built with this segment's context.
			DescriptionItemView itemView = new DescriptionItemView(getContext());
			itemView.setViewModel(item);
			listContainer.addView(itemView);
		}
	}
}
