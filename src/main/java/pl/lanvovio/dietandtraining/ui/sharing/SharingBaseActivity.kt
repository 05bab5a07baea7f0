/*
 * Holds the save and share logic for sharing screens. Both paths check write-storage permission,
 * load currentUrl as a bitmap with Glide and insert it into the MediaStore images. Saving then
 * shows a toast, and sharing opens a send chooser for the new image. When permission is missing,
 * the request is sent and the answer is routed back by request code: it repeats the action in
 * currentAction or shows an error toast for that action. onCreate injects and attaches the
 * presenter before any code in a subclass that follows super.onCreate.
 */
package pl.lanvovio.dietandtraining.ui.sharing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ThumbnailsBaseBinding
import pl.lanvovio.dietandtraining.core.model.DietProgress
import pl.lanvovio.dietandtraining.mvp.BaseActivity

@SuppressLint("Registered")
open class SharingBaseActivity : BaseActivity<SharingView>(), SharingView {

    /**
     * Set by the subclass in its onCreate; this class never assigns it.
     */
    lateinit var binding: ThumbnailsBaseBinding
    /**
     * Must be set before saveImage or shareImage is called, because both load from it.
     */
    lateinit var currentUrl: String
    /**
     * Remembers which request is waiting on the permission prompt, and is read when the result or
     * the error comes back.
     */
    lateinit var currentAction: PendingAction
    private var dialog: MaterialDialog? = null
    /**
     * Tags the storage permission request, so onRequestPermissionsResult acts only on its own
     * result.
     */
    private val requestCode = 7312
    private val mimeType = "image/jpeg"

    enum class PendingAction {
        saving, sharing
    }

    private fun showPermissionError() {
        when (currentAction) {
            SharingBaseActivity.PendingAction.sharing -> {
                Toast.makeText(this, R.string.sharing_toast_share_permission_error, Toast.LENGTH_LONG).show()
            }
            SharingBaseActivity.PendingAction.saving -> {
                Toast.makeText(this, R.string.sharing_toast_save_permission_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun saveImage() {
        // Tracks the save on every call, including the repeat after a permission grant, then saves
        // only if permission is already held.
        presenter.trackSave(this)
        if (checkStoragePermission()) {
            Glide.with(this)
                    .asBitmap()
                    .load(currentUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap,
                                                     transition: Transition<in Bitmap>?) {

                            // Copies the bitmap into the shared image store with a title and
                            // description. Afterwards the gallery save is tracked and a toast
                            // confirms it.
                            MediaStore.Images.Media.insertImage(
                                    contentResolver,
                                    resource,
                                    getString(R.string.sharing_image_title),
                                    getString(R.string.sharing_image_description))
                            presenter.trackSavedToGallery(this@SharingBaseActivity)
                            Toast.makeText(this@SharingBaseActivity, getString(R.string.sharing_toast_saved), Toast.LENGTH_LONG).show()
                        }
                    })
        }
    }

    /**
     * Returns true only when write permission is granted. Otherwise it starts the system request
     * and returns false, and the outcome arrives later in onRequestPermissionsResult.
     */
    private fun checkStoragePermission(): Boolean {
        if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    requestCode)
            return false
        } else {
            return true
        }
    }

    lateinit var presenter: SharingPresenter

    private fun initPresenter() {
        setImmersiveMode()
        setTransparentTheme()
        // Injection must come before attachPresenter, since it assigns the lateinit presenter.
        BaseApplication.getComponent().injectSharingView(this)
        attachPresenter(presenter)
    }

    fun shareImage() {
        presenter.trackShare(this)
        if (checkStoragePermission()) {
            Glide.with(this)
                    .asBitmap()
                    .load(currentUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap,
                                                     transition: Transition<in Bitmap>?) {

                            // A null result from insertImage ends the share without a chooser or a
                            // message.
                            val bitmapPath: String = MediaStore.Images.Media.insertImage(
                                    contentResolver,
                                    resource,
                                    getString(R.string.sharing_image_title),
                                    getString(R.string.sharing_image_description)) ?: return
                            val uri: Uri = Uri.parse(bitmapPath)

                            // Sends the content uri as EXTRA_STREAM with a JPEG type, and
                            // createChooser lets the user pick the app that receives it.
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            intent.type = mimeType
                            startActivity(Intent.createChooser(intent, getString(R.string.sharing_share_popup_title)))
                        }
                    })
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs inside super.onCreate for subclasses, so presenter is usable as soon as that call
        // returns.
        initPresenter()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            handlePermissionResult(grantResults)
        }
    }

    private fun performPendingAction() {
        when (currentAction) {
            SharingBaseActivity.PendingAction.sharing -> shareImage()
            SharingBaseActivity.PendingAction.saving -> saveImage()
        }
    }

    private fun handlePermissionResult(grantResults: IntArray) {
        // Only the first result is checked, since one permission is requested. An empty array, as
        // from a cancelled prompt, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            performPendingAction()
        } else {
            showPermissionError()
        }
    }

    /**
     * Returns the dialog last passed to setDialog, or null when none is held.
     */
    override fun getDialog(): MaterialDialog? {
        return dialog
    }

    override fun setDialog(dialog: MaterialDialog?) {
        this.dialog = dialog
    }

    override fun getDialogMessageResId(): Int {
        return R.string.label_sharing_progress
    }

    /**
     * Subclasses that need the loaded progress override this.
     */
    override fun showProgress(dietProgress: DietProgress) {
        // NO-OP
    }

    override fun getHostActivity(): Activity {
        return this
    }
}
