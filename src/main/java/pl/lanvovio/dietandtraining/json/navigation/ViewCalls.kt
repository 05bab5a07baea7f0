/*
 * Each function forwards its arguments unchanged to the same-named extension and returns what that
 * returns; none adds behaviour of its own.
 */
package pl.lanvovio.dietandtraining.json.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText

// The view and activity helpers in call form, with the view or activity as the first argument.

fun setKeyboardListener(view: View, listener: (Boolean) -> Unit) = view.setKeyboardListener(listener)

fun addOnImeActionListener(view: TextInputEditText, imeAction: Int, listener: () -> Unit) =
    view.addOnImeActionListener(imeAction, listener)

fun setOnClickKeyBoardNextButton(view: EditText, listener: () -> Unit) = view.setOnClickKeyBoardNextButton(listener)

fun showText(view: TextView, @StringRes textId: Int) = view.showText(textId)

/**
 * The one helper with no view or activity: it forwards a string to its toEditable extension.
 */
fun toEditable(text: String) = text.toEditable()

fun startActivityAndFinish(activity: Activity, intent: Intent) = activity.startActivityAndFinish(intent)

/**
 * requestCode is passed through unchanged.
 */
fun startActivityForResultWithTransition(activity: Activity, intent: Intent, requestCode: Int) =
    activity.startActivityForResultWithTransition(intent, requestCode)
