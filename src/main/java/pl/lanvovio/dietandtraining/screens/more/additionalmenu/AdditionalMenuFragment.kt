/*
 * Shows the top-level More menu as a list with a header, a badge and the app version, and turns
 * taps into navigation. MenuPresenter loads the data and receives the clicks. It answers through
 * the AdditionalMenuView methods here, which fill the adapter, set the badge, toggle progress,
 * show the logout dialog or copy to the clipboard. Navigation leaves through the parent fragment's
 * AdditionalMenuFragmentListener, so this fragment must be a child of one that implements it, such
 * as MoreFragment. Setup is split: the listener is bound in onCreate; injection, presenter attach
 * and inflation happen in onCreateView; and click wiring plus the first menu load happen in
 * onActivityCreated.
 */
package pl.lanvovio.dietandtraining.screens.more.additionalmenu

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.MenuBaseBinding
import pl.lanvovio.dietandtraining.core.DataBindingAdapter
import pl.lanvovio.dietandtraining.core.OnItemClickListener
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.network.KnowledgePaths
import pl.lanvovio.dietandtraining.json.config.AppVersion
import com.afollestad.materialdialogs.MaterialDialog
import pl.lanvovio.dietandtraining.ui.sync.SyncType
import pl.lanvovio.dietandtraining.ui.sync.SynchronizationActivity
import pl.lanvovio.dietandtraining.binding.ToolbarBinding
import pl.lanvovio.dietandtraining.json.navigation.gone
import pl.lanvovio.dietandtraining.json.navigation.setMargins
import pl.lanvovio.dietandtraining.json.navigation.show
import pl.lanvovio.dietandtraining.json.navigation.setVisibilityWithFade as fadeVisibility

class AdditionalMenuFragment : BaseFragment<AdditionalMenuView>(), AdditionalMenuView {

  override fun getDialogMessageResId() = R.string.label_login_progress

  @Inject
  lateinit var presenter: MenuPresenter

  private lateinit var binding: MenuBaseBinding
  /**
   * Created with the fragment rather than the view, so it outlives view recreation, and
   * onActivityCreated attaches it to each new RecyclerView.
   */
  private val adapter = DataBindingAdapter<AdditionalMenu>(R.layout.item_additional_menu, 10)

  /**
   * Parent fragment bound in onCreate, through which every outgoing navigation call passes.
   */
  private lateinit var listener: AdditionalMenuFragmentListener

  private fun onRefreshRequested() {
    listener.refresh()
  }

