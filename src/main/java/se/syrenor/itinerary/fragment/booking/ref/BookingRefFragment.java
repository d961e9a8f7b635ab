/*
 * Looks up a trip by booking reference and password. The search button leads to searchBooking,
 * which validates both fields and first checks trips stored on the device. Only when none matches
 * does it ask ApolloService, whose reply comes back to success or failure on this fragment. The
 * hosting activity must implement OnSelectHotelListener and receives the trip either as a stored
 * TripModel or as new locked TripSettings. Because apolloService is fetched in onResume, a network
 * search needs the fragment to have resumed once.
 */
package se.syrenor.itinerary.fragment.booking.ref;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.trip.Trip;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.dialog.DialogUtils;
import se.syrenor.itinerary.view.ApolloLoaderButton;
import se.syrenor.network.retrofit.ApolloService;
import se.syrenor.network.retrofit.callback.CallbackWrapper;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * Implementing Callback lets the fragment itself be wrapped in CallbackWrapper and receive the
 * lookup result.
 */
public class BookingRefFragment extends BaseFragment implements Callback<se.syrenor.dto.Response<Trip>>
{
	protected EditText bookingRefInput;
	protected EditText passwordInput;
	protected ApolloLoaderButton bookingRefButton;
	protected TextView bookingRefText;
	protected Button chooseFromListButton;

	/**
	 * Set in onAttach from the hosting activity.
	 */
	protected OnSelectHotelListener listener;

	/**
	 * Null until the first onResume obtains it; later resumes keep the same instance.
	 */
	protected ApolloService apolloService;

	public static BookingRefFragment newInstance()
	{
		return new BookingRefFragment();
	}

	public BookingRefFragment()
	{
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try
		{
			// A host that does not implement the interface fails at attach time with a
			// ClassCastException that names the activity.
			listener = (OnSelectHotelListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement IExcursion");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Whatever layout createContentView returns must contain all five ids below, because both
		// buttons get listeners immediately.
		View root = createContentView(inflater);

		bookingRefInput = (EditText) root.findViewById(R.id.booking_ref_input);
		passwordInput = (EditText) root.findViewById(R.id.password_input);
		bookingRefText = (TextView) root.findViewById(R.id.booking_ref_text);
		bookingRefButton = (ApolloLoaderButton) root.findViewById(R.id.booking_ref_button);
		bookingRefButton.setOnClickListener(new SearchClickListener(this));
		chooseFromListButton = (Button) root.findViewById(R.id.choose_from_list_button);
		chooseFromListButton.setOnClickListener(new ChooseFromListListener(this));

		return root;
	}

	/**
	 * Overriding this hook swaps the layout while keeping all lookup logic.
	 */
	protected View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.fragment_booking_ref_base, null);
	}

