package se.syrenor.itinerary.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import se.syrenor.itinerary.release.R;

/**
 * View that shows a loading indicator animation.
 * 
 */
public class ApolloLoaderView extends LinearLayout {

	private ImageView dotsView;

	/**
	 * @param context The current application context (the Activity)
	 */
	public ApolloLoaderView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * @param context The current application context (the Activity)
	 * @param attrs Attribute set
	 */
	public ApolloLoaderView(Context context, AttributeSet attrs) {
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
		inflater.inflate(R.layout.apollo_loader_view, this);
		dotsView = (ImageView) findViewById(R.id.animated_dots_view);
		// The background is set before it is read back on the next line, so getBackground returns
		// this animation.
		dotsView.setBackgroundResource(R.drawable.loader_apollo_image);
		// This cast requires loader_apollo_image to be an AnimationDrawable, or construction
		// fails. The start is posted, so it runs after the constructor returns.
		AnimationDrawable dots = (AnimationDrawable) dotsView.getBackground();

		// Start the animation.
		post(new DotsAnimationStarter(this, dots));
	}

}
