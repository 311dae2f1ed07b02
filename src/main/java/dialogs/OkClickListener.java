package dialogs;

import android.content.DialogInterface;

/**
 * Shared stateless listener of the OK button of the app's message dialogs: it only closes the
 * dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    private OkClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
