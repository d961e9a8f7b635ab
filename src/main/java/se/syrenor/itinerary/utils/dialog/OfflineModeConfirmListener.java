/*
 * Button listener for the go-on choice of the connectivity warning: it dismisses the dialog first,
 * then calls the OfflineModeCallback's onConfirm.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;

final class OfflineModeConfirmListener implements DialogInterface.OnClickListener {

    private final OfflineModeCallback callback;

    OfflineModeConfirmListener(OfflineModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onConfirm();
    }
}
