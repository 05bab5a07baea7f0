/*
 * Shows notification messages in a RecyclerView and switches between the list, an empty-text state
 * and a no-internet state as MessagesPresenter calls its MessagesView methods. In onCreate it
 * requires the parent fragment to implement MessagesFragmentListener. Opening a message or URL is
 * forwarded to that listener. onActivityCreated injects the presenter, wires the list and refresh
 * button, then attaches and starts the presenter. That order matters because start can call
 * showMessages, which needs the adapter in place.
 */
package pl.lanvovio.dietandtraining.ui.more.menu.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import javax.inject.Inject

import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.RecyclerScreenBinding
import pl.lanvovio.dietandtraining.binding.ToolbarBinding
import pl.lanvovio.dietandtraining.json.navigation.gone
import pl.lanvovio.dietandtraining.json.navigation.show as visible
import pl.lanvovio.dietandtraining.core.DataBindingAdapter
import pl.lanvovio.dietandtraining.core.OnItemClickListener
import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BaseFragment

class MessagesFragment : BaseFragment<MessagesView>(), MessagesView {

    @Inject
    lateinit var presenter: MessagesPresenter

    private lateinit var binding: RecyclerScreenBinding

    private lateinit var listener: MessagesFragmentListener
    /**
     * Rows are bound through the item_message layout; the same adapter instance is reused across
     * refreshes via replaceItems.
     */
    private val messageAdapter = DataBindingAdapter<Message>(R.layout.item_message, 11)

    override fun showMessages(messages: ArrayList<Message>) {
        // An empty list shows the no-content text while the recycler stays visible.
        binding.textNoContent.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        binding.noIntenrnetState.gone()
        binding.recyclerView.visible()
        messageAdapter.replaceItems(messages)
    }

    override fun showNoInternet() {
        binding.noIntenrnetState.visible()
        binding.textNoContent.gone()
        binding.recyclerView.gone()
    }

    override fun openMessage(message: Message) {
        listener.onMessageClick(message)
    }

    override fun openUrl(url: Url) {
        listener.onWebViewClick(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_messages, container, false)
        with(binding) {
            toolbarLayout.titleView.setText(R.string.notifications_title)
            // Toolbar sizing and the back icon are set up only when baseActivity is non-null;
            // otherwise only the title is set.
            baseActivity?.let {
                with(toolbarLayout) {
                    with(toolbarContainer) {
                        val params = layoutParams
                        // The height covers both bars. For example, an action bar size of 56 and a
                        // status bar height of 24 give 80.
                        params.height = it.actionBarSize + it.statusBarHeight
                        layoutParams = params
                    }
                    with(toolbarIcon) {
                        visible()

                        setOnClickListener {
                            // Pops the parent fragment's child back stack, leaving this screen
                            // when it was pushed there.
                            this@MessagesFragment.parentFragment?.childFragmentManager?.popBackStack()
                        }
                    }
                }
            }
        }
        return binding.root
    }

    fun getScreenName(): String {
        return MessagesFragment::class.java.simpleName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first because presenter is lateinit; reading it earlier throws
        // UninitializedPropertyAccessException.
        BaseApplication.getComponent().injectMessagesFragment(this)
        setupRecyclerView()
        attachPresenter(presenter)
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolving the listener in onCreate ensures it is set before the presenter can call
        // openMessage or openUrl.
        attachListener()
    }

    private fun attachListener() {
        // Any cast failure, including a null parent, is rethrown as a ClassCastException that
        // names the parent.
        listener = try {
            parentFragment as MessagesFragmentListener
        } catch (e: Exception) {
            throw ClassCastException(parentFragment.toString()
                    + " must implement MessagesFragmentListener")
        }
    }

    private fun setupRecyclerView() {
        binding.refreshButton.setOnClickListener {
            presenter.refresh()
        }
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            this.adapter = messageAdapter
        }

        messageAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The adapter returns the item untyped, so it is cast back to Message.
                selectMessage(messageAdapter.getItem(position) as Message)
            }
        })
    }

    private fun selectMessage(message: Message) {
        presenter.onMessageSelected(message)
    }

    companion object {
        fun newInstance(): MessagesFragment {
            return MessagesFragment()
        }

        /**
         * Callback interface that the host of this fragment must implement
         * to receive its events.
         */
        interface MessagesFragmentListener {
            /**
             * title defaults to an empty string, so openUrl forwards only the URL.
             */
            fun onWebViewClick(url: Url, title : String = "")
            fun onMessageClick(message: Message)
        }
    }
}

/**
 * Gives the toolbar's logoView the name toolbarIcon within this file only.
 */
private val ToolbarBinding.toolbarIcon get() = logoView
