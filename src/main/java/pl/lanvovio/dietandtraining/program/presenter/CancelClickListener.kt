/*
 * Cancels whichever dialog it is attached to, whichever button was pressed.
 */
package pl.lanvovio.dietandtraining.program.presenter

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

}
