/*
 * Shows the about screen, with a contact phone, email and website read as FeatureFlags strings.
 * The whole contact block is hidden when no phone value is set. Each resume sets the title and
 * records a page view under the current destination's name.
 */
package se.syrenor.itinerary.fragment.about;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.prefs.FeatureFlags;

public final class AboutFragment extends BaseFragment
{
	public static AboutFragment newInstance()
	{
		return new AboutFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(se.syrenor.itinerary.release.R.layout.fragment_about, null);

		// Only the phone value decides whether the block is shown, so an empty email or website is
		// still displayed, as blank text, whenever a phone is set.
		boolean hasContent = FeatureFlags.getString(getActivity(), "phone", "").length() > 0;

		if (hasContent)
		{
			((TextView) root.findViewById(se.syrenor.itinerary.release.R.id.contact_phone_number)).setText(FeatureFlags.getString(
					getActivity(), "phone", ""));
			((TextView) root.findViewById(se.syrenor.itinerary.release.R.id.contact_email)).setText(FeatureFlags.getString(getActivity(),
					"email", ""));
			((TextView) root.findViewById(se.syrenor.itinerary.release.R.id.contact_website)).setText(FeatureFlags.getString(getActivity(),
					"website", ""));
		}
		else
		{
			((LinearLayout) root.findViewById(se.syrenor.itinerary.release.R.id.contact_content_view))
					.setVisibility(View.GONE);
		}

		return root;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		setTitle(se.syrenor.itinerary.release.R.string.about_title);
		// The tracked path starts from the selected destination's name and gets the literal
		// segment appended unencoded.
		Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
		builder.appendEncodedPath("about-northwind");
		trackView(builder);
	}
}
