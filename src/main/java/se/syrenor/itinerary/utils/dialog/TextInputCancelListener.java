/*
 * Button listener that calls the TextInputCallback's onCancel on any click; unlike the
 * offline-mode listeners, it does not call dismiss itself.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;

public final class TextInputCancelListener implements DialogInterface.OnClickListener {

    private final TextInputCallback callback;

    public TextInputCancelListener(TextInputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel();
    }
}
