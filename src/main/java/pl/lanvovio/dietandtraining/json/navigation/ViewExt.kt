/*
 * Extension helpers for views and text input: keyboard and IME callbacks, TextInputLayout stroke
 * colors, a styled clickable span, visibility with optional fades, sizing and margins, plus inset
 * and on-screen keyboard detection. doOnApplyWindowInsets snapshots padding, installs its
 * listener, then calls requestApplyInsetsWhenAttached so the listener runs once the view is in a
 * window.
 */
package pl.lanvovio.dietandtraining.json.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowInsets
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.com.ewadabrowska.post.dieta.odchudzanie.R

/**
 * Only the ENTER key-down calls listener, and returning false leaves the event unconsumed so
 * default handling still runs.
 */
fun EditText.setOnClickKeyBoardNextButton(listener: () -> Unit) {
    this.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
        if (event.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_ENTER
        ) {
            listener()
        }
        false
    }
}

/**
 * let { true } runs listener and reports the action handled, while any other action returns false.
 */
fun TextInputEditText.addOnImeActionListener(imeAction: Int, listener: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        if (imeAction == actionId || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER))
            listener().let { true }
        else
            false
    }
}

fun TextInputLayout.setErrorStyle(
    isError: Boolean,
    @ColorRes errorColor: Int = R.color.red,
    @ColorRes normalColor: Int = R.color.white
) {
    // Picks the error or normal color resource by isError and applies it as the stroke.
    this.setStrokeColor(this.context.resources.getColor(if (isError) errorColor else normalColor))
}

fun TextInputLayout.setStrokeColor(color: Int) {
    // The trailing empty state set matches any state, so the stroke shows the same color in every
    // state.
    this.setBoxStrokeColorStateList(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(),
            ),
            intArrayOf(
                color,
                color,
                color,
                color
            )
        )
    )
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

fun String.toSpannableText(
    textColor: Int,
    isIsUnderlineText: Boolean = false,
    isFakeBoldText: Boolean = false,
    action: (() -> Unit)? = null
): SpannableString {
    val text = this
    // One ClickableSpan covers the whole string, and onClick only fires if the TextView uses a
    // movement method such as LinkMovementMethod.
    val spannableString = SpannableString(text)

    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                action?.invoke()
            }

            // Skipping super drops the default link color and underline, so only the given values
            // apply.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = textColor // Set the text color
                ds.isUnderlineText = isIsUnderlineText // Set underline
                ds.isFakeBoldText = isFakeBoldText // Set bold text
            }
        },
        0,
        spannableString.length,
        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}

fun View.doOnApplyWindowInsets(block: (view: View, windowInsets: WindowInsets, initialPadding: Dimens) -> Unit) {
    // Create a snapshot of the view's padding state
    val initialPadding = this.paddingsOf()
    // Because the snapshot is taken once, repeated inset passes start from the original padding
    // instead of adding onto already padded values.
    setOnApplyWindowInsetsListener { view, insets ->
        if (insets.systemWindowInsetTop != 0 || insets.systemWindowInsetBottom != 0)
            block(view, insets, initialPadding)
        insets
    }
    requestApplyInsetsWhenAttached()
}

private fun View.paddingsOf() = Dimens(paddingLeft, paddingTop, paddingRight, paddingBottom)

/**
 * Before attachment requestApplyInsets does nothing, so it waits for attach, and the callback
 * removes itself to run only once.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow)
        requestApplyInsets()
    else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * GONE frees the view's layout space, whereas hide() uses INVISIBLE, which keeps it.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setGone() = gone()

fun View.setVisible() = show()

fun View.hide() {
    visibility = View.INVISIBLE
}

fun TextView.showText(@StringRes textId: Int) {
    setText(textId)
    visibility = View.VISIBLE
}

/**
 * Sets VISIBLE first so a fade-in shows, and only a fade-out ends as GONE. Alpha isn't reset
 * first, so a view already at alpha 1 appears at once.
 */
fun View.setVisibilityWithFade(visible: Boolean, duration: Long) {
    this.visibility = View.VISIBLE
    this.animate()
        .alpha(if (visible) 1f else 0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!visible) this@setVisibilityWithFade.visibility = View.GONE
            }
        })
}

fun View.setVisibleWithFade(visible: Boolean, duration: Long) = setVisibilityWithFade(visible, duration)

fun View.fadeInAnimation(length: Long = 500) {
    YoYo.with(Techniques.FadeIn).duration(length).playOn(this)
}

/**
 * MATCH_PARENT means leave unchanged, so this can't set MATCH_PARENT itself, and views without
 * layout params are skipped.
 */
fun View.setSize(width: Int = LayoutParams.MATCH_PARENT, height: Int = LayoutParams.MATCH_PARENT) {
    if (this.layoutParams is LayoutParams) {
        if (width != LayoutParams.MATCH_PARENT) this.layoutParams.width = width
        if (height != LayoutParams.MATCH_PARENT) this.layoutParams.height = height

        requestLayout()
    }
}

fun View.setKeyboardListener(listener: (Boolean) -> Unit) {
    // Runs on every layout pass and is never removed. A height shortfall over 200dp means the
    // keyboard is shown: root 2000px and view 1400px at 420dpi give 600 > 525px, so true.
    this.viewTreeObserver.addOnGlobalLayoutListener {
        val displayHeight = this.rootView.height
        val deltaHeight = displayHeight - this.height

        val isKeyboardVisible = deltaHeight > dpToPx(this.context, 200f)

        listener(isKeyboardVisible)
    }
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(left, top, right, bottom)
        this.requestLayout()
    }
}

/**
 * Changes height in place without requestLayout, so it shows at the next layout pass, and the
 * params are returned for reassignment.
 */
fun View.setHeight(height: Int): LayoutParams {
    val params = this.layoutParams

    params.height = height
    return params
}
