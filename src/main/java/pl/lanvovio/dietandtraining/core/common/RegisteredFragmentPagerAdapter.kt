/*
 * Pager adapter that remembers which fragment is live at each position, so callers can reach the
 * page fragments the manager has created.
 */
package pl.lanvovio.dietandtraining.core.common

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
abstract class RegisteredFragmentPagerAdapter(fragmentManager: FragmentManager?) :
    FragmentPagerAdapter(fragmentManager!!, 1) {
    /**
     * Holds only pages between instantiateItem and destroyItem; other positions give null.
     */
    private val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Super may hand back a fragment the manager already holds, so recording here also covers
        // reused fragments.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    fun getRegisteredFragment(position: Int): Fragment? {
        return fragments.get(position)
    }
}
