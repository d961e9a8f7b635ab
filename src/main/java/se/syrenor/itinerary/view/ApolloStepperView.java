package se.syrenor.itinerary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

/*
 * View that shows a number with increment and decrement buttons.
 *
 */
public class ApolloStepperView extends LinearLayout {

	private TextView titleView;
	private TextView valueView;
	private ImageButton minusButton, plusButton;
	/**
	 * Starts at 0 with a maximum of 10. Neither setter clamps, so setValue(15) with maxValue 10
	 * stores 15.
	 */
	int value = 0;
	int maxValue = 10;

	/**
	 * @param context The current application context (the Activity)
	 */
	public ApolloStepperView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * @param context The current application context (the Activity)
	 * @param attrs Attribute set
	 */
	public ApolloStepperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * @param context The current application context (the Activity)
	 * @param attrs Attribute set
	 * @param defStyle Default style
	 */
	public ApolloStepperView(Context context, AttributeSet attrs, final int defStyle) {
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
		inflater.inflate(R.layout.stepper, this);
		titleView = (TextView) findViewById(R.id.stepper_title_view);
		valueView = (TextView) findViewById(R.id.stepper_value_view);
		// Shows the initial 0 before any setter has run.
		valueView.setText("" + value);
		minusButton = (ImageButton) findViewById(R.id.stepper_minus_button);
		// Either button may be absent from the layout, in which case no listener is attached.
		if (minusButton != null) {
			minusButton.setOnClickListener(new MinusClickListener(this));
		}
		plusButton = (ImageButton) findViewById(R.id.stepper_plus_button);
		if (plusButton != null) {
			plusButton.setOnClickListener(new PlusClickListener(this));
		}
	}

	/**
	 * Gets the integer value set to this stepper.
	 * 
	 * @return The integer value set to this stepper.
	 */
	public int getStepperValue() {
		return value;
	}

	/**
	 * Sets the title of this stepper.
	 * 
	 * @param title The title to set.
	 */
	public void setStepperTitle(final String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * Sets the maximum value that the stepper can have.
	 * 
	 * @param maxValue The maximum value that the stepper can have.
	 */
	public void setMaxValue(final int maxValue) {
		// Recomputes the button alphas and the shown number against the new maximum.
		this.maxValue = maxValue;
		updateButtons();
	}

	/**
	 * Sets the integer value of this stepper.
	 * 
	 * @param value The integer value of this stepper.
	 */
	public void setValue(final int value) {
		this.value = value;
		updateButtons();
	}

	/**
	 * Update the buttons.
	 */
	final void updateButtons() {
		// Without a value view, neither the alphas nor the number are updated.
		if (valueView != null) {
			// Only the look changes: a button at its limit is drawn at half alpha but stays
			// enabled. With value 10 and maxValue 10, plus is 0.5 and minus is 1.0.
			minusButton.setAlpha((value > 0) ? 1.0f : 0.5f);
			plusButton.setAlpha((value < maxValue) ? 1.0f : 0.5f);
			valueView.setText("" + value);
		}
	}

}
