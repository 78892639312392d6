package callback;

/** Called back with no value. */
public interface BackCallback {
    void back();
}
