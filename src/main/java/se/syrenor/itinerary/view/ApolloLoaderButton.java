package se.syrenor.itinerary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import se.syrenor.itinerary.release.R;

/**
 * {@link ImageButton} that can show a loading indicator.
 * 
 */
public class ApolloLoaderButton extends ImageButton {

	/**
	 * Loaded once per instance in the constructors and reused on every setLoading(true).
	 */
	private Drawable progressDrawable;
	private Drawable drawable;
	private boolean loading;

	/**
	 * Class constructor.
	 * 
	 * @param context The current context
	 */
	public ApolloLoaderButton(Context context) {
		super(context);
		initDrawable();
	}

	/**
	 * Class constructor.
	 * 
	 * @param context The current context
	 * @param attrs List of attributes
	 */
	public ApolloLoaderButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawable();
	}

	/**
	 * Initialize the progress drawable.
	 */
	private void initDrawable() {
		progressDrawable = getContext().getResources().getDrawable(R.drawable.apollo_progress);
	}

	/**
	 * Sets the loading status and sets either the loading or the drawable image.
	 * 
	 * @param loading If true, show the loading icon, else show the set drawable.
	 */
	public void setLoading(boolean loading) {
		if (loading && !this.loading) {
			drawable = getDrawable();
		}
		this.loading = loading;
		setEnabled(!loading);
		// Disabled while loading so it cannot be tapped again. Ending loading restores the image
		// set before it.
		setImageDrawable(loading ? progressDrawable : drawable);
	}

}
