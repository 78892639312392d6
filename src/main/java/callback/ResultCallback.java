package callback;

/** Hands back one result. */
public interface ResultCallback<T> {
    void back(T result);
}
