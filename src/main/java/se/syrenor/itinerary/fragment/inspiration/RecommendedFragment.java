/*
 * Shows one recommendation card whose title, image URL, item type and destination are kept in its
 * arguments bundle. newInstance copies these from a ListItem and falls back to an ExperienceRow's
 * image URL when the item has none. onCreate reads them back, and onCreateView styles the card by
 * type, loads the image and sets a one-line title.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.data.model.ItemType;
import se.syrenor.itinerary.data.model.ListItem;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.RowModels;

public final class RecommendedFragment extends Fragment {
    /**
     * Bundle keys; newInstance and onCreate must use the same key for each value.
     */
    private static final String ARG_TITLE = "param0";
    private static final String ARG_SUBTITLE = "param1";
    private static final String ARG_IMAGE_URL = "param2";
    private static final String ARG_TYPE = "param3";
    private static final String ARG_DESTINATION_ID = "param4";
    private static final String ARG_DESTINATION = "param5";

    private String title;
    private String subtitle;
    private String imageUrl;
    private ItemType type;
    long destinationId;
    Destination destination;

   /**
    * Keeping every value in the arguments lets Android rebuild the fragment with the same data
    * after it is recreated. The subtitle is stored along with the rest.
    */
   public static RecommendedFragment newInstance(Context c, ListItem item, long destinationId, Destination destination) {
        RecommendedFragment fragment = new RecommendedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, item.getTitle());
        args.putString(ARG_SUBTITLE, item.getSubtitle());
        args.putSerializable(ARG_TYPE, item.getType());
        args.putLong(ARG_DESTINATION_ID, destinationId);
        args.putParcelable(ARG_DESTINATION, destination);

        if (item.getImageUrl() != null) {
            args.putString(ARG_IMAGE_URL, item.getImageUrl());
        } else {
            // use fallback image
            RowModels.ExperienceRow row = new RowModels.ExperienceRow(c, destinationId);
            args.putString(ARG_IMAGE_URL, row.imageUrl);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its default and type stays null. A card must
        // therefore be made through newInstance, because switching on a null type throws
        // NullPointerException.
        if (args != null) {
            title = args.getString(ARG_TITLE);
            subtitle = args.getString(ARG_SUBTITLE);
            imageUrl = args.getString(ARG_IMAGE_URL);
            type = (ItemType) args.getSerializable(ARG_TYPE);
            destinationId = args.getLong(ARG_DESTINATION_ID);
            destination = args.getParcelable(ARG_DESTINATION);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cell_inspiration_recommended, container, false);

        TextView header = (TextView) view.findViewById(R.id.header);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.inspiration_color);
        ImageView imageView =  (ImageView) view.findViewById(R.id.icon_placeholder);

        // Each listed type sets a tinted header background, a small icon and a click listener that
        // receives this fragment, and hotel activities also get white header text. Any other type
        // keeps the layout's defaults and gets no click listener.
        switch (type) {
            case RESTAURANT:
                headerLayout.setBackgroundColor(getResources().getColor(
                        R.color.transparent_header_restaurant_bg));
                imageView.setImageResource(R.drawable.ic_restaurant_small);
                view.setOnClickListener(new RestaurantCardClickListener(this));
                break;
            case EXCURSION_PROMO:
                headerLayout.setBackgroundColor(getResources().getColor(
                        R.color.transparent_header_excursion_bg));
                imageView.setImageResource(R.drawable.ic_excursions_small);
                view.setOnClickListener(new ExcursionCardClickListener(this));
                break;
            case EXPERIENCE:
                headerLayout.setBackgroundColor(getResources().getColor(
                        R.color.transparent_header_experience_bg));
                imageView.setImageResource(R.drawable.ic_experiences_small);
                view.setOnClickListener(new ExperienceCardClickListener(this));
                break;
            case HOTEL_ACTIVITY:
                headerLayout.setBackgroundColor(getResources().getColor(
                        R.color.transparent_header_hotel_activity_bg));
                header.setTextColor(getResources().getColor(R.color.background_white));
                imageView.setImageResource(R.drawable.ic_activities);
                view.setOnClickListener(new HotelActivityCardClickListener(this));
                break;
            default: break;
        }

        ImageLoader.with(view.getContext())
            .load(imageUrl)
            .placeholder(R.drawable.ic_pic_placeholder_small)
            .centerCrop()
            .into(image);
        // The title is limited to one line and cut with an ellipsis at its end.
        header.setEllipsize(TextUtils.TruncateAt.END);
        header.setMaxLines(1);
        header.setText(title);
        return view;
    }
}
