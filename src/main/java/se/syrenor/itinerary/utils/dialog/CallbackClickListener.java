/*
 * Dismisses the dialog first, then calls the DialogCallback, whichever button was clicked; the
 * button index and the dialog are not passed on.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;

/**
 * Closes the dialog and tells the callback.
 */
final class CallbackClickListener implements DialogInterface.OnClickListener {

    private final DialogCallback callback;

    CallbackClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onClickButton();
    }
}
