package app.deeplink

import android.content.Intent
import pl.lanvovio.dietandtraining.json.intents.IntentResolver
import pl.lanvovio.dietandtraining.links.DynamicLink
import m.a.k_2

class FirebaseDeepLinkRepository : IntentResolver {

    override fun resolve(intent: Intent): k_2<DynamicLink> {
        return k_2.f {
            val task = com.google.firebase.f.a.b()
                    .a(intent)
            // Every path ends with it.a(); it.d(...) is called only when data?.a() is non-null.
            task.addOnSuccessListener { data: com.google.firebase.f.b? ->
                if (data?.a() != null) {
                    it.d(
                            DynamicLink(
                                    data.a()!!,
                                    data.a()!!.path
                            )
                    )
                    it.a()
                } else it.a()
            }
            // The exception is not passed on, so a failure ends like a success without data.
            task.addOnFailureListener { _: Exception ->
                it.a()
            }
        }
    }
}
