package se.syrenor.itinerary.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

import se.syrenor.itinerary.release.R;

/**
 * Utility class for showing dialogs.
 * 
 *
 */
public final class DialogUtils {

    /**
     * Convenience method for showing a simple message dialog.
     * 
     */
    public static void showMessageDialog(Context context, String title, String message) {
        // The context must be able to host a window, such as an Activity. show() builds the dialog
        // and displays it at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.btn_dialog_ok, new DismissListener());
        builder.show();
    }

    /**
     * Convenience method for showing a simple message dialog with a callback onClickButton.
     * 
     */
    public static void showMessageDialogWithCallback(Context context, String title, String message,
            DialogCallback dialogOnClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The OK button goes to the given callback instead of only closing the dialog.
        builder.setPositiveButton(R.string.btn_dialog_ok, new CallbackClickListener(dialogOnClick));
        builder.show();
    }
    
    /**
     * Shows the offline mode warning dialog with an OK and a cancel button.
     * 
     */
    public static void showOfflineModeDialog(Context context, OfflineModeCallback dialogOnClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Offline mode");
        builder.setMessage("This will require data connectivity so watch out for roaming charges");
        // Both buttons wrap the same callback, one through the confirm listener and one through
        // the cancel listener.
        builder.setPositiveButton(R.string.btn_dialog_ok, new OfflineModeConfirmListener(dialogOnClick));
        builder.setNegativeButton(R.string.btn_dialog_cancel, new OfflineModeCancelListener(dialogOnClick));
        builder.show();
    }
}
