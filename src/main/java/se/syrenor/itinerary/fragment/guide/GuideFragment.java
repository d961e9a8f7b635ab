package se.syrenor.itinerary.fragment.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

/**
 * Static page showing one header, one label and one image, all given as resource ids.
 */
public final class GuideFragment extends Fragment {
    private int mImageId;
    private int mLabel;
    private int mHeader;


    /**
     * Needed so the framework can re-create the fragment. Its state comes back only through the
     * arguments Bundle.
     */
    public GuideFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param header Header, to be displayed
     * @param label Label, to be displayed under header
     * @param imageId Drawable resource to be shown
     * @return A new instance of fragment GuideFragment.
     */
    public static GuideFragment newInstance(int header, int label, int imageId) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        // The keys param0 to param2 must match the ones read below.
        args.putInt("param0", header);
        args.putInt("param1", label);
        args.putInt("param2", imageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // With no arguments all three ids stay 0, and 0 is not a valid resource id for setText or
        // setImageResource.
        if (args != null) {
            mHeader = args.getInt("param0");
            mLabel = args.getInt("param1");
            mImageId = args.getInt("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with false takes layout params from the parent without attaching the
        // view; the fragment manager attaches it.
        final View fragmentView = inflater.inflate(R.layout.fragment_guide, container, false);
        TextView header = (TextView) fragmentView.findViewById(R.id.header);
        TextView label = (TextView) fragmentView.findViewById(R.id.label);
        ImageView imageview = (ImageView) fragmentView.findViewById(R.id.image);

        // These are resource ids, so the int overload of setText looks the strings up.
        header.setText(mHeader);
        label.setText(mLabel);
        imageview.setImageResource(mImageId);

        return fragmentView;
    }
}
