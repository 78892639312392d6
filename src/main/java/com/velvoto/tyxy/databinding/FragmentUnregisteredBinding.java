/*
 * Binds a layout with a ConstraintLayout root containing an image, a plain view, an included
 * toolbar, two text views and a RadiusTextView. bind checks each ID in turn, wraps the toolbar
 * root in its own binding and throws naming the first ID it cannot find; inflate creates the tree
 * from a layout resource and passes it to bind.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;

public final class FragmentUnregisteredBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    /**
     * Held as a plain View, so only View methods are available to callers without a cast.
     */
    @NonNull
    public final View view;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    /**
     * Typed as RadiusTextView, so bind's assignment from findViewById throws ClassCastException if
     * the view under that ID is of another class.
     */
    @NonNull
    public final RadiusTextView radiusTextView;

    public FragmentUnregisteredBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull View view, @NonNull ConstraintLayout rootLayout, @NonNull ToolbarBinding toolbar, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull RadiusTextView radiusTextView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.view = view;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.radiusTextView = radiusTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentUnregisteredBinding bind(@NonNull View view) {
        int id = 2131296760;
        ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            // The same numeric ID also appears in other bindings; each lookup is scoped to this
            // view's own tree, so the shared values do not clash.
            id = 2131297510;
            View childView = view.findViewById(id);
            if (childView != null) {
                // rootLayout and rootView end up as one object; this cast, taken before the
                // toolbar lookup, fails with ClassCastException for a root that is not a
                // ConstraintLayout.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                id = 2131297829;
                View toolbarView = view.findViewById(id);
                if (toolbarView != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    id = 2131297900;
                    TextView textView1 = view.findViewById(id);
                    if (textView1 != null) {
                        id = 2131297950;
                        TextView textView2 = view.findViewById(id);
                        if (textView2 != null) {
                            id = 2131297957;
                            RadiusTextView radiusTextView = view.findViewById(id);
                            if (radiusTextView != null) {
                                return new FragmentUnregisteredBinding((ConstraintLayout) view, imageView, childView, rootLayout, toolbar, textView1, textView2, radiusTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails; for example, with the toolbar present but textView1's
        // lookup returning null, id holds the value set just before that lookup and its resource
        // name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentUnregisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View view = inflater.inflate(2131492989, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }

        return bind(view);
    }
}
