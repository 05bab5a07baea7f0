package pl.lanvovio.dietandtraining.json.navigation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputEditText

// The view helpers in call form, with the view as the first argument.

fun setKeyboardListener(view: View, listener: (Boolean) -> Unit) = view.setKeyboardListener(listener)

fun addOnImeActionListener(view: TextInputEditText, imeAction: Int, listener: () -> Unit) =
    view.addOnImeActionListener(imeAction, listener)

fun setOnClickKeyBoardNextButton(view: EditText, listener: () -> Unit) = view.setOnClickKeyBoardNextButton(listener)

fun showText(view: TextView, @StringRes textId: Int) = view.showText(textId)

fun toEditable(text: String) = text.toEditable()
