/*
 * Binds a RelativeLayout screen with banner and header images, a progress bar, a list, a toolbar
 * and many text views. inflate creates the layout without attaching, optionally adds it to parent,
 * then calls bind. bind finds twenty-four descendants in a fixed order and, once all are present,
 * wraps them with the root in final fields. The toolbar is held as a ToolbarBinding built from its
 * own subtree rather than as a view. The first absent descendant ends binding with a
 * NullPointerException naming its resource.
 */
package com.velvoto.tyxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;
import com.mivono.widget.ImageProgressBar;

public final class FragmentActiveWelfareBinding implements ViewBinding {
    /**
     * Typed as plain View, as overlay is, so bind accepts any view class under these ids.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView emptyIcon;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView badgeIcon;
    /**
     * A nested binding rather than a view; its root and children come from ToolbarBinding.bind
     * over the toolbar subtree.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final View overlay;
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RadiusTextView actionButton;
    /**
     * Only found and stored here; no adapter or layout manager is set in this class.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView titleText;
    /**
     * Cast to ImageProgressBar during bind; another view class with the same id throws
     * ClassCastException there.
     */
    @NonNull
    public final ImageProgressBar progressBar;
    @NonNull
    public final TextView rulesText;

    /**
     * Assigns each argument to the field of the same name with no checks; parameter order follows
     * the lookup order in bind, with the root first and the toolbar binding thirteenth.
     */
    public FragmentActiveWelfareBinding(@NonNull RelativeLayout root, @NonNull ImageView bannerImage, @NonNull ImageView headerImage, @NonNull Guideline guideline, @NonNull View divider, @NonNull ImageView statusIcon, @NonNull ImageView badgeIcon, @NonNull ImageView rewardIcon, @NonNull View overlay, @NonNull ImageProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull ImageView emptyIcon, @NonNull ToolbarBinding toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView countText, @NonNull RadiusTextView actionButton, @NonNull TextView rulesText, @NonNull TextView progressText, @NonNull TextView rewardText, @NonNull TextView hintText, @NonNull TextView noticeText, @NonNull TextView amountText, @NonNull TextView balanceText) {
        this.root = root;
        this.bannerImage = bannerImage;
        this.headerImage = headerImage;
        this.guideline = guideline;
        this.divider = divider;
        this.statusIcon = statusIcon;
        this.badgeIcon = badgeIcon;
        this.rewardIcon = rewardIcon;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyIcon = emptyIcon;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.actionButton = actionButton;
        this.rulesText = rulesText;
        this.progressText = progressText;
        this.rewardText = rewardText;
        this.hintText = hintText;
        this.noticeText = noticeText;
        this.amountText = amountText;
        this.balanceText = balanceText;
    }

