/*
 * Shows a set of shareable diet-progress templates: a large preview, a horizontal thumbnail strip
 * with a sliding selector, and close, share and save buttons. onCreate asks the presenter to load
 * progress for the url taken from the intent. showProgress then stores the DietProgress and builds
 * the screen: it loads template 1, wires the views and cross-fades from the loading view to the
 * content. A thumbnail click sets currentUrl, moves the selector and swaps the preview with a
 * fade. Share and save record the pending action and hand off to SharingBaseActivity, which
 * fetches currentUrl as a bitmap.
 */
package pl.lanvovio.dietandtraining.ui.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ResourceIds
import pl.lanvovio.dietandtraining.core.common.CenterLayoutManager
import pl.lanvovio.dietandtraining.core.common.sharing.SharingAdapter
import pl.lanvovio.dietandtraining.core.model.DietProgress
import pl.lanvovio.dietandtraining.json.navigation.setMargins as setMargins2
import pl.lanvovio.dietandtraining.binding.ThumbnailsBaseBinding

@SuppressLint("ClickableViewAccessibility")
class SharingActivity : SharingBaseActivity(), SharingAdapter.OnThumbnailClickListener {

    private lateinit var circularProgressDrawable: CircularProgressDrawable
    /**
     * Fade-out length for a template swap, and also the delay before the new image loads, so
     * loading starts just as the fade-out ends.
     */
    private val shortDuration = 250L
    /**
     * Length of the entry cross-fade and of the card shrink in animateLayoutIn.
     */
    private val longDuration = 1000L

    /**
     * Every position first points currentUrl at that template's url, so share and save use it.
     * Positions 0, 1 and 2 move the selector left, center or right and swap the preview. Any other
     * position returns at the else branch, which changes currentUrl but leaves the preview and the
     * selector as they were.
     */
    override fun onThumbnailClick(position: Int) {
        currentUrl = dietProgress.response.first().templates[position].url

        when (position) {
            0 -> applyAlignment(TextAlignment.LEFT)
            1 -> applyAlignment(TextAlignment.CENTER)
            2 -> applyAlignment(TextAlignment.RIGHT)
            else -> return
        }

        changeTemplate(position)
    }

    override fun showProgress(dietProgress: DietProgress) {
        // The field must be set before initPresenter runs, since every step there reads
        // dietProgress.
        this.dietProgress = dietProgress

        initPresenter()
    }

    private lateinit var dietProgress: DietProgress

    private fun initPresenter() {

        setLightStatusBar(true)

        // Starts on template 1, the same one setupViews shows, so saving or sharing before any
        // thumbnail click uses the visible image.
        currentUrl = dietProgress.response.first().templates[1].url
        // Must run before setupViews, whose Glide call uses this lateinit drawable as its
        // placeholder.
        setupProgressDrawable()
        setupViews()
        animateLayoutIn()
    }

    // Fades the current template out, then loads the selected one and fades it back in
    private fun changeTemplate(position: Int) {

        findViewById<ImageView>(ResourceIds.ivTemplate).animate()
                .alpha(0f)
                .setDuration(shortDuration)

        // Runs after shortDuration, so the new load begins once the fade-out has finished. The
        // isDestroyed check stops it from touching Glide or the views after the activity has gone.
        Handler().postDelayed({
            if (isDestroyed) return@postDelayed
            Glide.with(this)
                    .load(dietProgress.response.first().templates[position].url)
                    .placeholder(circularProgressDrawable)
                    .into(findViewById<ImageView>(ResourceIds.ivTemplate))

            findViewById<ImageView>(ResourceIds.ivTemplate).animate()
                    .alpha(1f)
                    .setDuration(shortDuration)
        }, shortDuration)

    }

    /**
     * Cross-fades from the loading view to the content over longDuration while shrinking the
     * template card to 90% of its size.
     */
    private fun animateLayoutIn() {

        findViewById<ConstraintLayout>(ResourceIds.progressBar).animate()
                .alpha(0f)
                .setDuration(longDuration)

        findViewById<ConstraintLayout>(ResourceIds.content).animate()
                .alpha(1f)
                .setDuration(longDuration)

        findViewById<CardView>(ResourceIds.cvTemplate).animate()
                .scaleY(0.9f)
                .setDuration(longDuration)

        // View.animate returns the same ViewPropertyAnimator for a given view, so this scaleX runs
        // together with the scaleY above.
        findViewById<CardView>(ResourceIds.cvTemplate).animate()
                .scaleX(0.9f)
                .setDuration(longDuration)
    }

