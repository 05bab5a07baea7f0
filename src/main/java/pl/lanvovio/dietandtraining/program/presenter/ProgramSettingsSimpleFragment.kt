/*
 * Program settings screen: a lector switch, a Spotify switch, a column of intensity radio rows
 * (hidden for yoga programs) and a reset-data button. Dependencies are injected and the presenter
 * attached in onCreate; the binding is built in onCreateView; onViewCreated asks the presenter to
 * load preferences, and the presenter fills the controls back through the SpotifyView callbacks
 * such as setConnected, setEnabled and showProgress. Saving sends both switch states and the
 * intensity index to the presenter, which answers through setSpotifyLoading. That call either
 * finishes a hosting ProgramSettingsActivity with a result or tells the parent fragment's
 * listener. Turning the Spotify switch on starts a SpotifyAuth login whose code goes to the
 * presenter; showTokens then stores the tokens and checks for a premium account.
 */
package pl.lanvovio.dietandtraining.program.presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.jalvito.spotifyplayer.auth.SpotifyAuth
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pl.lanvovio.dietandtraining.binding.ProgramSettingsLayoutBinding
import pl.lanvovio.dietandtraining.binding.ToolbarBinding
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ResetDataBaseBinding
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.common.CheckableFrameLayout
import pl.lanvovio.dietandtraining.core.model.SpotifyTokens
import pl.lanvovio.dietandtraining.mvp.BaseFragment
import pl.lanvovio.dietandtraining.ui.cache.radio.IntensityRadioHelper
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity

class ProgramSettingsSimpleFragment : BaseFragment<SpotifyView>(), SpotifyView {

    /**
     * Field injection needs a mutable field, so the injected members are nullable vars; they are
     * filled in onCreate and then dereferenced with !!, so no lifecycle step before onCreate may
     * use them.
     */
    @Inject
    @JvmField
    var presenter: ProgramSettingsPresenter? = null

    @Inject
    @JvmField
    var spotifyManager: SpotifyAuth? = null

    @Inject
    @JvmField
    var preferences: PreferencesStore? = null

    /**
     * Assigned in onCreateView, so any view callback that arrives before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ResetDataBaseBinding

    /**
     * Set only when there is a parent fragment; requestBack and the non-activity branch of
     * setSpotifyLoading rely on it being set.
     */
    lateinit var listener: ProgramSettingsSimpleFragmentListener

    /**
     * Backing field for getDialog/setDialog, which showProgressDialog and hideProgressDialog use
     * to avoid stacking progress dialogs.
     */
    private var progressDialog: MaterialDialog? = null

    /**
     * Every activity result is forwarded to SpotifyAuth without filtering by request code, because
     * the login started in onViewCreated passes this fragment to SpotifyAuth.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        spotifyManager!!.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * redirect must be non-null or !! throws; true hides the toolbar in onViewCreated.
         */
        fun newInstance(redirect: Boolean?): ProgramSettingsSimpleFragment {
            val fragment = ProgramSettingsSimpleFragment()
            val args = Bundle()
            args.putBoolean("extra-redirect", redirect!!)
            fragment.arguments = args
            return fragment
        }

        /**
         * The date is copied into presenter.date in onCreate, and only when this key is present.
         */
        fun newInstanceWithDate(date: String?, redirect: Boolean?): ProgramSettingsSimpleFragment {
            val fragment = ProgramSettingsSimpleFragment()
            val args = Bundle()
            args.putString("extra-date", date)
            args.putBoolean("extra-redirect", redirect!!)
            fragment.arguments = args
            return fragment
        }

        /**
         * onSettingsFinished is called after a save when the host is not ProgramSettingsActivity;
         * onBackRequested is reached through requestBack.
         */
        interface ProgramSettingsSimpleFragmentListener {
            fun onSettingsFinished()