  private fun initListener() {
    try {
      // With no parent, parentFragment is null and the cast fails as well, giving "null must
      // implement ..."; a parent of the wrong type fails the same way.
      listener = parentFragment as AdditionalMenuFragmentListener
    } catch (e: Exception) {
      throw ClassCastException(parentFragment.toString() + " must implement " +
        "AdditionalMenuFragmentListener")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initListener()
  }

  override fun getHostActivity(): Activity = requireActivity()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // Injection and attach happen here, so the presenter is ready before onActivityCreated calls
    // loadMenu.
    BaseApplication.getComponent().injectAdditionalMenuFragment(this)
    attachPresenter(presenter)
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additional_menu, container,
      false)
    // Pushes the toolbar below the status bar and the action bar; for example, 24 + 56 gives a top
    // margin of 80. This is skipped when there is no baseActivity.
    baseActivity?.let { activity ->
      with(binding.toolbarLayout) {
        setMargins2(toolbarContainer,
          topMargin = activity.statusBarHeight + activity.actionBarSize)
      }
    }
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Maps the adapter position back to its item, and the cast expects every item to be an
    // AdditionalMenu.
    adapter.setOnItemClickListener(object : OnItemClickListener {
      override fun onItemClick(position: Int) {
        onMenuItemSelected(adapter.getItem(position) as AdditionalMenu)
      }
    })
    with(binding) {
      toolbarLayout.title.setText(R.string.more_title)
      with(recyclerView) {
        setNestedScrollingEnabled(false)
        layoutManager = LinearLayoutManager(this@AdditionalMenuFragment.context)
        adapter = this@AdditionalMenuFragment.adapter
      }
      // A header tap reloads through presenter.onMenuClosed, while a footer tap asks the parent to
      // refresh, which in MoreFragment swaps in MessagesFragment.
      topContainer.setOnClickListener {
        reloadMenu()
      }
      bottomContainer.setOnClickListener {
        onRefreshRequested()
      }
      tvAppVersion.text = AppVersion.versionName
      rootLayout.setOnClickListener {
        presenter.logDeviceToken()
      }
    }
    // Runs last, once the list, the adapter and the click handlers are in place.
    presenter.loadMenu()
  }

  override fun setBadgeCount(count: Int) {
    // The badge is hidden for zero or negative counts, but the text is set regardless: 3 shows
    // "3", while 0 hides the badge.
    binding.rlBadge.visibility = if (count > 0) View.VISIBLE else View.GONE
    binding.tvBadgeCount.text = count.toString()
  }

  /**
   * Holds whatever setDialog receives and is returned by getDialog. It is null until set.
   */
  private var progressDialog: MaterialDialog? = null

  override fun getDialog(): MaterialDialog? = progressDialog

  override fun setDialog(dialog: MaterialDialog?) {
    progressDialog = dialog
  }

  override fun openWebView(url: Url, title: String) {
    listener.onWebViewClick(url, title)
  }

  override fun showMenuItems(items: List<AdditionalMenu>) {
    adapter.replaceItems(items)
  }

  override fun closeScreen() {
    listener.goBack()
  }

  override fun showLogoutDialog() {
    val builder = AlertDialog.Builder(requireContext())
    with(builder) {
      setTitle(R.string.warning_ex)
      setMessage(R.string.msg_logout_question)
      setNegativeButton(R.string.more_logout_cancel, null)
      setPositiveButton(R.string.logout, object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
          presenter.logout()
        }
      })
      show()
    }
  }

  override fun showProgressDialog() {
    // Progress here swaps views inside the layout rather than opening a dialog.
    setGone(binding.content)
    setVisible(binding.progress)
  }

  override fun hideProgressDialog() {
    with(binding) {
      // Alpha is set to 0 before showing, so the content does not appear at full opacity before
      // its 200 ms fade-in. Both fades run together.
      content.alpha = 0f
      setVisible(content)
      setVisibilityWithFade(content, true, 200L)
      setVisibilityWithFade(progress, false, 200L)
    }
  }

  override fun copyToClipboard(prefix: String, data: String, messageResId: Int) {
    // If the clipboard service is unavailable, the clip is skipped but the toast still shows. The
    // prefix becomes the clip's label.
    val clipboard = getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText(prefix, data)
    clipboard?.let {
      it.setPrimaryClip(clip)
    }
    toast(messageResId)
  }

  private fun openPricingFromMenu() {
    listener.openPricingScreen()
  }

  private fun openParentMenu(position: Int) {
    listener.openSubMenu(position)
  }

  private fun reloadMenu() {
    presenter.onMenuClosed()
  }

  private fun onMenuItemSelected(menu: AdditionalMenu) {
    // The presenter hears of every tap first, including types the when below ignores.
    presenter.onMenuItemClick(menu)
    // The first match wins. A "native" item with any other tabName, or an unknown type, reaches
    // only the presenter.
    when {
      menu.type == "webview" -> openWebView(Url(menu.baseUrl), menu.title)
      menu.type == "native" && menu.tabName == "buy-diet" -> openPricingFromMenu()
      menu.type == "native" && menu.tabName == AdditionalMenu.tabSync -> startActivity(SynchronizationActivity.createIntent(requireContext(), SyncType.TRAININGS))
      // In MoreFragment, this opens AdditionalSubMenuFragment for that position via the presenter.
      menu.type == "parent" -> openParentMenu(menu.position)
    }
  }

  /**
   * Called by MoreFragment.openArticles. A null slug opens knowledgePath; otherwise the slug is
   * appended to knowledgeSlashPath. knowledgePath is always the first argument.
   */
  fun openKnowledgeArticle(subScreen: String, slug: String?) {
    val path = if (slug == null) KnowledgePaths.knowledgePath else KnowledgePaths.knowledgeSlashPath + slug
    presenter.navigateToMenuEntry(KnowledgePaths.knowledgePath, path)
  }

  companion object {

    fun newInstance(): AdditionalMenuFragment {
      return AdditionalMenuFragment()
    }

    /**
     * The parent (MoreFragment) handles the menu's navigation.
     */
    interface AdditionalMenuFragmentListener {
      /**
       * Called for "parent" items with the item's position.
       */
      fun openSubMenu(position: Int)
      /**
       * Called from the footer tap.
       */
      fun refresh()
      /**
       * Called when the presenter asks to close the screen.
       */
      fun goBack()
      /**
       * Called for the native "buy-diet" item.
       */
      fun openPricingScreen()
      /**
       * Called for "webview" items with the item's baseUrl and title.
       */
      fun onWebViewClick(url: Url, title: String)
    }
  }

}

// Names the fragment uses for the binding's fields and the view helpers.
private val MenuBaseBinding.toolbarLayout get() = toolbarBinding
private val ToolbarBinding.title get() = titleView
private val MenuBaseBinding.tvAppVersion get() = headerText
private val MenuBaseBinding.rlBadge get() = badgeLayout
private val MenuBaseBinding.tvBadgeCount get() = versionText
/**
 * content and progress are the two views that showProgressDialog and hideProgressDialog swap.
 */
private val MenuBaseBinding.content get() = scrollView
private val MenuBaseBinding.progress get() = divider
private val AppVersion.versionName get() = getVersionName()
private fun AdditionalMenuFragment.toast(resId: Int) = showToast(resId)
private fun setGone(view: View) = view.gone()
private fun setVisible(view: View) = view.show()
private fun setVisibilityWithFade(view: View, visible: Boolean, duration: Long) = view.fadeVisibility(visible, duration)
/**
 * The left, right and bottom margins are reset to zero rather than kept.
 */
private fun setMargins2(view: View, topMargin: Int) = view.setMargins(0, topMargin, 0, 0)
