/*
 * A button listener with no callback: a click on any button only dismisses the dialog.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
