package error;

/** Why an ad request gave no ads: the server's error code and message, or a local code (see ResultCode). */
public class ErrorResponse {
    /**
     * The code is 0 until set.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