            fun onBackRequested()
        }
    }

    override fun getDialog(): MaterialDialog? = progressDialog

    override fun setDialog(dialog: MaterialDialog?) {
        progressDialog = dialog
    }

    override fun getLogTag(): String = ProgramSettingsSimpleFragment::class.java.simpleName

    override fun getDialogMessageResId(): Int = R.string.empty_string

    override fun getHostActivity(): Activity = super.requireActivity()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The save menu item runs the same saveSettings as the save button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.menu_save) {
            saveSettings()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Reports a Spotify authorization error and unchecks the Spotify switch; the premium-check
     * error handler in showTokens also ends up here.
     */
    override fun hideProgress() {
        showErrorResource(R.string.player_spotify_authorization_error)
        binding.container.swSpotify.isChecked = false
    }

    override fun hideLoading() {
        showErrorResource(R.string.no_internet_connection)
    }

    /**
     * Treats expiresIn as seconds and stores an absolute expiry in milliseconds: for example
     * expiresIn 3600 is saved as now plus 3,600,000 ms.
     */
    override fun showTokens(spotifyTokens: SpotifyTokens) {
        spotifyManager!!.saveAccessToken(context, spotifyTokens.accessToken)
        spotifyManager!!.saveExpiresIn(context,
                spotifyTokens.expiresIn.times(1000) + System.currentTimeMillis())
        spotifyManager!!.saveRefreshToken(context, spotifyTokens.refreshToken)
        // The premium check runs on the IO scheduler and is observed on the main thread because
        // its handlers touch views.
        spotifyManager!!
                .isPremiumUser(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // A non-premium account keeps the tokens saved but switches Spotify
                            // off and shows an explanation.
                            if (!it) {
                                binding.container.swSpotify.isChecked = false
                                showErrorResource(R.string.program_settings_spotify_non_premium)

                            }
                        },
                        {
                            it.printStackTrace()
                            hideProgress()
                        }
                )
    }

    /**
     * Inside ProgramSettingsActivity the result carries whether the intensity changed and the
     * activity finishes; in any other host the parent's listener is told instead.
     */
    override fun setSpotifyLoading(isIntensityChanged: Boolean) {
        if (activity is ProgramSettingsActivity) {
            val data = Intent()
            data.putExtra("extra-changed-intensity", isIntensityChanged)
            activity!!.setResult(Activity.RESULT_OK, data)
            activity!!.finish()
        } else {
            listener.onSettingsFinished()
        }
    }

    override fun requestBack() {
        listener.onBackRequested()
    }

    /**
     * A login error closes the screen the same way a save does, reporting the intensity as
     * unchanged.
     */
    override fun showLoginError() {
        setSpotifyLoading(false)
    }

    override fun showDisconnected() {
        showMessage(getString(R.string.program_settings_spotify_progress))
    }

    /**
     * Setting a switch programmatically still fires its change listener; for the Spotify switch,
     * setting it to true after onViewCreated has registered the listener starts a login.
     */
    override fun setConnected(connected: Boolean) {
        binding.container.swLector.isChecked = connected
    }

    override fun setEnabled(enabled: Boolean) {
        binding.container.swSpotify.isChecked = enabled
    }

    /**
     * Checks the radio row at intensityIndex; for yoga programs no rows were added, so nothing is
     * done.
     */
    override fun showProgress(intensityIndex: Int) {
        if (!isYogaProgram()) {
            setIntensityChecked(binding.container.llIntensity,
                    intensityIndex)
        }
    }

    /**
     * Builds a new indeterminate progress dialog only when none exists or the previous one is no
     * longer showing.
     */
    override fun showProgressDialog() {
        if (getDialog() == null || !getDialog()!!.isShowing) {
            val context = context!!
            val builder = MaterialDialog.Builder(context)
            builder.progress(true, 0)
            builder.content(R.string.program_settings_simple_deleting_in_progress)
            setDialog(builder.show())
        }
    }

    /**
     * The dialog is dismissed but its reference is kept; the next showProgressDialog sees it as
     * not showing and builds a fresh one.
     */
    override fun hideProgressDialog() {
        if (getDialog() != null) {
            getDialog()!!.dismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_program_settings_simple,
                container, false)
        // Whether intensity rows exist is decided once, from the program-type preference at view
        // creation; saveSettings and showProgress recheck the same preference.
        if (!isYogaProgram()) {
            IntensityRadioHelper.addRadioRows(context!!, binding.container.llIntensity,
                    layoutInflater)
        } else {
            binding.container.llIntensity.visibility = View.GONE
            binding.container.tvTrainingIntensityLevel.visibility = View.GONE
        }

        setSaveClickListener()

        setResetDataClickListener()

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachPresenter, which dereferences presenter with !!.
        BaseApplication.getComponent().injectProgramSettingsSimpleFragment(this)

        attachListener()

        attachPresenter(presenter!!)

        if (arguments != null && arguments!!.containsKey("extra-date")) {
            presenter!!.date = arguments!!.getString("extra-date")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Spotify listener is attached after this call, so a checked state set synchronously
        // while preferences load does not start a login.
        presenter!!.loadPreferences()

        // Reset controls are shown only outside ProgramSettingsActivity.
        hideResetDataViews()
        // Only switching on starts a login; switching off does nothing here, and the unchecked
        // state is simply sent on save.
        binding.container.swSpotify.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                spotifyManager!!.login(this, object : SpotifyAuth.AuthCallback {
                    // Unchecking after an error or cancel calls this listener again with false,
                    // which does nothing, so it does not loop.
                    override fun onError(error: String) {
                        binding.container.swSpotify.isChecked = false
                    }

                    override fun onCancel() {
                        binding.container.swSpotify.isChecked = false
                    }

                    override fun onCodeReceived(code: String) {
                        presenter!!.authorizeSpotify(code)
                    }
                })
            }
        }
        // A missing arguments bundle, a missing key or false all count as no redirect, so the
        // toolbar is shown.
        if (arguments == null || !arguments!!.containsKey("extra-redirect")
                || !arguments!!.getBoolean("extra-redirect")) {
            val baseActivity = baseActivity
            baseActivity?.let {
                // Makes the toolbar container tall enough to cover both the action bar and the
                // status bar.
                val params = binding.toolbarLayout.toolbarContainer.layoutParams
                params.height = it.actionBarSize + it.statusBarHeight
                binding.toolbarLayout.toolbarContainer.layoutParams = params
            }
            binding.toolbarLayout.toolbarTitle
                    .setText(R.string.program_settings)

            // The back icon is shown only when the parent's child back stack has an entry; tapping
            // it pops one entry.
            if (parentFragment != null) {
                if (parentFragment!!.childFragmentManager.backStackEntryCount > 0) {
                    binding.toolbarLayout.toolbarIcon.visibility = View.VISIBLE
                    binding.toolbarLayout.toolbarIcon.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            parentFragment!!.childFragmentManager.popBackStack()
                        }
                    })
                }
            }
        } else {
            binding.toolbarLayout.toolbar.visibility = View.GONE
        }
    }

    private fun hideResetDataViews() {
        if (activity is ProgramSettingsActivity) {
            binding.btnResetData.visibility = View.GONE
            binding.tvResetData.visibility = View.GONE
            binding.dividerResetData.visibility = View.GONE
            binding.tvResetAppData.visibility = View.GONE
        }
    }

    /**
     * With no parent fragment the listener stays unset; a parent that does not implement the
     * interface makes onCreate throw a ClassCastException naming the parent.
     */
    private fun attachListener() {
        if (parentFragment != null) {
            try {
                listener = parentFragment as ProgramSettingsSimpleFragmentListener
            } catch (e: Exception) {
                throw ClassCastException("$parentFragment must implement ProgramSettingsSimpleFragmentListener")
            }
        }
    }

    private fun setResetDataClickListener() {
        binding.btnResetData.setOnClickListener {
            showResetDataDialog()
        }
    }

    /**
     * Yes asks the presenter to run loadWorkout; No only cancels the dialog through the shared
     * CancelClickListener.
     */
    private fun showResetDataDialog() {
        AlertDialog.Builder(context)
                .setMessage(R.string.simple_settings_reset_data_confirmation)
                .setPositiveButton(R.string.simple_settings_reset_data_dialog_yes) { _, _ ->
                    presenter!!.loadWorkout()
                }
                .setNegativeButton(R.string.simple_settings_reset_data_dialog_no, CancelClickListener)
                .show()
    }

    private fun setSaveClickListener() {
        binding.saveButton.setOnClickListener {
            saveSettings()
        }
    }

    private fun saveSettings() {
        // Yoga programs have no intensity, so -1 is sent instead of an index
        val intensityIndex = if (isYogaProgram()) {
            -1
        } else {
            getCheckedIntensityIndex(binding.container.llIntensity)

        }
        presenter!!.saveSettings(
                binding.container.swLector.isChecked,
                intensityIndex,
                binding.container.swSpotify.isChecked)
    }

    /**
     * which is a child position counted over all children, not only checkable ones; for example,
     * which 2 checks the third child if it is checkable and unchecks every other checkable child.
     */
    private fun setIntensityChecked(container: ViewGroup, which: Int) {
        val childrenCount = container.childCount
        for (i in 0 until childrenCount) {
            val radio = container.getChildAt(i)
            if (radio is CheckableFrameLayout) {
                radio.setChecked(which == i)
            }
        }
    }

    /**
     * Returns the position of the first checked row, or 0 when none is checked, which is the same
     * value as the first row being selected.
     */
    private fun getCheckedIntensityIndex(container: ViewGroup): Int {
        var intensityIndex = 0
        val childrenCount = container.childCount
        for (i in 0 until childrenCount) {
            val radio = container.getChildAt(i)
            if (radio is CheckableFrameLayout && radio.isChecked()) {
                intensityIndex = i
                break
            }
        }
        return intensityIndex
    }

    private fun isYogaProgram(): Boolean {
        // A missing preference defaults to an empty string and so counts as not yoga.
        return preferences!!.getString("pref-selected-program-type", "") == "yoga"
    }

}

// Names the fragment uses for the binding's fields.
private val ResetDataBaseBinding.container get() = programSettingsBinding
private val ResetDataBaseBinding.btnResetData get() = backButton
private val ResetDataBaseBinding.tvResetData get() = subtitleText
private val ResetDataBaseBinding.dividerResetData get() = dividerView
private val ResetDataBaseBinding.tvResetAppData get() = titleText
private val ResetDataBaseBinding.toolbarLayout get() = toolbarBinding
private val ProgramSettingsLayoutBinding.swLector get() = switchFirst
private val ProgramSettingsLayoutBinding.swSpotify get() = switchSecond
/**
 * Chained with the container alias above, binding.container.llIntensity resolves to
 * programSettingsBinding.container.
 */
private val ProgramSettingsLayoutBinding.llIntensity get() = container
/**
 * tvTrainingIntensityLevel and tvResetAppData both map to a field named titleText, but on
 * different binding types, so they are different views.
 */
private val ProgramSettingsLayoutBinding.tvTrainingIntensityLevel get() = titleText
private val ToolbarBinding.toolbarTitle get() = titleView
private val ToolbarBinding.toolbarIcon get() = logoView
