package delegates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** RadiusDelegate for an EditText (RadiusEditTextView). */
public class EditTextRadiusDelegate extends RadiusDelegate {

    /**
     * Adds nothing to RadiusDelegate; the type only narrows the view to an EditText.
     */
    public EditTextRadiusDelegate(EditText view, Context context, AttributeSet attrs) {
        super(view, context, attrs);
    }
}
