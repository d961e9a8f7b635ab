/*
 * Hosts the drawer screens for the active trip and keeps one TripModel, held by the application,
 * in step with the trips content provider. onCreate takes the model from an intent extra, a
 * settings extra, saved state or stored JSON. It then asks the backend for the booking, contact
 * numbers and messages. The booking reply arrives in success, which rebuilds the settings and
 * saves the trip as the active one. Child activities for editing, hotel picking and new trips
 * report back through onActivityResult under request codes 1001, 1002 and 1003. onResume and
 * onPause write the shared model back to the provider without changing which trip is active.
 */
package se.syrenor.itinerary;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.analytics.reporting.Reporter;
import com.google.gson.Gson;
import com.optimizely.Optimizely;

import java.util.Properties;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.trip.Trip;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.base.DrawerActivity;
import se.syrenor.itinerary.base.MenuResetRunnable;
import se.syrenor.itinerary.config.properties.PropertiesLoader;
import se.syrenor.itinerary.config.startup.StartupTask;
import se.syrenor.itinerary.contact.ContactInformationLoader;
import se.syrenor.itinerary.fragment.about.AboutFragment;
import se.syrenor.itinerary.fragment.favourites.MyTripHost;
import se.syrenor.itinerary.fragment.favourites.TripPagerFragment;
import se.syrenor.itinerary.fragment.inspiration.InspirationFragment;
import se.syrenor.itinerary.fragment.map.ItemCallbacks;
import se.syrenor.itinerary.fragment.menu.MenuCallbacks;
import se.syrenor.itinerary.fragment.menu.MenuEntry;
import se.syrenor.itinerary.fragment.trips.TripListCallbacks;
import se.syrenor.itinerary.fragment.trips.TripListFragment;
import se.syrenor.itinerary.messages.MessagesLoader;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ActiveTripUtils;
import se.syrenor.itinerary.utils.HotelEligibility;
import se.syrenor.itinerary.utils.provider.DestinationUpdater;
import se.syrenor.itinerary.utils.provider.UpdateService;
import se.syrenor.network.retrofit.ApolloService;
import se.syrenor.network.retrofit.callback.CallbackWrapper;
import se.syrenor.view.storage.contract.TripsContract;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * The main activity of the itinerary app.
 */
