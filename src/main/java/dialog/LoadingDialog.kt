package dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ProgressBar

/**
 * A plain, non-cancelable dialog with a spinning progress bar, shown while the next screen opens.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setContentView(ProgressBar(context))
    }
}
