/*
 * Drives sharing from a web page to saved and shared pictures. The page's JavaScript bridge starts
 * SharingActivity, a thumbnail is chosen, Save goes through the storage permission and Share goes
 * through a chooser. The content resolver's shadow gets two output streams in advance. The bytes
 * the activity writes for Save and for Share can then be decoded, and their colour compared with
 * the template the backend serves for the chosen thumbnail. The steps depend on order: the choice
 * settles in the preview before saving, and the saved bytes arrive before Share is clicked.
 */
package pl.lanvovio.dietandtraining

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.main.MainActivity
import pl.lanvovio.dietandtraining.ui.sharing.SharingActivity
import pl.lanvovio.dietandtraining.ui.webview.SharingBridge
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment2

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharingTest : AppTest() {

    @Test
    fun pageOpensSharingAndSaveAndShareTakeTheChosenTemplate() {
        signedIn(backend, "share@test.local")
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        // The web fragment is found by type, and first throws if the main screen holds none.
        val web = main.supportFragmentManager.fragments.first { it is WebViewFragment2 } as WebViewFragment2
        (shadowOf(web.binding!!.webView).getJavascriptInterface("Android") as SharingBridge)
            .callSharingActivity(backend.url + "/diet-progress")
        // callSharingActivity returns nothing and starts the sharing screen from the main
        // activity, so its effect is read as the main activity's next started activity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SharingActivity::class.java.name, intent.component?.className)

        val sharing = Robolectric.buildActivity(SharingActivity::class.java, intent).setup().get()
        val thumbnails = sharing.findViewById<RecyclerView>(R.id.rvThumbnails)
        // Three thumbnails must arrive before any is clicked.
        assertTrue(idleUntil { thumbnails.adapter?.itemCount == 3 })
        // The list has no size until it is measured, so it is measured and laid out by hand at
        // 1080 by 300, which creates the view holders that are clicked next.
        thumbnails.measure(1080, 300); thumbnails.layout(0, 0, 1080, 300)
        thumbnails.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.thumbnail).performClick()
        // The selector moves under the first thumbnail.
        val selector = sharing.findViewById<android.view.View>(R.id.view_selector).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.UNSET, selector.endToEnd)
        // A second of main-looper time lets the fade-out run before the preview is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // The preview swaps in the chosen template after its fade-out.
        assertTrue(idleUntil { sharing.findViewById<android.widget.ImageView>(R.id.ivTemplate).drawable is android.graphics.drawable.BitmapDrawable })
        // Another second lets the swap settle before the screenshot is taken.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        screenshot(sharing, "sharing")

        // The device's media store takes the saved pictures (Robolectric has none).
        val saved = java.io.ByteArrayOutputStream()
        val shared = java.io.ByteArrayOutputStream()
        // Robolectric numbers inserts from one above this value, so the first insert gets id 1 and
        // the second gets id 2. That is why the Save stream is registered under .../1 and the
        // Share stream under .../2.
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved)
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/2"), shared)
        // Save asks for the storage permission first; the user grants it and the picture is saved.
        sharing.findViewById<android.view.View>(R.id.llSave).performClick()
        val request = shadowOf(sharing).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission result is not delivered by itself, so it is passed by hand with the
        // request's own code. The permission is granted in the shadow first, so any later
        // permission check also passes.
        sharing.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // The bytes appear only after idling, so the test waits for its stream to fill.
        assertTrue(idleUntil { saved.size() > 0 })

        sharing.findViewById<android.view.View>(R.id.llShare).performClick()
        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so also keeps the chooser on the
        // first read that is not null.
        assertTrue(idleUntil { shadowOf(sharing).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        // The shared URI is the second insert's, so Share writes its own copy rather than reusing
        // the saved one.
        assertEquals("content://media/external/images/media/2", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        // The saved and shared picture is the chosen template (the backend paints each one its own colour).
        val expected = "/templates/weight-1.png".hashCode()
        // The pixel at (10, 10) of each decoded JPEG is compared.
        for (picture in listOf(saved, shared).map { javax.imageio.ImageIO.read(it.toByteArray().inputStream()).getRGB(10, 10) })
            // Blue, green and red are compared byte by byte with a tolerance under 8, because JPEG
            // shifts colours slightly. For example, an expected red of 200 accepts 193 to 207.
            for (shift in listOf(0, 8, 16)) assertTrue(Math.abs((picture shr shift and 0xff) - (expected shr shift and 0xff)) < 8)
    }
}
