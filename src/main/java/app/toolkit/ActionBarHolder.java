/*
 * Wraps a fragment's custom action bar. The builder looks up the bar container inside the
 * fragment's view, then the up, more and title views inside that container. The setters make a
 * button visible, enable it only for a non-null listener, wire the click handler and return the
 * holder for chaining.
 */
package app.toolkit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.base.R;

public abstract class ActionBarHolder {
    public ViewGroup container;
    public TextView upButton;
    public TextView moreButton;
    public TextView titleView;

    /**
     * Searches only inside container; the unchecked cast means a wrong view type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <V extends View> V findView(int id) {
        return (V) container.findViewById(id);
    }

    public static ActionBarBuilder from(Fragment fragment) {
        return new ActionBarBuilder(fragment);
    }

    public ActionBarHolder setMoreClickListener(View.OnClickListener listener) {
        DisplayUtils.makeVisible(moreButton);
        // A null listener leaves the button visible but disabled.
        moreButton.setEnabled(listener != null);
        moreButton.setOnClickListener(listener);
        return this;
    }

    public ActionBarHolder setUpClickListener(View.OnClickListener listener) {
        DisplayUtils.makeVisible(upButton);
        upButton.setEnabled(listener != null);
        upButton.setOnClickListener(listener);
        return this;
    }

    public static class ActionBarBuilder extends ActionBarHolder {

        public ActionBarBuilder(Fragment fragment) {
            // With a null fragment every view stays null, and the setters would then throw
            // NullPointerException.
            if (fragment == null) {
                return;
            }
            // Looked up in fragment.getView(), so it has to run once the fragment's view exists.
            this.container = (ViewGroup) DisplayUtils.findView(fragment.getView(), R.id.base_actionbar);
            this.upButton = findView(R.id.base_actionbar_up);
            this.moreButton = findView(R.id.base_actionbar_more);
            this.titleView = findView(R.id.base_actionbar_title);
        }

    }
}
