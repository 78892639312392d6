package y0;

import android.view.View;

/**
 * Show and click of a template ad view; subclasses call super and add their own reporting.
 */
public class AdInteractionListener {
    /**
     * Both bodies are empty, so a subclass calling super adds nothing and stays harmless.
     */
    public void onAdShow() {
    }

    public void onAdClick(View view) {
    }
}
