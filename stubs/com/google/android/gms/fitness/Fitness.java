package com.google.android.gms.fitness;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for Google Fit (com.google.android.gms:play-services-fitness, not served; its store lives in
 * Google Play services and Google's servers). An on-device fitness store kept in memory per signed-in
 * account: sessions with their data sets are inserted through the SessionsClient, checked the way
 * Google Fit checks them (valid sessions and data points, write permission for each data type).
 */
public final class Fitness {
    private static final Map<String, List<SessionInsertRequest>> sessions = new HashMap<>();

    private Fitness() {
    }

    public static SessionsClient getSessionsClient(Context context, GoogleSignInAccount account) {
        return new SessionsClient(account);
    }

    static synchronized void store(GoogleSignInAccount account, SessionInsertRequest request) {
        List<SessionInsertRequest> list = sessions.get(key(account));
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key(account), list);
        }
        list.add(request);
    }

    static synchronized List<SessionInsertRequest> stored(GoogleSignInAccount account) {
        List<SessionInsertRequest> list = sessions.get(key(account));
        return list == null ? new ArrayList<>() : list;
    }

    private static String key(GoogleSignInAccount account) {
        return account == null || account.getId() == null ? "" : account.getId();
    }
}
