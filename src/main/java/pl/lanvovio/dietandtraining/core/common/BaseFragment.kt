/*
 * Base for fragments that host child fragments in one container named by the subclass.
 * replaceFragment swaps children into that container with or without a back-stack entry. On back
 * navigation, a child that handles the press itself goes first, then the child back stack is
 * popped.
 */
package pl.lanvovio.dietandtraining.core.common

import androidx.fragment.app.Fragment
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.mvp.BaseView

abstract class BaseFragment<T : BaseView> : pl.lanvovio.dietandtraining.mvp.BaseFragment<T>() {

    abstract fun getContainerId(): Int

    /**
     * True only when the fragment now in the container is an mvp BaseFragment and its own
     * allowsBackNavigation returns true, so the check recurses down nested containers.
     */
    private fun hasChildBackHandler() = childFragmentManager.findFragmentById(getContainerId())
        .let { it is pl.lanvovio.dietandtraining.mvp.BaseFragment<*> && it.allowsBackNavigation() }

    /**
     * The || short-circuits, so the child back stack is left alone when a child handles the press.
     * Otherwise, with 2 entries it pops one and returns true; with 0 it returns false without
     * popping.
     */
    override fun allowsBackNavigation(): Boolean = hasChildBackHandler() || childFragmentManager.backStackEntryCount
        .let { it > 0 }.also { if (it) popBackStackSafely() }

    fun popBackStackSafely() {
        // Skips the pop when the fragment has no activity or the activity is destroyed or
        // finishing.
        if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) childFragmentManager.popBackStack()
    }

    protected fun replaceFragment(
        fragment: Fragment?,
        addToBackStack: Boolean,
        tag: String? = null,
        animate: Boolean = true
    ) {
        val transaction = childFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(
                R.anim.cover_up_left_in,
                R.anim.cover_up_left_out,
                R.anim.cover_up_right_in,
                R.anim.cover_up_right_out
            )
        } else {
            // No enter or pop animations; only the outgoing fragment fades.
            transaction.setCustomAnimations(
                0,
                R.anim.fragment_fade_exit,
                0,
                0
            )
        }
        if (addToBackStack) {
            // A null fragment throws NullPointerException here. The tag names both the fragment
            // and the back-stack entry.
            transaction.replace(getContainerId(), fragment!!, tag)
            transaction.addToBackStack(tag)
        } else {
            transaction.replace(getContainerId(), fragment!!, tag)
        }
        transaction.commit()
    }
}
