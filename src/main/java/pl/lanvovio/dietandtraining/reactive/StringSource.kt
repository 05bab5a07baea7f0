/*
 * Exposes one String value as an RxJava Single.
 */
package pl.lanvovio.dietandtraining.reactive

import io.reactivex.Single

interface StringSource {
    val values: Single<String>
}