public class MainActivity extends DrawerActivity
       implements Callback
                , ItemCallbacks
                , MyTripHost
                , MenuCallbacks
                , TripListCallbacks {
  /**
   * Key for a whole TripModel, used both as an intent extra by createModelIntent and as a
   * saved-state key read in onCreate.
   */
  private static final String TRIP_MODEL = "TRIP_MODEL";

  private ApolloService apolloService;
  /**
   * lastName and allowUpdates are copied from the model's settings in onCreate. success writes
   * them back, because there the settings are built fresh from the returned trip.
   */
  private String        lastName;
  private boolean       allowUpdates;
  /**
   * Last menu entry that replaced the content. navigateTo never stores MAP here, so after the map
   * opens the drawer can reselect the entry still shown behind it.
   */
  private MenuEntry     currentMenuItem;
  /**
   * Set from the TRIP_CREATED extra on a fresh start; it decides whether the first screen is the
   * trip or inspiration.
   */
  private boolean       tripCreated        = false;
  private static final  String SETTINGS_EXTRA = "SETTINGS";
  private static final  String TRIP_CREATED_EXTRA = "TRIP_CREATED";

  @Override public void success(Object trip,
                                Response response) {
    // Retrofit passes the parsed body as Object. It is expected to be a Response whose data is a
    // Trip; anything else makes these casts throw ClassCastException.
    se.syrenor.dto.Response tripResponse = (se.syrenor.dto.Response) trip;
    TripSettings newSettings = new TripSettings((Trip) tripResponse.getData());
    newSettings.lastName = lastName;
    newSettings.allowUpdates = allowUpdates;

    // Update TripModel and sync with content provider
    TripModel tripModel = ((ApolloApplication) getApplication()).tripModel;
    TripSettings currentSettings = tripModel.settings;
    // True only when all four arrival and departure times match, so the toast shows if either
    // flight moved. A null flight or time in the current or new settings makes this throw
    // NullPointerException.
    boolean sameFlights =
        currentSettings.outboundFlight.getArrivalDateTime().equals(newSettings.outboundFlight.getArrivalDateTime()) &&
        currentSettings.outboundFlight.getDepartureDateTime().equals(newSettings.outboundFlight.getDepartureDateTime()) &&
        currentSettings.returnFlight.getArrivalDateTime().equals(newSettings.returnFlight.getArrivalDateTime()) &&
        currentSettings.returnFlight.getDepartureDateTime().equals(newSettings.returnFlight.getDepartureDateTime());
    if (!sameFlights) Toast.makeText(this, R.string.flight_updated_toast, Toast.LENGTH_LONG).show();
    // The new settings replace the old object. The trip is then saved as the only active row
    // before updateTripModel receives it.
    tripModel.settings = newSettings;
    saveTripModel(tripModel, true);
    updateTripModel(tripModel);
  }

  @Override public void failure(RetrofitError retrofitError) {
  }

  /**
   * Creates the intent for launching this activity with the settings for the new trip that was just created.
   */
  public static Intent createSettingsIntent(final Context context,
                                           final TripSettings settings) {
    Intent intent = new Intent(context, MainActivity.class);
    // A null settings is not put into the intent, so onCreate falls back to the stored active trip
    // JSON.
    if (settings != null) {
      intent.putExtra(SETTINGS_EXTRA, settings);
    }
    // Always set, so onCreate opens the trip screen rather than inspiration, even when settings is
    // null.
    intent.putExtra(TRIP_CREATED_EXTRA, true);
    return intent;
  }

  /**
   * Creates the intent for launching this activity with the given trip model.
   */
  public static Intent createModelIntent(final Context context,
                                         final TripModel tripModel) {
    final Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra(TRIP_MODEL, tripModel);
    // NEW_TASK allows starting from a non-activity context. CLEAR_TOP removes activities above an
    // existing MainActivity, so the passed model lands on the main screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TripModel model;
    // On a fresh start the model comes from the intent. A non-null savedInstanceState means
    // recreation, which the else branch handles.
    if (savedInstanceState == null) {
      model = getIntent().getParcelableExtra(TRIP_MODEL);

      // A passed-in model is saved as the active trip first, so its provider row exists before the
      // trip screen is shown.
      if (model != null) {
        // Sync model and content provider
        saveTripModel(model, true);
        // Show trip details
        navigateTo(MenuEntry.TRIP);
      } else {

        // Load the model from the settings extra or from storage
        tripCreated = getIntent().getBooleanExtra(TRIP_CREATED_EXTRA, false);
        TripSettings settings = getIntent().getParcelableExtra(SETTINGS_EXTRA);
        // Without settings, the model is parsed from the active trip JSON kept by TripStorage. If
        // that yields null, the check after this block throws.
        if (settings == null) {
          TripModel restoredTripModel;
          Gson gson = new Gson();

          String tripModel =  TripStorage.loadActiveTripJson(this);

            restoredTripModel = gson.fromJson(tripModel, TripModel.class);
          model = restoredTripModel;
        } else {
          // New settings start a fresh model, which is saved as active so it replaces whichever
          // trip was active before.
          model = new TripModel(settings);
          // Sync model and content provider
          saveTripModel(model, true);
        }
        // Show trip details if a new trip has been created
        if (tripCreated) {
          navigateTo(MenuEntry.TRIP);
        }
        // Show inspiration if no trip has been created
        else {
          navigateTo(MenuEntry.INSPIRATION);
          selectMenuItem(MenuEntry.INSPIRATION);
        }
      }
    } else {
      // On recreation, the model kept in the saved state is preferred. Otherwise the stored active
      // trip JSON is used, as on the fresh-start path.
      if (savedInstanceState.getParcelable(TRIP_MODEL) != null) {
        model = savedInstanceState.getParcelable(TRIP_MODEL);
      } else {
        TripModel restoredTripModel;
        Gson gson = new Gson();
        String tripModel = TripStorage.loadActiveTripJson(this);
        restoredTripModel = gson.fromJson(tripModel, TripModel.class);
        model = restoredTripModel;
      }
    }

    // Each branch above can end with no model; stopping here keeps the settings reads below from
    // hitting null.
    if (model == null) throw new IllegalArgumentException("Model was null");

    apolloService = ((ApolloApplication) getApplication()).getService();
    TripSettings settings = model.settings;
    final String bookingNumber = settings.bookingNumber;
    lastName = settings.lastName;
    allowUpdates = settings.allowUpdates;

    // Fetch additional info
    if (bookingNumber != null && lastName != null) {
      // The Authorization header uses HTTP Basic form with an empty user part and the last name as
      // the password; for a last name L, the encoded text is ":L". The call is made only when both
      // booking number and last name are known, and the reply reaches success or failure through
      // the wrapper.
      apolloService.getTripForBooking(bookingNumber, "Basic " + Base64.encodeToString((":" + lastName).getBytes(), Base64.NO_WRAP),
                                       new CallbackWrapper<>(this));
    }

    // Fetch phone numbers
    ContactInformationLoader contactInformationLoader = new ContactInformationLoader(apolloService, getApplicationContext());
    // Each loader holds the service and is also the callback passed to it, so results flow back
    // into the loader itself.
    contactInformationLoader.apolloService.getApolloContactInformation(contactInformationLoader);
    // Fetch messages
    MessagesLoader messagesLoader = new MessagesLoader(apolloService,
        this);
    messagesLoader.apolloService.getMessages(messagesLoader);

    // The model is handed on before the reporting code below reads the application's tripModel.
    updateTripModel(model);
    ActiveTripUtils.update(this, model);

    PropertiesLoader propertiesLoader = new PropertiesLoader(this);
    // Both keys read below fall back to "false" when missing from the loaded properties.
    Properties properties = propertiesLoader.load();
    Optimizely.c(Boolean.parseBoolean(properties.getProperty("edit_gesture_enabled", "false")));
    Optimizely.b(propertiesLoader.activity.getApplicationContext().getString(R.string.com_optimizely_custom_tag),
                 properties.getProperty("custom_tag_debug", "false"));
    Optimizely.a(propertiesLoader.activity.getBaseContext().getString(R.string.com_optimizely_api_key),
                 propertiesLoader.activity.getApplication());
    new StartupTask();

    TripModel tripModel = ((ApolloApplication)getApplication()).tripModel;
    // The flag defaults to true, so an identifier is generated and set only on the first launch.
    // Clearing the flag first keeps later launches from replacing it.
    if (FeatureFlags.getBoolean(this, "FIRST_APP_LAUNCH", true)) {
      FeatureFlags.putBoolean(this, "FIRST_APP_LAUNCH", false);
      String uniqueId = UUID.randomUUID().toString();
      Reporter.setUserIdentifier(uniqueId);
    }

    // The hotel name is reported only when a hotel is set, while the destination name is read with
    // no null check.
    if (tripModel != null) {
      TripSettings tripSettings = tripModel.settings;
      Reporter.setString("destination_name", tripSettings.destination.getName());
      if (tripSettings.hotel != null) {
        Reporter.setString("hotel_name", tripSettings.hotel.getName());
      }
      Reporter.setString("booking_number", tripSettings.bookingNumber);
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // Refresh the stored excursions and hotel activities for the destination
    TripModel tripModel = ((ApolloApplication) getApplication()).tripModel;

    // Excursions are refreshed on every resume; hotel activities only when HotelEligibility
    // accepts the current model.
    Destination destination = tripModel.settings.destination;
    DestinationUpdater.update(this, destination);

    Intent intentExcursions = new Intent(this, UpdateService.class);
    intentExcursions.setAction("UPDATE_EXCURSIONS");
    intentExcursions.putExtra("DATA", destination);
    startService(intentExcursions);

    if (HotelEligibility.isHotelEligible(((ApolloApplication) getApplication()).tripModel)) {
      Intent intentHotel = new Intent(this, UpdateService.class);
      intentHotel.setAction("UPDATE_HOTEL_ACTIVITIES");
      intentHotel.putExtra("DATA", destination);
      startService(intentHotel);
    }

    // Saved with setActive false, so the active flag is left as it was. Edits applied in
    // onActivityResult, which runs before onResume, reach the provider here.
    saveTripModel(((ApolloApplication) getApplication()).tripModel, false); // Make sure model is sync:ed, when coming back to the app
  }

  @Override protected void onPause() {
    super.onPause();
    // Same save as in onResume, so changes made while this screen was shown are stored before
    // leaving it.
    saveTripModel(((ApolloApplication) getApplication()).tripModel, false);
  }

  @Override public final void pickHotel() {
    TripModel tripModel = ((ApolloApplication) getApplication()).tripModel;
    // Request code 1002 routes the chosen hotel back to onActivityResult.
    startActivityForResult(HotelActivity.newDestinationHotelIntent(this, tripModel.settings.destination, tripModel.settings.hotel),
                           1002);
  }

  @Override protected void onActivityResult(int requestCode,
                                            int resultCode,
                                            Intent data) {
    // 1001 is the edit wizard. The returned settings are copied field by field into the existing
    // settings object instead of replacing it, and cachedTrip is cleared. Nothing is saved here;
    // onResume saves the model afterwards.
    if (requestCode == 1001) {
      if (resultCode == RESULT_OK) {
        TripSettings newSettings = data.getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
        TripModel tripModel = ((ApolloApplication) getApplication()).tripModel;
        TripSettings oldSettings = tripModel.settings;
        oldSettings.bookingNumber = newSettings.bookingNumber;
        oldSettings.lastName = newSettings.lastName;
        oldSettings.departureCode = newSettings.departureCode;
        oldSettings.destinationCode = newSettings.destinationCode;
        oldSettings.destination = newSettings.destination;
        oldSettings.startDate = newSettings.getStartDate();
        oldSettings.endDate = newSettings.getEndDate();
        oldSettings.hotel = newSettings.hotel;
        oldSettings.name = newSettings.getName();
        oldSettings.outboundFlight = newSettings.outboundFlight;
        oldSettings.returnFlight = newSettings.returnFlight;
        oldSettings.adultCount = newSettings.adultCount;
        oldSettings.childCount = newSettings.childCount;
        oldSettings.travellerCount = newSettings.travellerCount;
        oldSettings.allowUpdates = newSettings.allowUpdates;
        oldSettings.cachedTrip = null;
      }
    } else {
      // 1002 replaces only the hotel of the current settings, taken from the HOTEL extra.
      if (requestCode == 1002) {
        if (resultCode == RESULT_OK) {
          Hotel hotel = data.getParcelableExtra("HOTEL");
          TripModel tripModel = ((ApolloApplication) getApplication()).tripModel;
          tripModel.settings.hotel = hotel;
        }
      } else if (requestCode == 1003) {
        if (resultCode == RESULT_OK) {
          finish();
        }
      } else {
        // Any other request code is passed on to DrawerActivity.
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override public final void editTrip() {
    startActivityForResult(
        WizardActivity.createIntent(this,
                                    ((ApolloApplication) getApplication()).tripModel.settings,
                                    2),
        1001);
  }

  @Override public final void showHotel() {
    startActivity(HotelActivity.newHotelIntent(this,
                                        ((ApolloApplication) getApplication()).tripModel.settings.hotel));
  }

  @Override public final void showDestinationDetails() {
    startActivity(DetailsActivity.newDetailsIntent(this,
                                          ((ApolloApplication) getApplication()).tripModel.settings.destination));
  }

  @Override public final void showBookingInfo() {
    startActivity(BookingInfoActivity.newBookingInfoIntent(this,
                                              ((ApolloApplication) getApplication()).tripModel.settings));
  }

  @Override public final void navigateTo(final MenuEntry item) {
    // Choosing the entry already shown adds no fragment, but the delayed menu reset below still
    // runs.
    if (item.name().equals(getCurrentMenuName())) {
      // The requested item is already on top.
    } else {
      if (item != MenuEntry.MAP) currentMenuItem = item;
      switch (item) {
        case TRIP :
          addFragment(TripPagerFragment.newInstance(),
                       MenuEntry.TRIP.name(), true);
          break;
        case INSPIRATION :
          addFragment(InspirationFragment.newInstance(),
                       MenuEntry.INSPIRATION.name(), true);
          break;
        // The map opens as its own activity rather than a fragment. The drawer selection is
        // therefore put back on the remembered entry, which stays behind the map.
        case MAP: {
          Intent intent = new Intent(getApplicationContext(), ApolloMapActivity.class);
          intent.putExtra("TAG_NAME", MenuEntry.MAP.name());
          intent.putExtra("MAP_INSTANCE_TYPE", "");
            startActivity(intent);
            selectMenuItem(currentMenuItem);
        } break;
        case TRIPS:
          addFragment(TripListFragment.newInstance(), MenuEntry.TRIPS.name(), true);
          break;
        case ABOUT:
          addFragment(AboutFragment.newInstance(), MenuEntry.ABOUT.name(), true);
          break;

        default :
          break;
      }
    }
    // Posted after every call, 100 ms later, on the handler inherited from DrawerActivity.
    handler.postDelayed(new MenuResetRunnable(this), 100);
  }

  @Override public final void addNewTrip() {
   // Starts the wizard with no settings. Code 1003 makes this activity finish once a trip is
   // created.
   startActivityForResult(WizardActivity.createIntent(this, null, 1), 1003);
  }

  @Override
  public final void activateTrip(TripModel trip) {
    updateTripModel(trip);
    // Then launch it
    addFragment(TripPagerFragment.newInstance(), MenuEntry.TRIP.name(), true);
    Toast.makeText(this, R.string.change_trip_toast, Toast.LENGTH_SHORT).show();
    selectMenuItem(MenuEntry.TRIP);
    // Update now active trip:
    ContentResolver contentResolver = getContentResolver();
    // First clears is_active on every row, then sets it on rows whose trip_id matches trip.tripId,
    // so no other trip stays marked active.
    ContentValues oldValues = new ContentValues();
    oldValues.put("is_active", 0);
    contentResolver.update(TripsContract.CONTENT_URI, oldValues, null, null);
    oldValues.clear();
    oldValues.put("is_active", 1);
    contentResolver.update(TripsContract.CONTENT_URI, oldValues, "trip_id = ?", new String[]{trip.tripId});
    ActiveTripUtils.update(this, trip);
  }

  @Override
  public final void onRestaurantSelected(final long itemId) {
    startActivity(RestaurantActivity.createIdIntent(this, itemId));
  }

  @Override
  public final void onVoucherSelected(final long itemId) {
    startActivity(VoucherActivity.createIntent(this, itemId));
  }

  @Override public final void onCancelled() {}

  @Override
  public final void onExperienceSelected(final long itemId) {
    startActivity(ExperiencesActivity.newExperienceIntent(this, itemId));
  }

  /**
   * Writes the model as JSON into its provider row, matched by tripId. An existing row is updated,
   * otherwise a new one is inserted, and created is set to the current time in both cases. With
   * setActive true, is_active is first cleared on every row and set to 1 on this one. With false,
   * is_active is left out, so an updated row keeps its flag.
   */
  private void saveTripModel(TripModel model, boolean setActive) {

    ContentValues values = new ContentValues();
    values.put("created", System.currentTimeMillis());
    values.put("name", model.settings.getName());
    values.put("trip_id", model.tripId);
    values.put("data", new Gson().toJson(model));

    ContentResolver contentResolver = getContentResolver();

    // This part is common to insertion and update
    Cursor c = contentResolver.query(TripsContract.CONTENT_URI, null, "trip_id = ?", new String[]{model.tripId}, null);
    // Only whether a matching row exists matters, so the cursor is closed right after counting.
    int count = c.getCount();
    c.close();

    // Only enabled if the trip is the currently active one
    if (setActive) {
      ContentValues oldValues = new ContentValues();
      oldValues.put("is_active", 0);
      contentResolver.update(TripsContract.CONTENT_URI, oldValues, null, null);
      values.put("is_active", 1);
    }

    // A count above 0 means the row exists and is updated in place; 0 leads to an insert.
    if (count > 0) {
      contentResolver.update(TripsContract.CONTENT_URI, values, "trip_id = ?", new String[]{model.tripId});
    }
    else {
      contentResolver.insert(TripsContract.CONTENT_URI, values);
    }
  }
}
