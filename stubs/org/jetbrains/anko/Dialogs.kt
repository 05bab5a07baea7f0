// Stands for the dialog helpers of Anko (org.jetbrains.anko:anko-commons, not served):
// Context.alert(Android, message) builds a platform AlertDialog with that message (and title,
// when given); show() builds and shows it.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Offers only a title, a message and two buttons, fewer than Anko's builder, which also has items,
 * a custom view, an icon, a neutral button and cancel handling.
 */
interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    fun setTitle(titleResource: Int)
    fun setMessage(messageResource: Int)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun build(): D
    fun show(): D
}

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

/** Builds platform android.app.AlertDialogs. */
val Android: AlertBuilderFactory<AlertDialog> = ::AndroidAlertBuilder

class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(ctx)

    override fun setTitle(titleResource: Int) { builder.setTitle(titleResource) }
    override fun setMessage(messageResource: Int) { builder.setMessage(messageResource) }
    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }
    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }
    override fun build(): AlertDialog = builder.create()
    override fun show(): AlertDialog = builder.show()
}

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> = factory(this).apply {
    if (title != null) setTitle(title)
    setMessage(message)
    if (init != null) init()
}
