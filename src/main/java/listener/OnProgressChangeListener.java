package listener;

/**
 * Play progress of a video controller: percent played (90 and over given as 100), duration and
 * position in seconds.
 */
public interface OnProgressChangeListener {
    void onProgressChanged(int percent, int durationSec, int positionSec);
}
