/*
 * Shows one AnnouncementAction in a dialog-style layout. newInstance stores the action in the
 * arguments bundle, onCreate injects and attaches the presenter, onCreateView inflates the
 * binding, and onViewCreated reads the action back and has the presenter fill the view through the
 * AnnouncementView setters. Button taps go to whichever listener the host has assigned, and with
 * none assigned a tap does nothing. The toolbar title comes from the same action once the activity
 * exists.
 */
package pl.lanvovio.dietandtraining.ui.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil

import javax.inject.Inject

import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.BaseDialogBinding
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import timber.log.Timber

class AnnouncementFragment: BaseFragment<AnnouncementView>(), AnnouncementView {

  companion object {

    private const val EXTRA_ANNOUNCEMENT_ACTION = "extra-announcement-action"

    /**
     * The action travels in arguments, not a field, so it survives the fragment being recreated
     * from saved state.
     */
    fun newInstance(action: AnnouncementAction) = AnnouncementFragment().apply {
      arguments = createBundle(action)
      Timber.d("Announcement appearing with action $action")

    }

    private fun createBundle(action: AnnouncementAction): Bundle = Bundle().apply {
      putParcelable(EXTRA_ANNOUNCEMENT_ACTION, action)
    }

    interface PrimaryActionListener {
      fun onPrimaryAction()
    }

    interface SecondaryActionListener {
      fun onSecondaryAction()
    }
  }

  /**
   * Filled in onCreate; reading it earlier throws because it is lateinit.
   */
  @Inject lateinit var announcementPresenter: AnnouncementPresenter

  var primaryActionListener: PrimaryActionListener? = null

  var secondaryActionListener: SecondaryActionListener? = null

  /**
   * Set in onCreateView; the setters' !! hold because present is only called from onViewCreated,
   * after inflation.
   */
  private var binding: BaseDialogBinding? = null

  override fun setActionText(@StringRes textRes: Int) {
    binding!!.btAnnouncementAction.text = getString(textRes)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A fragment built without newInstance has no action and fails here instead of showing an
    // empty screen.
    val announcementAction = arguments?.getParcelable<AnnouncementAction>(EXTRA_ANNOUNCEMENT_ACTION)!!

    announcementPresenter.present(announcementAction)

  }

   override fun setSubtitle(@StringRes textRes: Int) {
    binding!!.tvAnnouncementSubtitle.text = getString(textRes)
  }

  override fun setAdditionalActionText(@StringRes textRes: Int) {

    binding!!.btAnnouncementAdditionalAction.text = getString(textRes)
    // The second button gets its click handler only here, so it is wired and made visible only for
    // actions with additional text.
    binding!!.btAnnouncementAdditionalAction.setOnClickListener { secondaryActionListener?.onSecondaryAction() }
    binding!!.btAnnouncementAdditionalAction.visibility = View.VISIBLE

  }

  override fun setTitle(@StringRes textRes: Int) {
    binding!!.tvAnnouncementTitle.text = getString(textRes)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val announcementAction = arguments?.getParcelable<AnnouncementAction>(EXTRA_ANNOUNCEMENT_ACTION)!!
    // The title needs the host activity, so it is set here from a second read of the same
    // argument.
    requireActivity().title = getString(announcementAction.toolbarTitleRes)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    BaseApplication.getComponent().injectAnnouncementFragment(this)

    // Must follow injection, since it reads the lateinit presenter.
    attachPresenter(announcementPresenter)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

    // Inflates fragment_announcement as a BaseDialogBinding without attaching it; the fragment
    // manager adds the returned root itself.
    binding = DataBindingUtil.inflate<BaseDialogBinding>(inflater, R.layout.fragment_announcement, container, false)
        .apply {


          btAnnouncementAction.setOnClickListener { primaryActionListener?.onPrimaryAction() }


        }

    return binding!!.root

  }

  /**
   * Resources.getDrawable without a theme is deprecated, hence the suppression.
   */
  @Suppress("DEPRECATION")
  override fun setImage(@DrawableRes imageRes: Int) {
    binding!!.iconView.setImageDrawable(resources.getDrawable(imageRes))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}

// Names this screen uses for the dialog binding's views.
private val BaseDialogBinding.btAnnouncementAction get() = positiveButton
private val BaseDialogBinding.btAnnouncementAdditionalAction get() = negativeButton
private val BaseDialogBinding.tvAnnouncementTitle get() = titleView
private val BaseDialogBinding.tvAnnouncementSubtitle get() = messageView
