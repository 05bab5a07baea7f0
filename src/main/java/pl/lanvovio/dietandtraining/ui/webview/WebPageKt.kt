/*
 * Starts WebViewActivity for this page; a null context does nothing.
 */
package pl.lanvovio.dietandtraining.ui.webview

import android.content.Context

fun WebPage.open(context: Context?) = context?.startActivity(WebViewActivity.createPageIntent(context, this))