    private fun setupViews() {

        // Uses statusBarHeight as the top margin so the root sits below the status bar.
        binding.root.setMargins2(0, statusBarHeight, 0, 0)

        Glide.with(this)
                .load(dietProgress.response.first().templates[1].url)
                .placeholder(circularProgressDrawable)
                .into(binding.templateImage)
        binding.rvThumbnails.layoutManager = CenterLayoutManager(applicationContext, RecyclerView.HORIZONTAL)
        // The adapter gets this activity as its click listener, which is how thumbnail taps reach
        // onThumbnailClick.
        binding.rvThumbnails.adapter = SharingAdapter(dietProgress.response.first(), applicationContext, this)
        binding.closeButton.setOnClickListener { finish() }
        binding.shareButton.setOnClickListener { requestShare() }
        binding.saveButton.setOnClickListener { requestSave() }
    }

    private fun setupProgressDrawable() {
        circularProgressDrawable = CircularProgressDrawable(this)
        // Stroke width and radius are in pixels, and the filter tints the spinner green. The start
        // call is needed for the spinner to turn while it is shown as a placeholder.
        circularProgressDrawable.strokeWidth = 10f
        circularProgressDrawable.centerRadius = 60f
        circularProgressDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.sharing_activity_green), PorterDuff.Mode.SRC_ATOP)
        circularProgressDrawable.start()
    }

    private fun requestSave() {
        // currentAction is set before the call so that a later permission grant can replay the
        // same request through performPendingAction.
        currentAction = SharingBaseActivity.PendingAction.saving
        saveImage()
    }

    private fun requestShare() {
        currentAction = SharingBaseActivity.PendingAction.sharing
        shareImage()
    }

    /**
     * Copies the strip's current constraints and re-anchors view_selector to the parent's start,
     * to both edges (which centers it) or to its end. It clears the opposite edge so that only the
     * wanted links pull on it.
     */
    private fun applyAlignment(alignment: TextAlignment) {

        val set = ConstraintSet()
        set.clone(findViewById<ConstraintLayout>(ResourceIds.flThumbnails))
        when (alignment) {
            TextAlignment.LEFT -> {
                set.clear(R.id.view_selector, ConstraintSet.END)
                set.connect(R.id.view_selector, ConstraintSet.START, ConstraintSet.PARENT_ID,
                        ConstraintSet.START, 0)
            }
            TextAlignment.CENTER -> {
                set.clear(R.id.view_selector, ConstraintSet.START)
                set.clear(R.id.view_selector, ConstraintSet.END)
                set.connect(R.id.view_selector, ConstraintSet.START, ConstraintSet.PARENT_ID,
                        ConstraintSet.START, 0)
                set.connect(R.id.view_selector, ConstraintSet.END, ConstraintSet.PARENT_ID,
                        ConstraintSet.END, 0)

            }
            TextAlignment.RIGHT -> {
                set.clear(R.id.view_selector, ConstraintSet.START)
                set.connect(R.id.view_selector, ConstraintSet.END, ConstraintSet.PARENT_ID,
                        ConstraintSet.END, 0)
            }
            else -> {
            }
        }

        set.applyTo(findViewById<ConstraintLayout>(ResourceIds.flThumbnails))
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(ResourceIds.flThumbnails))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before loadProgress, so it is ready whenever showProgress builds the views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sharing)

        // Reads the url extra set by createIntent, falling back to the companion url. Starting this
        // activity any other way leaves both unset, and this read throws.
        presenter.loadProgress(intent.getStringExtra(EXTRA_URL) ?: url)
    }

    override fun onResume() {
        super.onResume()

        setLightStatusBar(true)
    }

    companion object {

        // Shared image url is handed over through a static field and an intent extra
        private lateinit var url: String

        private const val EXTRA_URL = "url"

        /**
         * Both copies are written on each call, so the stored url always holds the value from the
         * latest createIntent call.
         */
        fun createIntent(context: Context, url: String): Intent {
            this.url = url
            return Intent(context, SharingActivity::class.java).putExtra(EXTRA_URL, url)
        }
    }

}

/**
 * Gives the generated thumbnailsList field the rvThumbnails name that setupViews uses.
 */
private val ThumbnailsBaseBinding.rvThumbnails get() = thumbnailsList
