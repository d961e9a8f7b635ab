/*
 * One object handles both the button and the dialog: the button lists shop names, a picked name
 * opens that shop's link.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Lets the user pick one of the trip's seat shops and opens its link.
 */
final class SeatshopListListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final MyTripAdapter adapter;
    /**
     * Set on each button tap; the dialog handler reuses it, so it is only filled after a first
     * tap.
     */
    private Context context;

    SeatshopListListener(MyTripAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        context = v.getContext();
        // Names keep list order, so the picked index maps back to the same shop.
        String[] names = new String[adapter.seatingshopList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = adapter.seatingshopList.get(i).getName();
        }
        new AlertDialog.Builder(context).setItems(names, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.seatingshopList.get(which).getUrl())));
    }
}
