/*
 * Holds a link's Uri and a path string, either of which may be null.
 */
package pl.lanvovio.dietandtraining.links

import android.net.Uri

data class DynamicLink(val link: Uri?, val path: String?)
