/*
 * Callbacks the presenter uses to close the screen, step the pager back and test for the first
 * page.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import pl.lanvovio.dietandtraining.mvp.BaseView

interface OnboardingView : BaseView {

    fun close()

    fun previousPage()

    fun isFirstPage(): Boolean
}
