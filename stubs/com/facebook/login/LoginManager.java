package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * Stands for Facebook Login's LoginManager (served in facebook-common, whose other classes this
 * build uses: LoginResult, FacebookCallback, CallbackManager, AccessToken), whose sign-in screen
 * talks to Facebook. Signing in hands the app the outcome a test or the start command set with
 * signInWith / failWith: a token for the granted permissions, an error, or (nothing set) a
 * cancelled sign-in. The outcome arrives the way the served library's does: the sign-in screen is
 * started for a result (request code of CallbackManagerImpl.RequestCodeOffset.Login) and answers
 * with its intent, which carries the outcome; the activity hands the result to its CallbackManager.
 */
public class LoginManager {
    private static final String EXTRA_TOKEN = "com.facebook.login.standin.TOKEN";
    private static final String EXTRA_USER_ID = "com.facebook.login.standin.USER_ID";
    private static final String EXTRA_PERMISSIONS = "com.facebook.login.standin.PERMISSIONS";
    private static final String EXTRA_ERROR = "com.facebook.login.standin.ERROR";
    private static final String LOGIN_ACTION = "com.facebook.login.standin.LOGIN";
    private static final int LOGIN_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private static LoginManager instance;
    private static String nextToken;
    private static String nextUserId;
    private static String nextError;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** For a test or the start command: the next sign-in succeeds with this access token of this user. */
    public static synchronized void signInWith(String accessToken, String userId) {
        nextToken = accessToken;
        nextUserId = userId;
        nextError = null;
    }

    /** For a test or the start command: the next sign-in fails with this error. */
    public static synchronized void failWith(String error) {
        nextToken = null;
        nextUserId = null;
        nextError = error;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        CallbackManagerImpl manager = (CallbackManagerImpl) callbackManager;
        manager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (!(callbackManager instanceof CallbackManagerImpl)) throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        ((CallbackManagerImpl) callbackManager).unregisterCallback(LOGIN_REQUEST_CODE);
    }

    /** Opens the (stand-in) sign-in screen for a result; its intent carries the outcome set beforehand. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(LOGIN_ACTION).setPackage(activity.getPackageName());
        synchronized (LoginManager.class) {
            if (nextError != null) {
                intent.putExtra(EXTRA_ERROR, nextError);
            } else if (nextToken != null) {
                intent.putExtra(EXTRA_TOKEN, nextToken);
                intent.putExtra(EXTRA_USER_ID, nextUserId);
                intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions == null ? new ArrayList<>() : new ArrayList<>(permissions));
            }
            nextToken = null;
            nextUserId = null;
            nextError = null;
        }
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        if (FacebookSdk.isInitialized()) AccessToken.setCurrentAccessToken(null);
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && error != null) {
            callback.onError(new FacebookException(error));
        } else if (resultCode == Activity.RESULT_OK && token != null) {
            HashSet<String> granted = new HashSet<>(data.getStringArrayListExtra(EXTRA_PERMISSIONS));
            String appId = FacebookSdk.isInitialized() ? FacebookSdk.getApplicationId() : "0";
            AccessToken accessToken = new AccessToken(token, appId, data.getStringExtra(EXTRA_USER_ID), granted,
                    new HashSet<>(), new HashSet<>(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                    new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS), new Date(), null);
            if (FacebookSdk.isInitialized()) AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken, granted, new HashSet<>()));
        } else {
            callback.onCancel();
        }
        return true;
    }
}
