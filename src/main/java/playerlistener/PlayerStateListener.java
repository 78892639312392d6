package playerlistener;

/**
 * State changes of an IjkVideoView: play state (-1 error ... 5 completed, 6/7 buffering) and
 * player mode (10 normal, 11 full screen).
 */
public interface PlayerStateListener {
    /**
     * playState takes the play-state values above; playerState takes the mode values.
     */
    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
