/*
 * Shows one hotel's details. newInstance rejects a null Hotel and stores it as a parcelable
 * argument. onCreateView reads it back and fills a ListView with a header view, holding the name
 * and wide top image, and a HotelInfoAdapter. The options menu shares a plain-text summary. The
 * host activity must implement HotelListener: onAttach casts to it and onDetach clears it. The
 * share text depends on the hotel field, which is set only in onCreateView, so a share intent
 * built before then has an empty body.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.image.ImageType;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;

public final class HotelFragment extends BaseFragment {

    private HotelInfoAdapter adapter;
    /**
     * Package-private like hotel below; it is set in onAttach and null after onDetach.
     */
    HotelListener      listener;
    Hotel              hotel;
    private ListView         listView;
    private ShareActionProvider shareProvider;

    public static HotelFragment newInstance(Hotel hotel) {
        if (hotel == null) {
            throw new IllegalArgumentException("Hotel cannot be null");
        }

        HotelFragment fragment = new HotelFragment();
        Bundle args = new Bundle();
        args.putParcelable("HOTEL", hotel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the menu callbacks below are not called and no share item appears.
        super.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hotel, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        // Null when the menu item declares no action provider; both menu callbacks guard against
        // that.
        shareProvider = (ShareActionProvider) shareItem.getActionProvider();

        if (shareProvider != null) {
            Intent shareIntent = createShareIntent();
            shareProvider.setShareIntent(shareIntent);
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Rebuilt on every prepare so the body reflects the hotel field as it is at that moment.
        Intent shareIntent = createShareIntent();
        if (shareProvider != null) {
            shareProvider.setShareIntent(shareIntent);
            shareProvider.setOnShareTargetSelectedListener(new ShareTargetListener(this));
        }
    }

    private Intent createShareIntent() {
        StringBuilder sb = new StringBuilder();

        // With no hotel the body is an empty string, but the subject extra is still set below.
        if (this.hotel != null) {
            sb.append(getString(R.string.hotel_share_subject)).append("\n");
            sb.append("\n");
            sb.append(this.hotel.getName()).append("\n");
            sb.append(this.hotel.getAddress()).append("\n");
            sb.append("\n");
            sb.append(getString(R.string.hotel_share_footer)).append("\n");
            sb.append("http://www.travel-company.example/inspiration/travel-app");
        }

        Intent shareIntent = new Intent();
        shareIntent.setType("text/plain");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.hotel_share_subject));

        return shareIntent;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (HotelListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IHotelFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_hotel, null);


        this.hotel = getArguments().getParcelable("HOTEL");
        // The adapter gets the map click listener for its address row and the tracker for its own
        // use.
        adapter = new HotelInfoAdapter(getActivity(),this.hotel,new MapClickListener(this), getTracker());
        listView = (ListView) fragmentView.findViewById(R.id.listView);
        // Added before setAdapter, which older platform versions require. The header is not
        // selectable, and it shifts list positions by one relative to adapter positions.
        listView.addHeaderView(createHeaderView(getActivity(), this.hotel), null, false);
        listView.setAdapter(adapter);

        return fragmentView;
    }

    private View createHeaderView(Activity activity, Hotel hotel) {
        View header = View.inflate(activity, R.layout.header_hotel, null);
        TextView titleView = (TextView) header.findViewById(R.id.header_title_text1);
        ImageView imageView = (ImageView) header.findViewById(R.id.image);
        titleView.setText(hotel.getName());
        // Loads the hotel's WIDE top image through the instance keyed by the app state's imageKey,
        // with the large placeholder shown until it arrives.
        ImageLoader.getInstance(getActivity(), getAppState().imageKey).load(hotel.getTopImageUrl(ImageType.WIDE))
                .placeholder(R.drawable.ic_pic_placeholder_big).centerCrop().into(imageView);
        return header;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.hotel_info_title);
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("hotel-info");
        trackView(builder);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


}
