/*
 * Binds a large layout with a RelativeLayout root: an included ad container and toolbar, several
 * plain views, images, a progress bar, a rounded frame, two switches and eighteen text views, all
 * kept in final fields. bind looks up thirty-three IDs one after another, turning the two included
 * roots into nested bindings as they are found, and either returns a fully populated instance or
 * throws naming the first ID that was not found. inflate builds the tree from a layout resource,
 * optionally adds it to a parent, then passes it to bind, so both factories end in the same
 * checks.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusFrameLayout;

/**
 * Every field is public and final and set once by the constructor, so a binding never changes
 * which views it points at; binding a new tree means calling bind again.
 */
public final class HomeProfileBinding implements ViewBinding {
    /**
     * Holds the very same object as rootLayout when the instance comes from bind.
     */
    @NonNull
    public final RelativeLayout rootView;
    /**
     * A nested binding made from the included ad container's root, so its inner views are reached
     * through this object rather than through fields here.
     */
    @NonNull
    public final AdContainerNormalBinding adContainer;
    /**
     * view1 to view4 are looked up as plain View, so callers must cast before using any subclass
     * API.
     */
    @NonNull
    public final View view1;
    @NonNull
    public final ImageView imageView1;
    /**
     * The concrete widget types on this and the other typed fields matter: bind assigns
     * findViewById's result straight to them, and a view of another class under the same ID raises
     * ClassCastException there instead of the missing-view error.
     */
    @NonNull
    public final RadiusImageView radiusImageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final View view2;
    @NonNull
    public final RadiusFrameLayout radiusFrameLayout;
    @NonNull
    public final View view3;
    /**
     * Typed as the platform ProgressBar; this class sets no range or value on it.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View view4;
    /**
     * Second name for the root; unlike the other fields it is not found by ID but taken by casting
     * the view given to bind.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Two SwitchCompat toggles found in lookup order; this class never reads or sets their checked
     * state.
     */
    @NonNull
    public final SwitchCompat switchCompat1;
    @NonNull
    public final SwitchCompat switchCompat2;
    /**
     * Nested binding over the included toolbar's root, built during bind as soon as that root is
     * found.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    /**
     * textView1 to textView18 are numbered by the order in which bind looks them up; the numbers
     * say nothing else about the views.
     */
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
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;

