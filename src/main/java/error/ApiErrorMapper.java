package error;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any failure of an API stream into an ApiError with the codes ErrorHandler knows:
 * 1000 bad data, 1001 no connection, 1002 timeout, 1003 HTTP error, -1 anything else.
 */
public final class ApiErrorMapper {

    private ApiErrorMapper() {
    }

    public static ApiError fromThrowable(Throwable throwable) {
        // An ApiError passes through unchanged, so mapping it twice is harmless.
        if (throwable instanceof ApiError) {
            return (ApiError) throwable;
        }
        ApiError error;
        if (throwable instanceof HttpException) {
            error = new ApiError(1003, "HTTP " + ((HttpException) throwable).code());
        } else if (throwable instanceof SocketTimeoutException) {
            error = new ApiError(1002, throwable.getMessage());
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException
                || throwable instanceof IOException) {
            error = new ApiError(1001, throwable.getMessage());
        } else if (throwable instanceof JsonParseException) {
            error = new ApiError(1000, throwable.getMessage());
        } else {
            // A null throwable gives -1 with a null message and no cause.
            error = new ApiError(-1, throwable == null ? null : throwable.getMessage());
        }
        if (throwable != null) {
            error.initCause(throwable);
        }
        return error;
    }
}
