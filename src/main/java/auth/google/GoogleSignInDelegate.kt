/*
 * Wraps Google Sign-In behind the DeepLinkHandler contract. initialize must run first, because it
 * creates the client that every other method uses. observeReady signs the current account out and
 * reports whether that worked. createIntent starts the sign-in screen, and extractUrl reads the ID
 * token from the returned intent.
 */
package auth.google

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import pl.lanvovio.dietandtraining.json.auth.DeepLinkHandler

class GoogleSignInDelegate(private val gso: GoogleSignInOptions) : DeepLinkHandler {
  private lateinit var googleSignInClient: GoogleSignInClient

  override fun initialize(context: Context) {
    googleSignInClient = GoogleSignIn.getClient(context, gso)
  }

  /**
   * Emits exactly one value, whether the sign-out task succeeded, and then completes; it emits
   * nothing if signOut() yields null.
   */
  override fun observeReady(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
    googleSignInClient.signOut()?.addOnCompleteListener(SignOutCompletionListener(emitter))
  }

  override fun createIntent(): Intent = googleSignInClient.signInIntent

  /**
   * getResult throws ApiException when sign-in failed; on success the token is null unless the
   * options requested an ID token.
   */
  override fun extractUrl(intent: Intent?): String? =
    GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java)?.idToken


  private class SignOutCompletionListener(private val emitter: ObservableEmitter<Boolean>) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
      emitter.onNext(task.isSuccessful)
      emitter.onComplete()
    }
  }
}
