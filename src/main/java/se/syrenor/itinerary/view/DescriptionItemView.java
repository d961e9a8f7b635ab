package se.syrenor.itinerary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.dto.description.list.DescriptionListItem;
import se.syrenor.itinerary.release.R;

/*
 * View that shows a {@code label} and a {@code description}.
 * 
 */
public final class DescriptionItemView extends LinearLayout {

	private TextView labelView, descriptionView;

	private DescriptionListItem item;

	public DescriptionItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_description_item, this);
		labelView = (TextView) findViewById(R.id.label_text_view);
		descriptionView = (TextView) findViewById(R.id.description_text_view);
	}

	/**
	 * Sets the UI components of the view from the fields of item.
	 * 
	 * @param item The view model of the view.
	 */
	public final void setViewModel(DescriptionListItem item) {
		this.item = item;
		labelView.setText(this.item.getLabel());
		// A null label hides its row. Visibility is recomputed on each call, so a reused view
		// shows the label again once it is non-null.
		labelView.setVisibility(this.item.getLabel() == null ? View.GONE : View.VISIBLE);
		// The description is always shown, even when it is null.
		descriptionView.setText(this.item.getDescription());
	}
}
