/*
 * Wraps the views of one inflated layout, a RelativeLayout root holding two plain views, an image
 * progress bar, a list, an included toolbar and seven text views, in final fields so callers reach
 * them without repeated lookups. bind walks the tree with findViewById, stops at the first absent
 * ID and throws with that ID's resource name. inflate builds the tree from a layout resource,
 * optionally attaches it to a parent, then hands it to bind, so both factories end in the same
 * checks.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.mivono.widget.ImageProgressBar;

import org.cocos2dx.lib.R;

public final class FragmentSignBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final ImageProgressBar progress;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A nested binding built from the included toolbar's root view, so the toolbar's own children
     * are reached through it rather than through fields of this class.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;

    public FragmentSignBinding(@NonNull RelativeLayout rootView, @NonNull View view1, @NonNull View view2, @NonNull ImageProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = rootView;
        this.view1 = view1;
        this.view2 = view2;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSignBinding bind(@NonNull View view) {
        // id is reassigned just before each lookup and left alone on success, so when a check
        // fails and control drops out of the nested ifs it still holds the ID that was missing.
        int id = 2131297510;
        View view1 = view.findViewById(id);
        if (view1 != null) {
            id = 2131297520;
            View view2 = view.findViewById(id);
            if (view2 != null) {
                id = R.id.progress;
                ImageProgressBar progress = view.findViewById(id);
                if (progress != null) {
                    id = 2131297634;
                    RecyclerView recyclerView = view.findViewById(id);
                    if (recyclerView != null) {
                        id = 2131297829;
                        View toolbarView = view.findViewById(id);
                        if (toolbarView != null) {
                            // The toolbar binding is created as soon as its root is found, before
                            // the text views are checked, so an exception from ToolbarBinding.bind
                            // leaves this method with that class's message instead of the one at
                            // the end.
                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            id = 2131297877;
                            TextView textView1 = view.findViewById(id);
                            if (textView1 != null) {
                                id = 2131297906;
                                TextView textView2 = view.findViewById(id);
                                if (textView2 != null) {
                                    id = 2131297907;
                                    TextView textView3 = view.findViewById(id);
                                    if (textView3 != null) {
                                        id = 2131297908;
                                        TextView textView4 = view.findViewById(id);
                                        if (textView4 != null) {
                                            id = 2131297934;
                                            TextView textView5 = view.findViewById(id);
                                            if (textView5 != null) {
                                                id = 2131297938;
                                                TextView textView6 = view.findViewById(id);
                                                if (textView6 != null) {
                                                    id = 2131297941;
                                                    TextView textView7 = view.findViewById(id);
                                                    if (textView7 != null) {
                                                        // The root is cast to RelativeLayout only here,
                                                        // after all twelve lookups succeed; a root of
                                                        // another type fails with ClassCastException rather
                                                        // than with the missing-view error.
                                                        return new FragmentSignBinding((RelativeLayout) view, view1, view2, progress, recyclerView, toolbar, textView1, textView2, textView3, textView4, textView5, textView6, textView7);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if view1 and view2 exist but the progress lookup returns null, id still holds
        // R.id.progress and getResourceName turns it into that resource's full name for the
        // message; getResourceName itself throws Resources.NotFoundException if the ID has no
        // name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false makes the inflater return the new layout root, which bind must receive; a
        // non-null parent still supplies layout parameters, and attaching, when asked, is done by
        // hand below before bind runs.
        View view = inflater.inflate(2131492986, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }

        return bind(view);
    }
}
