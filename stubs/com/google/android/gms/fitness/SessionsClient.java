package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Google Fit stand-in (see Fitness): inserts sessions into the on-device fitness store
 * of the signed-in account, which must have been granted write access to every data type inserted.
 */
public class SessionsClient {
    /** The status code Google Fit gives a request the account has no OAuth permission for. */
    private static final int NEEDS_OAUTH_PERMISSIONS = 5000;

    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        for (DataSet set : request.getDataSets()) {
            if (account == null || !account.getRequestedScopes().contains(new Scope(set.getDataType().scope(true)))) {
                return Tasks.forException(new ApiException(new Status(NEEDS_OAUTH_PERMISSIONS,
                        "Missing write permission for " + set.getDataType().getName())));
            }
        }
        Fitness.store(account, request);
        return Tasks.forResult(null);
    }

    /** The sessions inserted for this account, oldest first. */
    public List<SessionInsertRequest> getInsertedSessions() {
        return new ArrayList<>(Fitness.stored(account));
    }
}
