package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for GoogleSignIn of Google Sign-In (play-services-auth 17.0.0 is served and used for the
 * other classes: GoogleSignInOptions, GoogleSignInAccount, ...), whose sign-in screen runs in
 * Google Play services. The sign-in screen's outcome is the one a test or the start command set
 * with signInWith / failWith (nothing set: the user cancelled, status 12501); the app reads it with
 * getSignedInAccountFromIntent from the activity result of getSignInIntent(). A successful sign-in
 * becomes the last signed-in account (until signOut), holding the scopes it was granted;
 * requestPermissions grants the requested scopes to it.
 */
public final class GoogleSignIn {
    /** The status code Google Sign-In reports when the user closes the sign-in screen. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount lastSignedIn;
    private static GoogleSignInAccount nextAccount;
    private static int nextFailure;

    private GoogleSignIn() {
    }

    /** For a test or the start command: the next sign-in succeeds as this user with this ID token. */
    public static synchronized void signInWith(String idToken, String email) {
        try {
            JSONObject json = new JSONObject()
                    .put("id", Integer.toHexString(email.hashCode()))
                    .put("tokenId", idToken)
                    .put("email", email)
                    .put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                    .put("obfuscatedIdentifier", Integer.toHexString(email.hashCode()))
                    .put("grantedScopes", new JSONArray().put("openid").put("email").put("profile"));
            nextAccount = GoogleSignInAccount.zaa(json.toString());
            nextFailure = 0;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For a test or the start command: the next sign-in fails with this status code. */
    public static synchronized void failWith(int statusCode) {
        nextAccount = null;
        nextFailure = statusCode;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The outcome of the sign-in screen started with getSignInIntent(). */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = nextAccount;
        int failure = nextFailure;
        nextAccount = null;
        nextFailure = 0;
        if (account != null) {
            lastSignedIn = account;
            return Tasks.forResult(account);
        }
        return Tasks.forException(new ApiException(new Status(failure != 0 ? failure : SIGN_IN_CANCELLED)));
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    static synchronized void signOut() {
        lastSignedIn = null;
    }

    /** The signed-in account, or (none) an account holding no scopes, as the served library gives. */
    public static synchronized GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        return lastSignedIn != null ? lastSignedIn : GoogleSignInAccount.createDefault();
    }

    public static synchronized GoogleSignInAccount getAccountForScopes(Context context, Scope scope, Scope... scopes) {
        return lastSignedIn != null ? lastSignedIn : GoogleSignInAccount.createDefault();
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return hasPermissions(account, extension.getImpliedScopes().toArray(new Scope[0]));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) return false;
        Set<Scope> wanted = new HashSet<>();
        Collections.addAll(wanted, scopes);
        return account.getRequestedScopes().containsAll(wanted);
    }

    /** The permission screen grants the scopes; the result reaches the activity under requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        requestPermissions(activity, requestCode, account, extension.getImpliedScopes().toArray(new Scope[0]));
    }

    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        requestPermissions(fragment.requireActivity(), requestCode, account, extension);
    }

    public static synchronized void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        if (account == null) throw new NullPointerException("Please provide a non-null account");
        account.requestExtraScopes(scopes);
        if (lastSignedIn == null) lastSignedIn = account;
        activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage(activity.getPackageName()), requestCode);
    }
}
