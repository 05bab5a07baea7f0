/*
 * Shows one submenu as a list, either loaded from the database by position or taken from a
 * parcelable list in the arguments. In onCreate the parent fragment is cast to the click listener.
 * onCreateView injects and attaches the presenter, inflates the binding and sets up the toolbar,
 * so the binding exists before onViewCreated uses it. onViewCreated hands the arguments to the
 * presenter, which calls back setItems and setTitle. A tapped row goes to the presenter, and the
 * presenter calls openWebView, which passes the url and title on to the parent.
 */
package pl.lanvovio.dietandtraining.submenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.BaseRecyclerBinding
import pl.lanvovio.dietandtraining.binding.ToolbarBinding
import pl.lanvovio.dietandtraining.json.navigation.show
import pl.lanvovio.dietandtraining.core.DataBindingAdapter
import pl.lanvovio.dietandtraining.core.OnItemClickListener
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BaseFragment

class AdditionalSubMenuFragment : BaseFragment<SubMenuView>(), SubMenuView {
    @Inject
    lateinit var presenter: SubMenuPresenter

    private lateinit var binding: BaseRecyclerBinding
    /**
     * Set in onCreate and used only by openWebView, so this fragment has to be added as a child of
     * a fragment that implements the interface.
     */
    private lateinit var listener: AdditionalSubMenuFragmentListener
    /**
     * Created on the first setItems call. The click listener reads this property at click time, so
     * it always works against the current adapter.
     */
    private lateinit var adapter: DataBindingAdapter<*>

    companion object {
        // Only the position is stored here. "arg_title" and "arg_items" are then absent, so the
        // title starts empty and the presenter loads the menu by this position.
        fun newInstance(position: Int) = AdditionalSubMenuFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_POSITION, position)
            }
        }

        private const val EXTRA_POSITION = "extra_position"

        interface AdditionalSubMenuFragmentListener {
            fun onWebViewClick(url: Url, title: String)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so a wrong parent fails before any view is built.
        attachListener()
    }

    private fun attachListener() {
        try {
            // A null parent, or one that does not implement the interface, makes this cast throw.
            // It is rethrown as a ClassCastException that names the parent.
            listener = parentFragment as AdditionalSubMenuFragmentListener
        } catch (e: Exception) {
            throw ClassCastException(parentFragment.toString() + " must implement AdditionalSubMenuFragmentListener")
        }
    }

    private fun setupToolbar() {
        // The whole toolbar setup is skipped when baseActivity is null.
        baseActivity?.apply {
            binding.toolbarLayout.apply {
                // Only the bottom padding changes. For example, 24 + 56 gives 80 px, and left, top
                // and right keep their values.
                toolbarContainer.setPaddings(paddingBottom = statusBarHeight + actionBarSize)
                toolbarIcon.setVisible()
                toolbarIcon.setOnClickListener {
                    // Pops the parent's child back stack, which holds this submenu, closing it.
                    parentFragment?.childFragmentManager?.popBackStack()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets an initial title. A database load later replaces it through setTitle.
        binding.toolbarLayout.title.text = arguments?.getString("arg_title")
        // With no arguments the position is null, and a missing key gives -1. Both make the
        // presenter use the "arg_items" list instead of the database.
        presenter.showSubMenu(
            arguments?.getInt(EXTRA_POSITION, -1),
            arguments?.getParcelableArrayList("arg_items")
        )
    }

    override fun <T> setItems(items: List<T>) {
        // A new adapter is built for a non-empty list, or when there is none yet; an empty list
        // otherwise reuses the previous adapter and clears it through replaceItems.
        if (items.isNotEmpty() || !this::adapter.isInitialized) {
            // second argument: data binding variable id of the item
            adapter = DataBindingAdapter<T>(R.layout.item_submenu, 10)
        }
        // Set again on every call, because a new adapter may have just been created.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                presenter.onItemClicked(adapter.getItem(position))
            }
        })
        (adapter as DataBindingAdapter<T>).replaceItems(items)

        // The layout manager and adapter are reassigned on every call, so repeated loads rebind
        // the same RecyclerView.
        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = this@AdditionalSubMenuFragment.adapter
        }
    }

    override fun setTitle(title: String) {
        binding.toolbarLayout.title.text = title
    }

    override fun openWebView(url: Url, title: String) {
        listener.onWebViewClick(url, title)
    }

    override fun openWebViewWithTitleRes(url: Url, titleRes: Int) {
        // Resolves the string resource, then takes the same path as openWebView.
        openWebView(url, getString(titleRes))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must come before attachPresenter, because the presenter is a lateinit field filled by
        // injection.
        BaseApplication.getComponent().injectAdditionalSubMenuFragment(this)
        attachPresenter(presenter)
        // Assigned before setupToolbar, which reads the toolbar from this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additional_submenu, container, false)
        setupToolbar()
        return binding.root
    }
}

// Names the fragment uses for the toolbar binding's fields and the view helpers.
private val ToolbarBinding.title get() = titleView
private val ToolbarBinding.toolbarIcon get() = logoView
private fun View.setPaddings(paddingBottom: Int) = setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
private fun View.setVisible() = show()
