/*
 * Drives a setup wizard for a trip's settings by adding step fragments under WizardStep tags,
 * while every step reads and writes the one TripSettings held here. The start mode from the
 * launching intent picks the first fragment. Fragment callbacks then move through the destination
 * list, destination detail and hotel list, and a Retrofit callback on this activity receives a
 * fetched destination. validateAndFinish checks the dates and returns the settings as the result.
 * Settings and mode survive recreation through the saved-instance bundle.
 */
package se.syrenor.itinerary;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import org.joda.time.LocalDate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.base.BaseActivity;
import se.syrenor.itinerary.fragment.booking.ref.BookingRefFragment;
import se.syrenor.itinerary.fragment.booking.ref.OnSelectHotelListener;
import se.syrenor.itinerary.fragment.destination.DestinationListFragment;
import se.syrenor.itinerary.fragment.destination.DestinationListHost;
import se.syrenor.itinerary.fragment.destination2.DestinationFragment;
import se.syrenor.itinerary.fragment.destination2.OnWizardListener;
import se.syrenor.itinerary.fragment.hotel.HotelListFragment;
import se.syrenor.itinerary.fragment.hotel.HotelSelectionListener;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.dialog.DialogUtils;

public class WizardActivity extends BaseActivity implements
        Callback, OnSelectHotelListener, DestinationListHost,
        HotelSelectionListener, OnWizardListener {

    /**
     * Shared with the step fragments through getSettings; onTripSelected(TripSettings) replaces
     * the whole object.
     */
    private TripSettings settings;

    /**
     * Step code for showStep: 1 booking reference, 2 and 4 destination, 3 destination list;
     * isUpdate is true only for 2.
     */
    private int startMode;

    @Override
    public void success(Object result, Response response) {
        // The callback result must be an se.syrenor.dto.Response holding a Destination, or these
        // casts throw.
        se.syrenor.dto.Response destinationResponse = (se.syrenor.dto.Response) result;
        // Reached after the getDestination request in onDestinationSelected; a new destination
        // makes the chosen hotel and dates stale, so they are cleared before the destination step
        // is shown.
        settings.destination = (Destination) destinationResponse.getData();

        settings.hotel = null;
        settings.endDate = null;
        settings.startDate = null;

        // Mode 4 also makes isUpdate false, so finishing from here opens the main screen.
        startMode = 4;
        showStep(startMode);
    }

    public static Intent createStartIntent(Context context) {
        // Mode 3 with no settings starts at the destination list, and onCreate supplies a fresh
        // TripSettings.
        return createIntent(context, null, 3);
    }

    public static Intent createIntent(Context context, TripSettings settings,
            int startMode) {

        final Intent intent = new Intent(context, WizardActivity.class);

        if (settings != null) {
            intent.putExtra("SETTINGS", settings);
        }
        intent.putExtra("START_MODE_EDIT", startMode);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set up action bar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_wizard);

        // Steps are added only on first creation; after recreation the fragment manager restores
        // its fragments, so only the two fields are reloaded here.
        if (savedInstanceState == null) {

            Intent intent = getIntent();
            settings = intent
                    .getParcelableExtra("SETTINGS");
            // A missing extra reads as -1, which showStep ignores, so no step fragment is added.
            startMode = intent.getIntExtra("START_MODE_EDIT", -1);

            if (settings == null) {
                settings = new TripSettings();
            }

            showStep(startMode);
        } else {
            // Reads back the keys written in onSaveInstanceState.
            settings = savedInstanceState.getParcelable("WIZARD_MODEL");
            startMode = savedInstanceState.getInt("START_MODE_EDIT");
        }
    }

    private void showStep(int step) {

        // Cases 2 and 4 show the same fragment; the mode only changes what isUpdate reports.
        switch (step) {

        case 1:
            addFragment(BookingRefFragment.newInstance(),
                    WizardStep.INSERT_BOOKING_REF.name(), false);
            break;
        case 2:
            addFragment(DestinationFragment.newInstance(),
                    WizardStep.DESTINATION.name(), false);
            break;
        case 3:
            addFragment(DestinationListFragment.newInstance(),
                    WizardStep.SELECT_DESTINATION.name(), false);
            break;
        case 4:
            addFragment(DestinationFragment.newInstance(),
                    WizardStep.DESTINATION.name(), false);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putParcelable("WIZARD_MODEL", settings);
        outState.putInt("START_MODE_EDIT", startMode);

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {

        case android.R.id.home:
            finish();
            break;
        default:
            handled = false;
            break;
        }

        // Other items go to the base class; home closes the wizard without setting a result, so a
        // caller gets RESULT_CANCELED.
        return handled ? handled : super.onOptionsItemSelected(item);
    }

    @Override
    public final void showHotelSelection() {
        // Hands the current destination and hotel to the hotel list, tagged SELECT_HOTEL.
        addFragment(HotelListFragment.newInstance(settings.destination,
                settings.hotel), WizardStep.SELECT_HOTEL.name(), false);
    }

    @Override
    public final void onHotelSelected(Hotel hotel) {
        settings.hotel = hotel;
        // Flag 0 pops every back-stack entry above the one named DESTINATION and leaves that entry
        // on top, removing the hotel list.
        getFragmentManager().popBackStack(WizardStep.DESTINATION.name(), 0);
    }

    @Override
    public final void onDestinationSelected(Destination destination) {
        // A destination with sub-destinations opens a nested list; a leaf starts an asynchronous
        // fetch whose outcome arrives in success or failure.
        if (destination.hasSubDestinations()) {
            addFragment(DestinationListFragment.newInstance(destination),
                    WizardStep.SELECT_DESTINATION.name(), false);
        } else {
            ApolloApplication app = (ApolloApplication) getApplication();
            app.getService().getDestination(Long.toString(destination.getId()),
                    this);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The wizard stays on its current step; the dialog's OK button only dismisses it.
        Log.e("Itinerary", "RetrofitError: " + error.getMessage());

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.dialog_failure_title));
        dialog.setMessage(getString(R.string.dialog_destination_failed_try_again_message));
        dialog.setPositiveButton(R.string.btn_dialog_ok, null);
        dialog.show();
    }

    @Override
    public final void onTripSelected(TripSettings newSettings) {
        settings = newSettings;
        // A trip chosen by booking reference is marked confirmed and goes straight to the
        // destination step.
        settings.confirmed = true;
        startMode = 4;
        showStep(startMode);
    }

    @Override
    public final void onTripSelected(TripModel model) {
        // An existing trip model skips the rest of the wizard and opens the main screen.
        startActivity(MainActivity.createModelIntent(this, model));
        finish();
    }

    @Override
    public final void showDestinationStep() {
        startMode = 3;
        showStep(startMode);
    }

    @Override
    public final boolean validateAndFinish() {

        boolean validDates = true;
        final TripSettings settings = this.settings;

        // Dates are compared only when both are set; if either is missing, the check passes.
        if (settings.startDate != null && settings.endDate != null) {

            final LocalDate startDate = new LocalDate(settings.startDate);
            final LocalDate endDate = new LocalDate(settings.endDate);

            // The end must be strictly after the start: equal dates fail, an end one day before
            // the start fails, and an end one day after passes.
            if (startDate.equals(endDate) || startDate.compareTo(endDate) > 0) {
                validDates = false;
            }
        }
        if (validDates) {

            this.settings.toString();

            Intent result = new Intent();
            // The settings travel under EXTRA_RETURN_RESULT to an activity that started the wizard
            // for a result.
            result.putExtra(Intent.EXTRA_RETURN_RESULT, this.settings);

            // Not editing: open the main screen with the new settings
            if (!isUpdate()) {
                startActivity(MainActivity.createSettingsIntent(this,
                        this.settings));
            }
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            DialogUtils.showMessageDialog(this,
                    getString(R.string.wizard_date_error_title),
                    getString(R.string.wizard_date_error_message));
        }

        // False means the date dialog was shown and the wizard stays open.
        return validDates;
    }

    @Override
    public final boolean isUpdate() {
        return startMode == 2;
    }

    @Override
    public final TripSettings getSettings() {
        return settings;
    }
}
