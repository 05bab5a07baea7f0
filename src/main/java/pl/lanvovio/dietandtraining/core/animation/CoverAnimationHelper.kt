/*
 * Loads a fragment transition animation and moves the fragment's view on the Z axis while it runs,
 * so it draws above or below the other fragment. loadAnimation returns null when animations are
 * disabled, nextAnim is 0, or the resource is missing. Otherwise it attaches a listener that saves
 * the view's translationZ at start and restores it 16 ms after the end. The saved value lives
 * inside that listener, so each returned Animation keeps its own copy.
 */
package pl.lanvovio.dietandtraining.core.animation

import android.content.res.Resources
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import timber.log.Timber

object CoverAnimationHelper {

    /**
     * Animations listed here send the view behind its sibling (-10) instead of in front (10).
     */
    private val animIds =
        listOf(R.anim.cover_up_right_in)

    fun loadAnimation(enabled: Boolean, nextAnim: Int, fragment: Fragment): Animation? {
        if (!enabled || nextAnim == 0) return null

        val animation: Animation = try {
            AnimationUtils.loadAnimation(fragment.context, nextAnim)
        } catch (e: Resources.NotFoundException) {
            Timber.d(e, "Cant find animation resource")
            return null
        }

        animation.setAnimationListener(object : Animation.AnimationListener {
            private var origTranslationX: Float = 0.toFloat()

            override fun onAnimationStart(animation: Animation) {
                // Skips the change for a detached or removing fragment, leaving origTranslationX
                // at 0.
                val view = fragment.view ?: return
                if (fragment.isRemoving) return

                origTranslationX = ViewCompat.getTranslationZ(view)
                if (!animIds.contains(nextAnim)) {
                    ViewCompat.setTranslationZ(view, 10f)
                } else {
                    ViewCompat.setTranslationZ(view, -10f)
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // Restore the saved value shortly after the animation, if the view still exists
                fragment.view?.postDelayed({
                    val viewAfterAnimation = fragment.view ?: return@postDelayed
                    if (!fragment.isRemoving) {
                        ViewCompat.setTranslationZ(viewAfterAnimation, origTranslationX)
                    }
                }, 16)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        return animation
    }
}
