/*
 * Reactive source of remote-config values: title, subtitle and description texts, a version code
 * and a pricing design style, each as an RxJava Observable.
 */
package pl.lanvovio.dietandtraining.links

import io.reactivex.Observable
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

interface RemoteConfigProvider {
    fun getTitle(): Observable<String>
    fun getSubtitle(): Observable<String>
    fun getDescription(): Observable<String>
    fun getVersionCode(): Observable<Int>
    fun getPricing(): Observable<PricingDesignStyle>
}
