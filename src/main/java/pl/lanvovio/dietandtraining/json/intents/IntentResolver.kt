package pl.lanvovio.dietandtraining.json.intents

import android.content.Intent
import io.reactivex.Observable
import pl.lanvovio.dietandtraining.links.DynamicLink

/**
 * Maps an incoming intent to a DynamicLink wrapped in an Observable.
 */
interface IntentResolver {
    fun resolve(intent: Intent): Observable<DynamicLink>
}
