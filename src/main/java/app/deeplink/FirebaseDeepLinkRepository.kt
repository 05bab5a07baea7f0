/*
 * Turns an incoming Intent into at most one DynamicLink by asking Firebase Dynamic Links for
 * pending link data and bridging the task callbacks into an RxJava Observable. On success with a
 * link it emits the link and its path, then completes.
 */
package app.deeplink

import android.content.Intent
import pl.lanvovio.dietandtraining.json.intents.IntentResolver
import pl.lanvovio.dietandtraining.links.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.Observable

class FirebaseDeepLinkRepository : IntentResolver {

    override fun resolve(intent: Intent): Observable<DynamicLink> {
        return Observable.create {
            val task = FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
            task.addOnSuccessListener { data: PendingDynamicLinkData? ->
                if (data?.link != null) {
                    it.onNext(
                            DynamicLink(
                                    data.link!!,
                                    data.link!!.path
                            )
                    )
                    it.onComplete()
                } else it.onComplete()
            }
            // Failures complete the stream silently, so subscribers never receive an error and see
            // the same outcome as an intent without a link.
            task.addOnFailureListener { _: Exception ->
                it.onComplete()
            }
        }
    }
}