    @NonNull
    public static FragmentActiveWelfareBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so the throw at the end can name the one that
        // returned null; with the first eleven found and no toolbar view, it holds 2131297829.
        int id = 2131296766;
        // If both banner and header images are missing, only the banner's name appears in the
        // message, since the chain stops at the first null.
        ImageView bannerImage = (ImageView)view.findViewById(2131296766);
        if(bannerImage != null) {
            id = 2131296793;
            ImageView headerImage = (ImageView)view.findViewById(2131296793);
            if(headerImage != null) {
                id = 2131297313;
                // Guideline is the ConstraintLayout helper class; a view of another class under
                // this id throws ClassCastException here.
                Guideline guideline = (Guideline)view.findViewById(2131297313);
                if(guideline != null) {
                    // Same id as the divider lookup in FragmentAboutBinding.bind.
                    id = 2131297510;
                    View divider = view.findViewById(2131297510);
                    if(divider != null) {
                        id = 2131297511;
                        ImageView statusIcon = (ImageView)view.findViewById(2131297511);
                        if(statusIcon != null) {
                            id = 2131297512;
                            ImageView badgeIcon = (ImageView)view.findViewById(2131297512);
                            if(badgeIcon != null) {
                                id = 2131297513;
                                ImageView rewardIcon = (ImageView)view.findViewById(2131297513);
                                if(rewardIcon != null) {
                                    id = 2131297543;
                                    View overlay = view.findViewById(2131297543);
                                    if(overlay != null) {
                                        id = 2131297555;
                                        ImageProgressBar progressBar = (ImageProgressBar)view.findViewById(2131297555);
                                        if(progressBar != null) {
                                            id = 2131297634;
                                            // The list is only located; no adapter is attached
                                            // here.
                                            RecyclerView recyclerView = (RecyclerView)view.findViewById(2131297634);
                                            if(recyclerView != null) {
                                                id = 2131297819;
                                                ImageView emptyIcon = (ImageView)view.findViewById(2131297819);
                                                if(emptyIcon != null) {
                                                    // The toolbar, under the same id
                                                    // FragmentAboutBinding uses, is found as a plain
                                                    // View first, and only a non-null result is handed
                                                    // to ToolbarBinding.bind.
                                                    id = 2131297829;
                                                    View toolbarView = view.findViewById(2131297829);
                                                    if(toolbarView != null) {
                                                        // Any exception thrown by ToolbarBinding.bind
                                                        // propagates from here, before id moves to the title
                                                        // lookup.
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                        id = 2131297888;
                                                        // The title and subtitle ids looked up here differ
                                                        // from the ones FragmentAboutBinding.bind uses.
                                                        TextView titleText = (TextView)view.findViewById(2131297888);
                                                        if(titleText != null) {
                                                            id = 2131297890;
                                                            TextView subtitleText = (TextView)view.findViewById(2131297890);
                                                            if(subtitleText != null) {
                                                                // The remaining text lookups run in the order time,
                                                                // count, action button, rules, progress, reward,
                                                                // hint, notice, amount, balance, which fixes which
                                                                // id is reported when several are missing.
                                                                id = 2131297904;
                                                                TextView timeText = (TextView)view.findViewById(2131297904);
                                                                if(timeText != null) {
                                                                    id = 2131297908;
                                                                    TextView countText = (TextView)view.findViewById(2131297908);
                                                                    if(countText != null) {
                                                                        id = 2131297912;
                                                                        // A view that is not a RadiusTextView under this id
                                                                        // fails the cast.
                                                                        RadiusTextView actionButton = (RadiusTextView)view.findViewById(2131297912);
                                                                        if(actionButton != null) {
                                                                            id = 2131297922;
                                                                            TextView rulesText = (TextView)view.findViewById(2131297922);
                                                                            if(rulesText != null) {
                                                                                id = 2131297933;
                                                                                TextView progressText = (TextView)view.findViewById(2131297933);
                                                                                if(progressText != null) {
                                                                                    id = 2131297936;
                                                                                    TextView rewardText = (TextView)view.findViewById(2131297936);
                                                                                    if(rewardText != null) {
                                                                                        id = 2131297938;
                                                                                        TextView hintText = (TextView)view.findViewById(2131297938);
                                                                                        if(hintText != null) {
                                                                                            id = 2131297964;
                                                                                            TextView noticeText = (TextView)view.findViewById(2131297964);
                                                                                            if(noticeText != null) {
                                                                                                id = 2131297965;
                                                                                                TextView amountText = (TextView)view.findViewById(2131297965);
                                                                                                if(amountText != null) {
                                                                                                    id = 2131297966;
                                                                                                    TextView balanceText = (TextView)view.findViewById(2131297966);
                                                                                                    // balanceText is the last lookup, so its id is
                                                                                                    // reported only when every earlier one succeeded.
                                                                                                    if(balanceText != null) {
                                                                                                        // Only reached when all twenty-four lookups are
                                                                                                        // non-null; the root is cast to RelativeLayout here,
                                                                                                        // last, so a root of another class fails only after
                                                                                                        // every child was found.
                                                                                                        return new FragmentActiveWelfareBinding(((RelativeLayout)view), bannerImage, headerImage, guideline, divider, statusIcon, badgeIcon, rewardIcon, overlay, progressBar, recyclerView, emptyIcon, toolbar, titleText, subtitleText, timeText, countText, actionButton, rulesText, progressText, rewardText, hintText, noticeText, amountText, balanceText);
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
        // Reached by falling out of any nested if; getResourceName turns id into the full resource
        // name for the message, such as the toolbar's name when only that lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Creates the view from the layout id below and returns its binding; parent may be null only
     * when attachToParent is false.
     */
    @NonNull
    public static FragmentActiveWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater uses parent, when non-null, to build layout params for the root, while
        // the false flag keeps it unattached.
        View view = inflater.inflate(2131492958, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException, despite the
        // @Nullable on parent.
        if(attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional addView, so a missing child throws with the view already
        // attached to parent.
        return FragmentActiveWelfareBinding.bind(view);
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root handed to the constructor, which bind sets to the view it was given.
        return this.root;
    }
}
