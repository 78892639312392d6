package config;

/**
 * Options of one IjkVideoView, set through PlayerConfigBuilder.
 */
public class PlayerConfig {
    public final boolean looping;
    public final boolean enableMediaCodec;
    public final boolean savingProgress;
    public final boolean addToPlayerManager;
    public final boolean enableAudioFocus;
    public final boolean usingSurfaceView;
    public final boolean autoRotate;

    /**
     * Copies the builder's flags, so later changes to the builder don't reach this config.
     */
    private PlayerConfig(PlayerConfigBuilder b) {
        looping = b.looping;
        enableMediaCodec = b.enableMediaCodec;
        savingProgress = b.savingProgress;
        addToPlayerManager = b.addToPlayerManager;
        enableAudioFocus = b.enableAudioFocus;
        usingSurfaceView = b.usingSurfaceView;
        autoRotate = b.autoRotate;
    }

    public static class PlayerConfigBuilder {
        /**
         * All off by default; each setter only turns its flag on, so a builder can't switch one
         * back off.
         */
        private boolean looping, enableMediaCodec, savingProgress, addToPlayerManager, usingSurfaceView, autoRotate;
        /**
         * Audio focus is the one option on by default, hence its setter disables it.
         */
        private boolean enableAudioFocus = true;

        public PlayerConfigBuilder setLooping() {
            looping = true;
            return this;
        }

        public PlayerConfigBuilder enableMediaCodec() {
            enableMediaCodec = true;
            return this;
        }

        /** Resumes a url from where it was left. */
        public PlayerConfigBuilder savingProgress() {
            savingProgress = true;
            return this;
        }

        /** Only one such player plays at a time. */
        public PlayerConfigBuilder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfigBuilder disableAudioFocus() {
            enableAudioFocus = false;
            return this;
        }

        public PlayerConfigBuilder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public PlayerConfigBuilder autoRotate() {
            autoRotate = true;
            return this;
        }

        /**
         * Each call gives a new config from the builder's current flags.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
