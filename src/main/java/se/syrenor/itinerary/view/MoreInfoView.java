/*
 * Inflates a layout holding an icon and a title into this vertical-or-horizontal container, then
 * exposes both children as public fields so callers fill them in directly.
 */
package se.syrenor.itinerary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

public class MoreInfoView extends LinearLayout {

	public ImageView icon;
	public TextView titleView;

	public MoreInfoView(Context context) {
		super(context);
		// getContext() returns the context handed to super, so every constructor inflates with the
		// caller's context.
		initView(getContext());
	}

	public MoreInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(getContext());
	}

	public MoreInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(getContext());
	}

	/**
	 * Initialize the view. Inflate the view and initialize the UI elements.
	 */
	private void initView(Context context) {
		// Inflate the view from its xml source
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated views as children, which lets findViewById
		// below find them.
		inflater.inflate(R.layout.view_more_info, this);

		icon = (ImageView) findViewById(R.id.more_info_icon);
		titleView = (TextView) findViewById(R.id.more_info_title_view);
	}

}
