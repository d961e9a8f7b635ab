/*
 * Reads the given EditText only when the button is clicked, so it must be the field shown in the
 * dialog.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Hands the input's text to the callback when OK is clicked.
 */
public final class TextInputConfirmListener implements DialogInterface.OnClickListener {

    private final TextInputCallback callback;
    private final EditText input;

    public TextInputConfirmListener(TextInputCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is taken at click time; an empty field gives an empty string, never null.
        callback.onTextEntered(input.getText().toString());
    }
}
