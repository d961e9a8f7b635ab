package se.syrenor.itinerary.fragment.destination;

import org.apache.http.message.BasicNameValuePair;

/**
 * One destination detail: its label and its text.
 */
final class DetailRow extends BasicNameValuePair {

    DetailRow(String name, String value) {
        super(name, value);
    }
}