	/**
	 * Checks both fields on every call, so both error icons can show together. The reference is
	 * trimmed for the emptiness test, so "  " fails. The password is not trimmed, so a single
	 * space passes.
	 */
	static void searchBooking(BookingRefFragment fragment)
	{
		boolean valid;
		if (fragment.bookingRefInput.getText().toString().trim().length() == 0)
		{
			fragment.bookingRefInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
			valid = false;
		}
		else
		{
			fragment.bookingRefInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			valid = true;
		}

		if (fragment.passwordInput.getText().toString().length() <= 0)
		{
			fragment.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error, 0);
			valid = false;
		}
		else
		{
			fragment.passwordInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		// The UI switches to loading before any lookup, and each exit path below switches it back.
		if (valid)
		{
			((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			fragment.bookingRefText.setVisibility(View.GONE);
			fragment.bookingRefButton.setLoading(true);

			// The raw reference, untrimmed, is what is sent to the server; the normalized form is
			// used only for matching stored trips.
			String bookingRef = fragment.bookingRefInput.getText().toString();
			String normalizedRef = TripSettings.normalizeBookingReference(bookingRef);
			String password = fragment.passwordInput.getText().toString();
			// Builds a Basic authorization value with an empty user name and the password after
			// the colon; NO_WRAP keeps the encoded text free of line breaks, as a header value
			// needs.
			String authorization = "Basic "
					+ Base64.encodeToString((":" + password).getBytes(), Base64.NO_WRAP);

			// A locally saved trip with the same booking reference and password is used instead of asking the server
			for (String json : TripStorage.getSavedTrips(fragment.getActivity()))
			{
				TripModel model = new Gson().fromJson(json, TripModel.class);
				// A null normalized reference never matches. The password must equal the stored
				// lastName exactly, case included. The first match wins and returns before any
				// network call.
				if (normalizedRef != null
						&& normalizedRef.equals(TripSettings.normalizeBookingReference(model.settings.bookingNumber))
						&& password.equals(model.settings.lastName))
				{
					fragment.bookingRefText.setVisibility(View.VISIBLE);
					fragment.bookingRefButton.setLoading(false);
					fragment.listener.onTripSelected(model);
					return;
				}
			}

			// The reply reaches success or failure on this fragment through the wrapper.
			fragment.apolloService.getTripForBooking(bookingRef, authorization, new CallbackWrapper<>(fragment));
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		setTitle(getString(R.string.title_booking_ref));

		// The path is built from an empty destination, because no destination is chosen on this
		// screen.
		Uri.Builder builder = getTracker().buildPath("");
		builder.appendEncodedPath("booking-ref");
		trackView(builder);

		if (apolloService == null)
		{
			apolloService = getService();
		}
	}

	@Override
	public final void onDetach()
	{
		super.onDetach();
	}

	@Override
	public void success(se.syrenor.dto.Response<Trip> result, Response response)
	{
		// Restores the form, wraps the returned Trip in TripSettings and stores the entered
		// password in lastName, the same field the local lookup compares passwords against. It
		// then marks the settings locked before handing them to the host.
		getTracker().trackEvent("Engagement", "Retrieve booking", null);

		bookingRefText.setVisibility(View.VISIBLE);
		bookingRefButton.setLoading(false);

		TripSettings settings = new TripSettings(result.getData());
		settings.lastName = passwordInput.getText().toString();
		settings.locked = true;

		listener.onTripSelected(settings);
	}

	@Override
	public void failure(RetrofitError error)
	{
		// Maps the failure to a dialog. With an HTTP response: 401 wrong credentials, 403
		// forbidden, 404 not found, 408 and 500 internal error, and any other status a network
		// error; all of these offer retry. 405 alone uses the guide redirect listener. Without a
		// response, an SSL cause gives the SSL message, a socket timeout the network message, and
		// anything else the internal-error message.
		bookingRefText.setVisibility(View.VISIBLE);
		bookingRefButton.setLoading(false);
		RetryListener retryListener = new RetryListener(this);
		GuideRedirectListener guideRedirectListener = new GuideRedirectListener(this);

		if (error.getResponse() != null)
		{
			switch (error.getResponse().getStatus())
			{
				case 401:
					DialogUtils.showMessageDialogWithCallback(getActivity(),
							getString(R.string.error_wrong_credentials_title),
							getString(R.string.error_wrong_credentials), retryListener);
					break;

				case 403:
					DialogUtils.showMessageDialogWithCallback(getActivity(), getString(R.string.error_forbidden_title),
							getString(R.string.error_forbidden), retryListener);
					break;

				case 404:
					DialogUtils.showMessageDialogWithCallback(getActivity(), getString(R.string.error_not_found_title),
							getString(R.string.error_not_found), retryListener);
					break;
				case 405:
					DialogUtils.showMessageDialogWithCallback(getActivity(),
							getString(R.string.error_booking_error_title),
							getString(R.string.error_booking_not_supported),
							guideRedirectListener);
					break;

				case 408:
				case 500:
				{
					DialogUtils.showMessageDialogWithCallback(getActivity(),
							getString(R.string.error_network_title),
							getString(R.string.error_internal_error), retryListener);
					break;
				}

				default:
					DialogUtils.showMessageDialogWithCallback(getActivity(),
							getString(R.string.error_network_title),
							getString(R.string.error_network), retryListener);
					break;
			}
		}
		else if (error.getCause() != null && error.getCause() instanceof SSLException)
		{
			DialogUtils.showMessageDialogWithCallback(getActivity(), getString(R.string.error_ssl_title),
					getString(R.string.error_ssl), retryListener);
		}
		else if (error.getCause() != null && error.getCause() instanceof SocketTimeoutException)
		{
			DialogUtils.showMessageDialogWithCallback(getActivity(), getString(R.string.error_network_title),
					getString(R.string.error_network), retryListener);
		}
		else
		{
			DialogUtils.showMessageDialogWithCallback(getActivity(),
					getString(R.string.error_network_title),
					getString(R.string.error_internal_error), retryListener);
		}
	}
}
