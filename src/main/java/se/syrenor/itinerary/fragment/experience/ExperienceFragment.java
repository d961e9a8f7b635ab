/*
 * Shows one experience as a detail screen. newInstance stores the row id as a string argument,
 * onCreate reads it back, and onCreateView loads the ExperienceRow and fills the header,
 * description, optional map button and voucher panel. The hosting activity has to implement
 * ExperienceListener: onAttach casts to it and onDetach clears it. onCreateView also keeps the
 * row's name in a field, and onResume reuses it to build the tracked view path, so the view must
 * be created before that path carries the name.
 */
package se.syrenor.itinerary.fragment.experience;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.RowModels.ExperienceRow;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;
import se.syrenor.view.storage.utils.queries.VoucherQueries;
import se.syrenor.view.storage.utils.loader.VoucherRowLoader;

public final class ExperienceFragment extends BaseFragment {

    /**
     * Package-private; it is non-null only between onAttach and onDetach.
     */
    ExperienceListener       listener;
    private String           name;
    private ExperienceRow experienceRow;
    /**
     * Kept as a decimal string and parsed with Long.parseLong in onCreateView, so a missing or
     * non-numeric argument fails there.
     */
    String                   experienceRowId;

    public static ExperienceFragment newInstance(String experienceId) {
        ExperienceFragment fragment = new ExperienceFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, or experienceRowId stays null.
        args.putString("EXPERIENCE_ROW_ID", experienceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments bundle, so getArguments() returns
        // null and this line throws.
        experienceRowId = getArguments().getString("EXPERIENCE_ROW_ID");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ExperienceListener) activity;
        } catch (ClassCastException e) {
            // Rethrows with the activity's name so a host that lacks the interface fails at attach
            // time rather than on a later callback.
            throw new ClassCastException(activity.toString() + " must implement IExperience");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_experience, null);

        Context context = fragmentView.getContext();
        // Parses the stored id, for example "42" becomes 42L, and builds the row from storage with
        // that id.
        experienceRow = new ExperienceRow(context, Long.parseLong(experienceRowId));

        if (experienceRow != null) {
            name = experienceRow.name;
            String image = experienceRow.imageUrl;
            String description = experienceRow.description;
            Activity supportActivity = getActivity();

            bindHeader(supportActivity, fragmentView, name, image);

            TextView infoTextView = (TextView) fragmentView.findViewById(R.id.infoheader).findViewById(R.id.text);
            infoTextView.setText(getString(R.string.experience_info_title));

            TextView descriptionTextView = (TextView) fragmentView.findViewById(R.id.description);
            descriptionTextView.setText(description);

            // An exact 0 on either coordinate counts as no location. In that case the map button
            // gets no click listener and keeps whatever behaviour its layout gives it.
            boolean hasLocation = experienceRow.latitude != 0 && experienceRow.longitude != 0;
            if (hasLocation) {
                Button btn = (Button) fragmentView.findViewById(R.id.map_button);
                btn.setOnClickListener(new MapClickListener(this));
            }

            bindVoucher(getActivity(), (FrameLayout) fragmentView.findViewById(R.id.voucher),
                                  experienceRow);
        }
        return fragmentView;
    }

    private void bindHeader(Activity activity, View fragmentView, String title, String imageUrl) {
        View header = fragmentView.findViewById(R.id.header);
        TextView titleView = (TextView) header.findViewById(R.id.header_title_text1);
        ImageView imageView = (ImageView) header.findViewById(R.id.image);
        // The image loads into the header asynchronously, with the large placeholder shown until
        // it arrives, cropped to fill the view.
        ImageLoader.with(activity).load(imageUrl).placeholder(R.drawable.ic_pic_placeholder_big).centerCrop().into(imageView);
        titleView.setText(title);
    }

    // Shows the first voucher that is valid right now, unless it has already been used.
    private void bindVoucher(Activity activity, FrameLayout voucherLayout, ExperienceRow row) {
        // The zone does not change the instant, so now equals the current epoch milliseconds. The
        // count and the id lookup below both use this same instant.
        long now = new DateTime(System.currentTimeMillis(), DateTimeZone.getDefault()).getMillis();
        int voucherCount = VoucherQueries.countValidVouchers(activity, now, row.poiId);
        // Enabled state and visibility both follow the count, so with zero valid vouchers the
        // panel is hidden and not clickable.
        voucherLayout.setEnabled(voucherCount > 0);
        voucherLayout.setVisibility(voucherCount > 0 ? View.VISIBLE : View.GONE);
        if (voucherCount > 0) {
            // Runs only after the count is positive, with the same instant and poiId, so the
            // lookup targets the same set of valid vouchers.
            long voucherId = VoucherQueries.getValidVoucherId(activity, now, row.poiId);
            VoucherRow voucher = VoucherRowLoader.load(activity, voucherId);
            // A consumed voucher hides the panel even though the count was positive, and no click
            // listener is attached in that case.
            if (voucher.consumed) {
                voucherLayout.setVisibility(View.GONE);
            } else {
                voucherLayout.setOnClickListener(new VoucherClickListener(this, voucherId));
                TextView titleView = (TextView) voucherLayout.findViewById(R.id.voucher_title);
                TextView locationView = (TextView) voucherLayout.findViewById(R.id.voucher_location);
                titleView.setText(voucher.title);
                locationView.setText(voucher.getLocation());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.local_tip_title);
        // name is only set in the view step when the row loads; it is appended percent-encoded.
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("local-tip");
        builder.appendPath(name);
        trackView(builder);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the detached activity.
        listener = null;
    }

}