    public HomeProfileBinding(@NonNull RelativeLayout rootView, @NonNull AdContainerNormalBinding adContainer, @NonNull View view1, @NonNull ImageView imageView1, @NonNull RadiusImageView radiusImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull View view2, @NonNull RadiusFrameLayout radiusFrameLayout, @NonNull View view3, @NonNull ProgressBar progressBar, @NonNull View view4, @NonNull RelativeLayout rootLayout, @NonNull SwitchCompat switchCompat1, @NonNull SwitchCompat switchCompat2, @NonNull ToolbarBinding toolbar, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.view1 = view1;
        this.imageView1 = imageView1;
        this.radiusImageView = radiusImageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.view2 = view2;
        this.radiusFrameLayout = radiusFrameLayout;
        this.view3 = view3;
        this.progressBar = progressBar;
        this.view4 = view4;
        this.rootLayout = rootLayout;
        this.switchCompat1 = switchCompat1;
        this.switchCompat2 = switchCompat2;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers get
     * the root's own type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Reads the required children out of an already inflated tree; findViewById checks the view
     * itself and then its descendants, and the view passed in must be this layout's root or the
     * root cast below fails.
     */
    @NonNull
    public static HomeProfileBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup and left alone on success, so whenever a check
        // fails and control falls out of the nesting it still holds the ID that was missing.
        int id = 2131296370;
        View adContainerView = view.findViewById(id);
        if (adContainerView != null) {
            // The ad container's binding is created immediately, before any later view is checked;
            // an exception from AdContainerNormalBinding.bind therefore leaves this method with
            // that class's message, not the one at the end.
            AdContainerNormalBinding adContainer = AdContainerNormalBinding.bind(adContainerView);
            id = 2131296406;
            View view1 = view.findViewById(id);
            if (view1 != null) {
                id = 2131296621;
                ImageView imageView1 = view.findViewById(id);
                if (imageView1 != null) {
                    id = 2131296758;
                    RadiusImageView radiusImageView = view.findViewById(id);
                    if (radiusImageView != null) {
                        id = 2131296760;
                        ImageView imageView2 = view.findViewById(id);
                        if (imageView2 != null) {
                            id = 2131296762;
                            ImageView imageView3 = view.findViewById(id);
                            if (imageView3 != null) {
                                id = 2131296775;
                                ImageView imageView4 = view.findViewById(id);
                                if (imageView4 != null) {
                                    // This numeric ID also occurs in other bindings; lookups are
                                    // scoped to this tree, so the shared value causes no clash.
                                    id = 2131297510;
                                    View view2 = view.findViewById(id);
                                    if (view2 != null) {
                                        id = 2131297514;
                                        RadiusFrameLayout radiusFrameLayout = view.findViewById(id);
                                        if (radiusFrameLayout != null) {
                                            id = 2131297521;
                                            View view3 = view.findViewById(id);
                                            if (view3 != null) {
                                                // A missing progress bar stops bind here, before the
                                                // last plain view, the switches, the toolbar and all
                                                // text views are examined.
                                                id = 2131297534;
                                                ProgressBar progressBar = view.findViewById(id);
                                                if (progressBar != null) {
                                                    id = 2131297542;
                                                    View view4 = view.findViewById(id);
                                                    if (view4 != null) {
                                                        // The root is cast midway, after the first twelve
                                                        // lookups and before the switches; a root that is
                                                        // not a RelativeLayout fails here with
                                                        // ClassCastException, and the cast leaves id
                                                        // unchanged.
                                                        RelativeLayout rootLayout = (RelativeLayout) view;
                                                        id = 2131297782;
                                                        // The switch lookups come after the root cast, so a
                                                        // wrong root type is reported before either switch
                                                        // is checked.
                                                        SwitchCompat switchCompat1 = view.findViewById(id);
                                                        if (switchCompat1 != null) {
                                                            id = 2131297783;
                                                            SwitchCompat switchCompat2 = view.findViewById(id);
                                                            if (switchCompat2 != null) {
                                                                id = 2131297829;
                                                                View toolbarView = view.findViewById(id);
                                                                if (toolbarView != null) {
                                                                    // Built as soon as the toolbar root is found, before
                                                                    // the eighteen text views are checked.
                                                                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                                    id = 2131297887;
                                                                    TextView textView1 = view.findViewById(id);
                                                                    if (textView1 != null) {
                                                                        id = 2131297889;
                                                                        TextView textView2 = view.findViewById(id);
                                                                        if (textView2 != null) {
                                                                            id = 2131297894;
                                                                            TextView textView3 = view.findViewById(id);
                                                                            if (textView3 != null) {
                                                                                id = 2131297895;
                                                                                TextView textView4 = view.findViewById(id);
                                                                                if (textView4 != null) {
                                                                                    id = 2131297913;
                                                                                    TextView textView5 = view.findViewById(id);
                                                                                    if (textView5 != null) {
                                                                                        id = 2131297917;
                                                                                        TextView textView6 = view.findViewById(id);
                                                                                        if (textView6 != null) {
                                                                                            id = 2131297919;
                                                                                            TextView textView7 = view.findViewById(id);
                                                                                            if (textView7 != null) {
                                                                                                id = 2131297921;
                                                                                                TextView textView8 = view.findViewById(id);
                                                                                                if (textView8 != null) {
                                                                                                    id = 2131297925;
                                                                                                    TextView textView9 = view.findViewById(id);
                                                                                                    if (textView9 != null) {
                                                                                                        id = 2131297931;
                                                                                                        TextView textView10 = view.findViewById(id);
                                                                                                        if (textView10 != null) {
                                                                                                            id = 2131297935;
                                                                                                            TextView textView11 = view.findViewById(id);
                                                                                                            if (textView11 != null) {
                                                                                                                id = 2131297939;
                                                                                                                TextView textView12 = view.findViewById(id);
                                                                                                                if (textView12 != null) {
                                                                                                                    id = 2131297942;
                                                                                                                    TextView textView13 = view.findViewById(id);
                                                                                                                    if (textView13 != null) {
                                                                                                                        id = 2131297948;
                                                                                                                        TextView textView14 = view.findViewById(id);
                                                                                                                        if (textView14 != null) {
                                                                                                                            id = 2131297949;
                                                                                                                            TextView textView15 = view.findViewById(id);
                                                                                                                            if (textView15 != null) {
                                                                                                                                id = 2131297957;
                                                                                                                                TextView textView16 = view.findViewById(id);
                                                                                                                                if (textView16 != null) {
                                                                                                                                    id = 2131297959;
                                                                                                                                    TextView textView17 = view.findViewById(id);
                                                                                                                                    if (textView17 != null) {
                                                                                                                                        id = 2131297960;
                                                                                                                                        // Lookup thirty-three of thirty-three; only when
                                                                                                                                        // this returns non-null does control reach the
                                                                                                                                        // constructor call.
                                                                                                                                        TextView textView18 = view.findViewById(id);
                                                                                                                                        if (textView18 != null) {
                                                                                                                                            // rootLayout fills both the rootView and rootLayout
                                                                                                                                            // parameters, so for instances from bind the two
                                                                                                                                            // fields refer to one object.
                                                                                                                                            return new HomeProfileBinding(rootLayout, adContainer, view1, imageView1, radiusImageView, imageView2, imageView3, imageView4, view2, radiusFrameLayout, view3, progressBar, view4, rootLayout, switchCompat1, switchCompat2, toolbar, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through switchCompat2 is found but the toolbar lookup returns
        // null, id holds the value assigned just before that lookup, and getResourceName turns it
        // into the resource's full name; getResourceName itself throws Resources.NotFoundException
        // if the ID has no name.
        String missingId = view.getResources().getResourceName(id);
        // The failure is reported as NullPointerException with a fixed prefix and the name
        // concatenated, so callers that want to recover must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates the tree from one layout resource and binds it; parent may be null only when
     * attachToRoot is false, since the attach step dereferences it.
     */
    @NonNull
    public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach so it returns the inflated root, which bind
        // needs; with attachment it would return parent instead. A non-null parent still supplies
        // layout parameters for the root.
        View view = inflater.inflate(2131493025, parent, false);
        // Attaching happens before bind runs, so if bind throws the new view has already been
        // added to parent.
        if (attachToRoot) {
            parent.addView(view);
        }

        return bind(view);
    }
}
