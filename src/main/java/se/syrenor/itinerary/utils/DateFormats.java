package se.syrenor.itinerary.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date formats for showing dates, in the language the app runs in.
 */
public final class DateFormats {

    /**
     * For example "dd MMM" shows 1 June as "01 Jun".
     */
    public static DateFormat get(Context context, String pattern) {
        return new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale);
    }
}
