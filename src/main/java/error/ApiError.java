package error;

/**
 * A failed API call: the server's error code and the message to show, or a local code for a
 * transport failure (see ApiErrorMapper).
 */
public class ApiError extends RuntimeException {

    /**
     * Boxed, so it may be null; the message is also the exception's own message.
     */
    public final Integer code;

    public final String displayMessage;

    public ApiError(Integer code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public Integer getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
