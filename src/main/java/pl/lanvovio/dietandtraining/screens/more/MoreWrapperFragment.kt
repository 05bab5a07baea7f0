/*
 * Base of the More screen: it hosts child screens and is the view for MorePresenter. Child
 * fragments report clicks through the listener interfaces implemented here. Most clicks go through
 * the presenter, which calls a view method that swaps the child with replaceFragment, while
 * message clicks go straight to the host activity. Lifecycle order matters: onCreate injects
 * dependencies and binds the host listener, onCreateView inflates the binding, and onViewCreated
 * attaches the presenter and shows the first child.
 */
package pl.lanvovio.dietandtraining.screens.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ContainerBinding
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.common.BaseFragment
import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.ui.more.menu.messages.MessagesFragment
import pl.lanvovio.dietandtraining.submenu.AdditionalSubMenuFragment
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment2

abstract class MoreWrapperFragment : BaseFragment<MoreWrapperView>(),
    MoreWrapperView,
    AdditionalSubMenuFragment.Companion.AdditionalSubMenuFragmentListener,
    MessagesFragment.Companion.MessagesFragmentListener {

    @Inject
    lateinit var presenter: MorePresenter

    @Inject
    lateinit var navigator: PreferencesStore

    override fun getContainerId(): Int = R.id.flContainer

    private lateinit var binding: ContainerBinding
    /**
     * Host activity, cast in initListener. It is protected so MoreFragment can forward back
     * presses.
     */
    protected lateinit var listener: MoreWrapperListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching must come first, because the presenter's view calls are null-safe and do
        // nothing without an attached view.
        attachPresenter(presenter)
        presenter.onViewReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, before onViewCreated reads the lateinit presenter.
        BaseApplication.getComponent().injectMoreWrapperFragment(this)
        initListener()
    }

    /**
     * Also serves as the menu fragment's refresh callback: presenter.openDietScreen ends in
     * showDietScreen, which replaces the child with MessagesFragment.
     */
    open fun refresh() {
        presenter.openDietScreen()
    }

    private fun initListener() {
        try {
            // A context of the wrong type, or a null one, fails the cast, and either way a
            // ClassCastException naming the context is thrown.
            listener = context as MoreWrapperListener
        } catch (e: Exception) {
            throw ClassCastException(context.toString() + " must implement " +
                    "MoreWrapperFragmentListener")
        }
    }

    override fun showDietScreen() {
        replaceFragment(MessagesFragment.newInstance(), true)
    }

    override fun openSubScreen(position: Int) {
        replaceFragment(AdditionalSubMenuFragment.newInstance(position), true)
    }

    /**
     * Makes a round trip: presenter.openWebView calls back into openWebView below, which adds
     * WebViewFragment2.
     */
    override fun onWebViewClick(url: Url, title: String) {
        presenter.openWebView(url, title)
    }

    override fun onMessageClick(message: Message) {
        listener.onMessage(message)
    }

    override fun openPricing() {
        // Nothing starts when the fragment is detached. The result is delivered to the activity,
        // not to this fragment.
        val activity = activity
        activity?.startActivityForResult(
            PricingActivity.createIntent(activity, true),
            255
        )
    }

    override fun openWebView(url: Url, title: String) {
        replaceFragment(WebViewFragment2.newInstance(url, title), true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_wrapper, container, false)
        return binding.root
    }

}
