package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.binding.MainNavigationBinding
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment

/**
 * The main screen under the name its callers use.
 */
typealias MainScreen = BaseMainActivity

val MainNavigationBinding.content
    get() = container

val MainNavigationBinding.menuPager
    get() = viewPager

// The web page calls the main screen makes, under the web fragment's names.
fun WebViewFragment.loadPageWithTitle(url: String?, title: String) = navigateTo(url, title)

fun WebViewFragment.openMoreScreen(url: String, title: String?) = navigateTo(url, title ?: "")

fun WebViewFragment.goBack() = allowsBackNavigation()

fun WebViewFragment.reload() = reloadPage()

fun WebViewFragment.showBackButton() = showBackNavigation()
