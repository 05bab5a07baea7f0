/*
 * Default methods that show a non-cancelable, indeterminate progress dialog on the host activity's
 * UI thread and dismiss it again. The implementer only stores the dialog through getDialog and
 * setDialog and supplies the message resource.
 */
package pl.lanvovio.dietandtraining.mvp

import android.app.Activity
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Interface helper for views that can show / hide global progress dialog
 */
interface ProgressView : BaseView {
    @StringRes
    fun getDialogMessageResId(): Int
    fun getHostActivity(): Activity
    fun getDialog(): MaterialDialog?
    fun setDialog(dialog: MaterialDialog?)

    fun showProgressDialog() {
        getHostActivity().runOnUiThread {
            // A dialog that is already showing is kept, so repeated calls do not stack dialogs.
            if (getDialog() != null && getDialog()!!.isShowing()) return@runOnUiThread

            setDialog(
                MaterialDialog.Builder(getHostActivity())
                    .progress(true, 0)
                    .content(getDialogMessageResId())
                    .cancelable(false)
                    .show()
            )
        }
    }

    fun hideProgressDialog() {
        val dialog = getDialog()
        // This runs on the calling thread and does not clear the stored dialog, so getDialog stays
        // non-null after dismissal.
        if (dialog != null) dialog.dismiss()
    }
}
