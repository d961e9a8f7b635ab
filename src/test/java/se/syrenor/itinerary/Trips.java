package se.syrenor.itinerary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.HotelFactory;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;

/**
 * Trips as the wizard makes them, and what the user sees and taps, for the start and main screen
 * tests.
 */
final class Trips {

    /** A trip to Chania with no booking, dates or hotel, under the name. */
    static TripSettings created(String name) {
        TripSettings settings = new TripSettings();
        settings.name = name;
        settings.destination = new Gson().fromJson("{\"id\": 11, \"name\": \"Chania\"}", Destination.class);
        settings.hotel = HotelFactory.makeUnspecifiedHotel(RuntimeEnvironment.getApplication(), R.string.unspecified_hotel);
        return settings;
    }

    /** The started activity, leaving out message popups. */
    static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent().getClassName().equals(MessagePopupActivity.class.getName()));
        return intent;
    }

    /** Every row of the list, texts joined by "|". */
    static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts(adapter.getView(i, null, list), text);
        }
        return text.toString();
    }

    static StringBuilder texts(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return text;
    }

    /** Taps the first row showing the text. */
    static void click(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row, new StringBuilder()).indexOf(text) >= 0) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("No row " + text);
    }
}
