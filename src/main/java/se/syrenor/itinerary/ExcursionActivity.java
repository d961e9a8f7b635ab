package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.excursion.ExcursionDetailFragment;
import se.syrenor.itinerary.fragment.excursion.ExcursionListFragment;
import se.syrenor.itinerary.fragment.excursion.ExcursionListListener;
import se.syrenor.itinerary.fragment.excursion.ExcursionListener;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;

/**
 * This class allows accessing the excursion list fragment or
 * a specific excursion detail. Likewise, also the excursion booking is included.
 */
public class ExcursionActivity extends BaseActivity2 implements ExcursionListener, ExcursionListListener {

    /**
     * Kept as a field because openBooking later reads its service number.
     */
    private Destination destination;

    /**
     * Creates an intent for starting the ExcursionActivity with the given destination as a parcelable.
     * The method creates an intent, which can be used with the activity
     * to display the excursion list with all the excursions.
     *
     * @param context context to be used for creating the intent.
     * @param destination which is used to display the excursions.
     *
     * @return intent which can be used with the activity to display the excursion list.
     */
    public static Intent newListIntent(Context context, Destination destination) {
        Intent intent = new Intent(context, ExcursionActivity.class);
        // 1 selects the list. It is also the default in onCreate, so an intent without START_MODE
        // shows the list too.
        intent.putExtra("START_MODE", 1);
        intent.putExtra("DESTINATION", destination);
        return intent;
    }

    /**
     * Creates an intent for starting the ExcursionActivity with the given destination as a parcelable.
     * The method creates an intent, which can be used with the activity
     * to display the details of one excursion.
     *
     * @param context context to be used for creating the intent.
     * @param destination which is used to display the excursions.
     * @param excursionRowId of the row
     *
     * @return intent which can be used with the activity to display the excursion details.
     */
    public static Intent newExcursionDetailsIntent(Context context,
                                                   Destination destination, long excursionRowId) {
        Intent intent = new Intent(context, ExcursionActivity.class);
        // 0 selects the details page. That page also needs EXCURSION_ROW_ID and a non-null
        // destination.
        intent.putExtra("START_MODE", 0);
        intent.putExtra("DESTINATION", destination);
        intent.putExtra("EXCURSION_ROW_ID", excursionRowId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        destination = getIntent().getParcelableExtra("DESTINATION");
        // 1 = list, 0 = details, 2 = booking
        int startMode = getIntent().getIntExtra("START_MODE", 1);
        // Defaults to -1 when the extra is absent. Details mode would then open row "-1".
        long excursionRowId = getIntent().getLongExtra("EXCURSION_ROW_ID", -1);

        if (savedInstanceState == null) {
            if (startMode == 1) {
                addFragment(ExcursionListFragment.newInstance(destination), ExcursionTab.LIST.name(), false);
            }
            else if (startMode == 0) {
                // The row id is passed as a string. Destination must be non-null here, because its
                // service number is read.
                addFragment(ExcursionDetailFragment.newInstance(String.valueOf(excursionRowId),
                        destination.getServiceNumber()), ExcursionTab.DETAILS.name(), false);
            }
            else if (startMode == 2) {
                // Mode 2 adds no fragment and starts the booking activity straight away. Neither
                // factory above sets 2.
                openBooking(String.valueOf(excursionRowId));
            }
        }

        // Cancel automatically
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void openBooking(String excursionCode) {

        // The destination's service number goes to the booking screen, which stores it as its
        // phone number.
        startActivity(ExcursionBookingActivity.newExcursionBookingIntent(
                this, excursionCode, destination.getServiceNumber()));
    }

    @Override
    public final void openMap(ExcursionRow rowInfo) {
        ApolloApplication application = (ApolloApplication) getApplication();
        // The hotel comes from the application's current trip settings, not from this activity's
        // intent.
        Hotel hotel = application.tripModel.settings.hotel;
        startActivity(ApolloMapActivity.newPickupIntent(this, rowInfo, hotel));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored completely, including canceled ones.
        if (data == null) return;

        switch (resultCode) {
            case RESULT_OK:
                break;
            case RESULT_CANCELED:
                // A canceled result that carries data closes this screen through back handling.
                // RESULT_OK leaves it open.
                onBackPressed();
                break;
        }
    }

}
