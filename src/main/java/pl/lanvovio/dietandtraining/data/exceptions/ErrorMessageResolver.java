/*
 * Maps an exception from a network call to the string resource id of a user-facing error message.
 * It checks for an authentication failure first, then a timeout, an unknown host, other HTTP
 * status codes, and finally falls back to a generic message for any other throwable.
 */
package pl.lanvovio.dietandtraining.data.exceptions;

import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;

import retrofit2.adapter.rxjava2.HttpException;

public class ErrorMessageResolver {
    /**
     * The Gson argument is accepted but not stored.
     */
    public ErrorMessageResolver(Gson gson) {}

    public boolean isAuthenticationError(Throwable throwable) {
        // True only for a Retrofit HttpException whose status is 401.
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 401;
    }

    public boolean isUnknownHostError(Throwable throwable) {
        return throwable instanceof UnknownHostException;
    }

    /**
     * A null throwable passes none of the instanceof checks and reaches printStackTrace, which
     * throws a NullPointerException.
     */
    public int toMessageRes(Throwable throwable) {
        if (isAuthenticationError(throwable)) {
            return R.string.error_authentication_failed;
        } else if (throwable instanceof SocketTimeoutException) {
            return R.string.error_unable_to_connect;
        } else if (throwable instanceof UnknownHostException) {
            return R.string.error_no_internet_connection;
        } else if (throwable instanceof HttpException) {
            return httpErrorMessage((HttpException) throwable);
        } else {
            // An unclassified throwable is printed to standard error before the generic message is
            // returned.
            throwable.printStackTrace();
            return R.string.error_generic_message;
        }
    }

    private int httpErrorMessage(HttpException exception) {
        // From toMessageRes, a 500 maps to the internal-server-error text, and a code such as 404
        // falls through to the generic message.
        switch (exception.code()) {
            case 401:
                return R.string.error_authentication_failed;
            case 500:
                return R.string.error_internal_server_error;
            default:
                return R.string.error_generic_message;
        }
    }
}
