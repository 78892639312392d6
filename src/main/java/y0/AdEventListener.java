package y0;

import android.view.View;

/**
 * Events of a shown ad; each one may be left out.
 */
public interface AdEventListener {
    /**
     * Every default is empty, so an event a listener does not override is dropped silently.
     */
    default void onAdShow() {
    }

    default void onAdClick(View view) {
    }

    default void onRenderFail() {
    }

    default void onAdClose() {
    }

    default void onAdEvent() {
    }

    default void onADStatusChanged() {
    }

    default void onAdSkip() {
    }

    default void timeOver() {
    }
}
