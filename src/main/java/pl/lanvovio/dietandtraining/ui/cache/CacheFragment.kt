/*
 * A fragment holding an optional map that it empties whenever its view is destroyed.
 */
package pl.lanvovio.dietandtraining.ui.cache

import androidx.fragment.app.Fragment
import java.util.HashMap

class CacheFragment : Fragment() {

    private var cache: HashMap<*, *>? = null

    fun clearCache() {
        // Does nothing while the map is still null.
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
