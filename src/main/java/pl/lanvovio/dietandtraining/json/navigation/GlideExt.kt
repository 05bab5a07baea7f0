/*
 * Lets Glide load a URL with extra request headers by wrapping it in a GlideUrl built from
 * LazyHeaders, and loadWithHeaders is an alias.
 */
package pl.lanvovio.dietandtraining.json.navigation

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

fun RequestManager.load(url: String, headers: Map<String, String>): RequestBuilder<Drawable> {
    val builder = LazyHeaders.Builder()
    // Each map entry becomes one header on the request.
    for ((key, value) in headers) {
        builder.addHeader(key, value)
    }

    return load(GlideUrl(url, builder.build()))
}

fun RequestManager.loadWithHeaders(url: String, headers: Map<String, String>) = load(url, headers)
