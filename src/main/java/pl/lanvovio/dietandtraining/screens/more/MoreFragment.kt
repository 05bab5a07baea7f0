/*
 * Concrete More screen that adds the handlers the embedded AdditionalMenuFragment calls into, on
 * top of the navigation in MoreWrapperFragment. Pricing, sub-menu and article requests pass
 * through the presenter, which calls back into this fragment as its view. Back goes straight to
 * the host listener.
 */
package pl.lanvovio.dietandtraining.screens.more

import pl.lanvovio.dietandtraining.screens.more.additionalmenu.AdditionalMenuFragment

class MoreFragment : MoreWrapperFragment(), AdditionalMenuFragment.Companion.AdditionalMenuFragmentListener {

    override fun openPricingScreen() {
        presenter.openPricing()
    }

    override fun showAdditionalMenu() {
        replaceFragment(AdditionalMenuFragment.newInstance(), false)
    }

    override fun openSubMenu(position: Int) {
        presenter.openSubScreen(position)
    }

    /**
     * Only "subscreen_articles" is routed, and any other name is ignored.
     */
    fun openSubScreenWithArgument(subScreen: String, slug: String?) {
        when (subScreen) {
            "subscreen_articles" -> presenter.openArticles(slug)
        }
    }

    override fun openArticles(slug: String?) {
        // Does nothing when no AdditionalMenuFragment is among the child fragments.
        childFragmentManager.fragments.find { it is AdditionalMenuFragment }?.let {
            (it as? AdditionalMenuFragment)?.openKnowledgeArticle("subscreen_articles", slug)
        }
    }

    override fun goBack() {
        listener.onBack()
    }

    companion object {
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

}
