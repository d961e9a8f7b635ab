/*
 * Shows one excursion: a header with an image and title, a booking-info block shown only when the
 * row has a booking URL, the description, a book button, a pickup-map button and a favourite
 * toggle. onAttach requires the host activity to implement ExcursionListener, and onCreate reads
 * the excursion code and phone number from the arguments. onCreateView loads the row and wires the
 * listeners. Fields such as favourite, excursionCode and excursionRow are package-visible because
 * the listener classes read and write them; FavouriteClickListener flips favourite and stores it.
 * onResume records a screen view under excursions/<title>.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;
import se.syrenor.view.storage.utils.query.ExcursionRowQuery;

public final class ExcursionDetailFragment extends BaseFragment {
    
    /**
     * Set to the host activity in onAttach and cleared in onDetach.
     */
    ExcursionListener listener;
    /**
     * Copy of the row title, kept for the tracking path built in onResume.
     */
    private String title;
    
    String excursionCode;
    String phoneNumber;
    /**
     * Starts from the stored row in onCreateView; FavouriteClickListener flips it and writes it
     * back to the content provider.
     */
    boolean favourite;
    ExcursionRow excursionRow;
    
    /**
     * True only for a non-null row whose bookingUrl is non-null and non-empty; a bookingUrl of ""
     * gives false.
     */
    static boolean hasBooking(ExcursionRow excursionRow) {
        if(excursionRow == null 
            || excursionRow.bookingUrl == null
            || excursionRow.bookingUrl.isEmpty()
        ) {
            return false;
            }
        return true;
    }

    /**
     * Builds a custom TextView as the toast's view so the text is bold, white and on the excursion
     * header colour; added chooses between the added and removed messages.
     */
    public static void showFavouriteToast(BaseFragment fragment, boolean added) {
        String titleContent =
                added ? fragment.getString(R.string.excursion_favorite_added) : fragment
                        .getString(R.string.excursion_favorite_removed);

        TextView textView = new TextView(fragment.getActivity());
        textView.setText(titleContent);
        // setTextSize without a unit is in sp, while setPadding below is in pixels.
        textView.setTextSize(15);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setBackgroundColor(fragment.getResources().getColor(
                R.color.transparent_header_excursion_bg));
        textView.setTextColor(Color.WHITE);
        textView.setPadding(30, 30, 30, 30);

        Toast toast = new Toast(fragment.getActivity());
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_LONG);
        // Centres the toast on the screen with zero offsets.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    
    /**
     * Uses the same argument keys as ExcursionBookingFragment, which onCreate reads back.
     */
    public static ExcursionDetailFragment newInstance(String excursionCode, String phoneNumber) {
        ExcursionDetailFragment fragment = new ExcursionDetailFragment();
        Bundle args = new Bundle();
        args.putString("EXCURSION", excursionCode);
        args.putString("PHONE_NUMBER", phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.excursionCode = args.getString("EXCURSION");
        this.phoneNumber = args.getString("PHONE_NUMBER");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement the IExcursion interface
        try {
            listener = (ExcursionListener) activity;

        } catch (ClassCastException e) {
            // Fails at attach time, naming the host through its toString, rather than later when
            // the listener would be used.
            throw new ClassCastException(activity.toString() + " must implement IExcursion");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // With a null root, the layout params declared on the layout's root element are not
        // applied.
        View excursionView = inflater.inflate(R.layout.fragment_excursion, null);

        // The row is reloaded on every view creation, so the favourite state reflects what was
        // last written to the store.
        excursionRow = ExcursionRowQuery.load(getActivity(), this.excursionCode);
        
        this.title =excursionRow.title;
        this.favourite = excursionRow.favourite;
        String excursionImage = excursionRow.imageUrl;
        String excursionDescription = excursionRow.description;
        
        final Activity activity = getActivity();
        View header = excursionView.findViewById(R.id.header);
        TextView titleLabel =
                (TextView) header.findViewById(R.id.header_title_text1);
        ImageView imageView = (ImageView) header.findViewById(R.id.image);
        

        // Loads the header image asynchronously into the header's ImageView.
        ImageLoader.with(activity).load(excursionImage)
                .into(imageView);

        titleLabel.setText(title);

        TextView infoHeader =
                (TextView) excursionView.findViewById(R.id.infoheader).findViewById(R.id.text);
        infoHeader.setText(getString(R.string.excursion_info_header));
        
        if(ExcursionDetailFragment.hasBooking(excursionRow)) {
            TextView timeInfoView =
                    (TextView) excursionView.findViewById(R.id.time_info_view);
            String excursionTime = excursionRow.timeDescription;
            // Example: "09:00" with details "Full day" gives "09:00 (Full day)". An empty time
            // description gives the details alone. A non-empty description with empty details
            // stays unchanged.
            if(excursionTime.length() > 0 && !"".equals(excursionRow.timeDetails)) {
                excursionTime = excursionTime + " (" + excursionRow.timeDetails + ")";
            } else if (excursionTime.length() ==0) {
                excursionTime = excursionTime + excursionRow.timeDetails;
            }
            timeInfoView.setText(excursionTime);

            TextView priceInfoView =
                    (TextView) excursionView.findViewById(R.id.price_info_view);
            priceInfoView.setText(excursionRow.priceDescription);
            
            String suitibilityHeaderText = excursionRow.productSegments;
            // A case-sensitive substring check, so segments such as "Family,Adults" mark the
            // excursion as suitable; the result controls the visibility of three views.
            boolean isSuitable = suitibilityHeaderText.contains("Family");
            TextView suitabilityInfoHeaderView =
                    (TextView) excursionView.findViewById(R.id.suitability_header_view);
            suitabilityInfoHeaderView.setVisibility(isSuitable? View.VISIBLE : View.GONE);
            
            ImageView familyImageView =
                    (ImageView) excursionView.findViewById(R.id.family_segment_image_view);
            familyImageView.setVisibility(isSuitable? View.VISIBLE : View.GONE);
            
            TextView suitabilityInfoView =
                    (TextView) excursionView.findViewById(R.id.suitability_info_view);
            suitabilityInfoView.setVisibility(isSuitable? View.VISIBLE : View.GONE);

            // The text is set even when the view is hidden, so it is ready if visibility changes.
            suitabilityInfoView.setText(getText(R.string.excursion_family));

            String languageText = excursionRow.language;

            TextView languageInfoHeaderView =
                    (TextView) excursionView.findViewById(R.id.language_header_view);
            // The language header and value are both hidden when the language is null or empty.
            languageInfoHeaderView.setVisibility(languageText != null && !languageText.isEmpty()? View.VISIBLE : View.GONE);

            TextView languageInfoView =
                    (TextView) excursionView.findViewById(R.id.language_info_view);
            languageInfoView.setVisibility(languageText != null && !languageText.isEmpty() ? View.VISIBLE : View.GONE);
            languageInfoView.setText(languageText);

            Button bookWebButton =
                    (Button) excursionView.findViewById(R.id.book_web_button);
            // The web booking button is wired only in this branch, because its whole block is
            // hidden otherwise.
            bookWebButton.setOnClickListener(new ExcursionBookClickListener(this));
            
            
        } else {
            // Without a booking URL, the whole booking-info block is removed from the layout.
            LinearLayout bookInfoView = (LinearLayout) excursionView.findViewById(R.id.booking_info_view);
            bookInfoView.setVisibility(View.GONE);
        }
        
        TextView descriptionView =
            (TextView) excursionView.findViewById(R.id.description);
        descriptionView.setText(excursionDescription);


        Button callButton = (Button) excursionView.findViewById(R.id.call_button);
        String callText = getString(R.string.book);
        callButton.setText(callText);
        // Enabled when there is a phone number or a booking URL; for example, a row with only a
        // booking URL still enables the button.
        callButton.setEnabled(TextUtils.isEmpty(this.phoneNumber) == false
            || (excursionRow != null && TextUtils.isEmpty(excursionRow.bookingUrl) == false)
        );
        callButton.setOnClickListener(new CallButtonClickListener(this));
        // The pickup-map button is wired whether or not the excursion has booking data.
        excursionView.findViewById(R.id.pickup_map_button).setOnClickListener(new PickupMapClickListener(this));

        ImageButton favouriteButton =
                (ImageButton) excursionView.findViewById(R.id.favourite_button);
        // The icon matches the loaded state; the button is passed to FavouriteClickListener so it
        // can swap the icon on each toggle.
        favouriteButton
                .setImageResource(this.favourite ? R.drawable.ic_favourite_big_active
                        : R.drawable.ic_favourite_big_inactive);
        favouriteButton.setOnClickListener(new FavouriteClickListener(this, favouriteButton));


        return excursionView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.title_excursion);
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("excursions");
        // The title is appended percent-encoded, so the path ends in excursions/<title>.
        builder.appendPath(this.title);
        trackView(builder);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so it is not held after detaching.
        listener = null;
    }
}
