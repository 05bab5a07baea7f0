/*
 * Supplies Facebook SDK objects: an event logger tied to the injected Context, a fresh
 * CallbackManager on each creation, and the SDK's shared LoginManager from getInstance.
 */
package pl.lanvovio.dietandtraining.core.di

import android.content.Context
import com.facebook.CallbackManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import dagger.Provides
import dagger.Reusable

object FacebookModule {

    @Provides
    @Reusable
    @JvmStatic
    fun createFacebookLogger(context: Context): AppEventsLogger =
        AppEventsLogger.newLogger(context)

    @Provides
    @Reusable
    @JvmStatic
    fun createCallbackManager(): CallbackManager =
        CallbackManager.Factory.create()

    @Provides
    @Reusable
    @JvmStatic
    fun createLoginManager(): LoginManager =
        LoginManager.getInstance()
}
