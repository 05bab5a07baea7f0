/*
 * Top-level helpers that set a view's height, resource colors, visibility, remote image and
 * inset-aware padding, each taking the target view as its first argument; JvmName fixes their Java
 * facade class as ViewExtensionsKt.
 */
@file:JvmName("ViewExtensionsKt")

package pl.lanvovio.dietandtraining.ui

import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import pl.lanvovio.dietandtraining.json.navigation.InitialPadding
import pl.lanvovio.dietandtraining.json.navigation.doOnApplyWindowInsets
import pl.lanvovio.dietandtraining.json.navigation.loadWithHeaders

fun setHeight(view: View, height: Int) {

  // Assigning the params back, not just mutating height, is what makes the view request a new
  // layout.
  view.layoutParams.apply {
    this.height = height
    view.layoutParams = this
  }
}

/**
 * Uses the deprecated theme-less Resources.getColor; setTextColorRes goes through ContextCompat
 * instead.
 */
@Suppress("DEPRECATION")
fun setBackgroundColorRes(view: View, colorRes: Int) = view.setBackgroundColor(view.context.resources.getColor(colorRes))

fun setTextColorRes(textView: TextView, colorRes: Int) = textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))

fun loadImage(imageView: ImageView, url: String?) {

  // A null or empty URL leaves whatever image is already shown.
  if (!url.isNullOrEmpty()) {

    Glide.with(imageView.context)
        .loadWithHeaders(url, mapOf("X-AppVersion" to "6345"))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView)

  }

}

@Suppress("UNUSED")
fun setVisible(view: View, visible: Boolean) {
  view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun applyWindowInsetsPadding(
  view: View,
  left: Boolean,
  top: Boolean,
  right: Boolean,
  bottom: Boolean
) {

  // Adds each selected inset to initialPadding rather than the current padding, so with top set,
  // initial 16 and inset 24 give 40; unselected sides keep their initial value.
  view.doOnApplyWindowInsets { _: View, insets: WindowInsets, initialPadding: InitialPadding ->

    view.setPadding(
        initialPadding.left + if (left) insets.systemWindowInsetLeft else 0,
        initialPadding.top + if (top) insets.systemWindowInsetTop else 0,
        initialPadding.right + if (right) insets.systemWindowInsetRight else 0,
        initialPadding.bottom + if (bottom) insets.systemWindowInsetBottom else 0
    )
  }

}
