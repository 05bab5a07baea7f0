/*
 * Callbacks for toggling a loading state, opening a titled web page and reporting an error.
 */
package pl.lanvovio.dietandtraining.screens.more.additionalmenu

interface MenuActions {
    fun showLoading()
    fun hideLoading()
    fun openWebPage(url: String, title: String)
    fun showError()
}
