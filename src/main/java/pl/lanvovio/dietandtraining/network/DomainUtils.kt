/*
 * String helpers that reduce a URL to its host and test it against the known domains.
 */
package pl.lanvovio.dietandtraining.network

import android.net.Uri

internal fun String.domain(): String? =
    Uri.parse(this)?.host?.let {
        when {
            it.startsWith("www") -> it.substring(4)
            else -> it
        }
    }

fun String.isInternalDomains(): Boolean = HostManager.isInternalDomain(this)
