package b1;

/**
 * Lets a download ad's UI follow the download state (handed to uiChange).
 */
public interface AdUiCallback {
}
