/*
 * Shows the destination overview step of a trip wizard. The hosting activity must implement
 * OnWizardListener; it supplies the shared TripSettings and decides when the wizard finishes.
 * onCreateView binds a DestinationAdapter to those settings, wires up the create button and item
 * clicks, and finishes the wizard at once when the settings are locked. Item clicks come back
 * through onItemClicked, which opens a date picker, the hotel selection or a trip-name dialog, and
 * their handlers receive this fragment. host is set in onAttach and cleared in onDetach, so it is
 * valid only while the fragment is attached.
 */
package se.syrenor.itinerary.fragment.destination2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.analytics.AnalyticsTracker;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.dialog.DatePickerCancelListener;
import se.syrenor.itinerary.utils.dialog.DatePickerDismissListener;
import se.syrenor.itinerary.utils.dialog.DateSetListener;
import se.syrenor.itinerary.utils.dialog.TextInputCancelListener;
import se.syrenor.itinerary.utils.dialog.TextInputConfirmListener;

public final class DestinationFragment extends BaseFragment {
  /**
   * Package-private so that the listener and handler classes in this package can reach the host,
   * settings and adapter directly.
   */
  OnWizardListener host;
  /**
   * Read from host.getSettings() in onCreateView and null until then, which is why onResume checks
   * it before reading the destination name.
   */
  TripSettings settings;
  DestinationAdapter adapter;

  public static DestinationFragment newInstance() {
    return new DestinationFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // The cast throws ClassCastException when the activity does not implement OnWizardListener;
      // the exception is rethrown with the activity's string form in the message.
      host = (OnWizardListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement ITripSettings");
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
    Activity activity = getActivity();
    // The view is inflated with a null parent, so the root element's layout params are not
    // resolved against the container.
    View rootView = inflater.inflate(R.layout.fragment_destination, null);

    ListView listView = (ListView) rootView.findViewById(R.id.listView);
    // The settings must be read before the adapter is built, because its constructor reads the
    // dates, hotel and name from them.
    settings = host.getSettings();
    adapter = new DestinationAdapter(activity, settings);

    View footer = rootView.findViewById(R.id.buttonFooter);

    Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
    footer.startAnimation(slideIn);

    Button createTripButton = (Button) footer.findViewById(R.id.create_trip_button);
    // Only the button label depends on whether an existing trip is being edited; the click
    // behaviour is the same in both cases.
    if (host.isUpdate()) {
      createTripButton.setText(R.string.destination_overview_update_trip);
    } else {
      createTripButton.setText(R.string.destination_overview_create_trip);
    }
    createTripButton.setOnClickListener(new DestinationCreateListener(this));

    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new DestinationItemClickListener(this));
    // Locked settings (a retrieved booking) finish the wizard at once; when the dates pass, the same
    // toast and events as DestinationCreateListener are sent.
    if(settings.locked) {
      AnalyticsTracker tracker = getTracker();
      if (host.validateAndFinish()) {
        if (host.isUpdate()) {
          Toast.makeText(getActivity(), R.string.trip_updated_toast, Toast.LENGTH_SHORT).show();
        }
        if (settings.getStartDate() != null && settings.getEndDate() != null && settings.hotel != null) {
          tracker.trackEvent("Create a trip",  "Dates and hotel selected", settings.destination.getName());
        } else {
          tracker.trackEvent("Create a trip",  "Dates or hotel not selected", settings.destination.getName());
        }
        tracker.trackEvent("Create a trip", "Trip created", settings.destination.getName());
      }
    }
    return rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    host = null;
  }

  @Override
  public void onResume() {
    super.onResume();

    setTitle(R.string.destination_title);

    Uri.Builder path = getTracker().buildPath(null);
    path.appendEncodedPath("destinations");
    // When settings has not been read from the host yet, the path ends with the destinations
    // segment.
    if (settings != null) {
      path.appendPath(settings.destination.getName());
    }

    trackView(path);
  }
  
  /**
   * Opens a date picker preset to the given date, or to today when the date is null; arrival
   * selects which of the two dates the DateChangeHandler updates. Calendar.MONTH is zero-based,
   * which is also what DatePickerDialog expects, so the month is passed through unchanged. The
   * same handler instance goes to the set, dismiss and cancel listeners, so it sees every way the
   * dialog can close.
   */
  private void showDatePicker(Date now, boolean arrival) {
    Activity activity = getActivity();

    DateChangeHandler dateChangeHandler = new DateChangeHandler(this, arrival);
    Calendar c = Calendar.getInstance();
    if (now != null) {
      c.setTime(now);
    }
    int yy = c.get(Calendar.YEAR);
    int mm = c.get(Calendar.MONTH);
    int dd = c.get(Calendar.DAY_OF_MONTH);

    DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
        new DateSetListener(dateChangeHandler), yy, mm, dd);
    datePickerDialog.setOnDismissListener(new DatePickerDismissListener(dateChangeHandler));
    datePickerDialog.setOnCancelListener(new DatePickerCancelListener(dateChangeHandler));

    datePickerDialog.show();
  }

  // Opens the editor that belongs to the clicked list item; dates and hotel only while the trip is not locked.
  void onItemClicked(ListItem item) {
    Object field = item.tag;
    // Items without a tag, such as the section headers, are ignored.
    if (field != null) {
      switch ((DestinationField) field) {
        case ARRIVAL:
          if (!settings.locked) {
            showDatePicker(settings.getStartDate(), true);
          }
          break;
        case DEPARTURE:
          if (!settings.locked) {
            showDatePicker(settings.getEndDate(), false);
          }
          break;
        case HOTEL:
          if (!settings.locked) {
            host.showHotelSelection();
          }
          break;
        // Unlike the dates and the hotel, the trip name stays editable even when the settings are
        // locked.
        case TRIP_NAME: {
          Activity activity = getActivity();
          String title = getString(R.string.enter_trip_name_dialog_title);
          String tripName = settings.getName();
          TripNameChangeHandler tripNameHandler = new TripNameChangeHandler(this);
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setTitle(title);
          EditText input = new EditText(activity);
          input.setText(tripName);
          // Keeps the field to a single line, so the entered name cannot contain line breaks.
          input.setMaxLines(1);
          input.setSingleLine(true);
          builder.setView(input);
          // The confirm listener is given the EditText so it can take the entered text; the cancel
          // listener receives only the handler.
          builder.setPositiveButton(R.string.btn_dialog_ok,
              new TextInputConfirmListener(tripNameHandler, input));
          builder.setNegativeButton(R.string.btn_dialog_cancel,
              new TextInputCancelListener(tripNameHandler));
          builder.show();
          break;
        }
        default:
          break;
      }
    }
  }
}
