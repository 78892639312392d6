/*
 * Shows full-screen overlays (alerts, image alerts, image viewers and action sheets) as fragments
 * added on top of the activity content. A factory or `new` sets public fields and a layout id,
 * then `showIn` or `addOrShow` adds the fragment. `onCreateView` inflates a shared frame and puts
 * the chosen layout inside it as `contentView`. Each subclass fills `contentView` in
 * `onActivityCreated`, which runs after the view exists. Buttons, background taps and the back key
 * all close the overlay through `dismiss`, which removes the fragment. `onDestroyView` runs the
 * destroy callback and disposes the subscriptions held in `pendingRequests`.
 */
package com.android.base.view;

import callback.BackCallback;
import util.StringUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.base.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import app.toolkit.DisplayUtils;

public class Overlay extends Fragment {

    public boolean transparentBackground = false;

    public boolean clickToDismiss = true;

    // Color.WHITE (-1) means no custom background color
    public int backgroundColor = Color.WHITE;

    /**
     * Frame inflated from the base overlay layout; the content view is added to it and its
     * background colour is set here.
     */
    public ViewGroup root;
    public RelativeLayout background;
    public View contentView;
    /**
     * Created anew in each `onCreateView` and disposed and nulled in `onDestroyView`, so it is
     * null while no view exists.
     */
    public CompositeDisposable pendingRequests;
    public BackCallback resumeCallback;
    public BackCallback destroyCallback;

    /**
     * Custom enter and exit animators are built only when this is true and `anchorView` is also
     * set.
     */
    public boolean animated = false;

    public View anchorView;

    /**
     * Returns this so calls can be chained; subclasses override it to return their own type.
     */
    public Overlay setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    /**
     * Controls only whether background taps (with no click listener) and the back key close the
     * overlay; alert buttons check `keepOpen` instead.
     */
    public boolean dismissable = true;

    /**
     * Set before the view is created to leave the back key to the host.
     */
    public boolean skipKeyListener;
    /**
     * When set, it receives background taps in place of the default dismiss.
     */
    public OverlayClickListener clickListener;

    /**
     * Builds a 300 ms accelerating animator that fades and scales the target from 0 to 1 while
     * sliding its translation from the anchor's centre offset to zero. The offset is the anchor
     * centre minus the screen centre, in window pixels. Example: anchor at x 100, width 200,
     * screen width 1080 gives 200 - 540 = -340, so translationX runs from -340 to 0. Needs an
     * attached activity for the display metrics.
     */
    public final AnimatorSet createEnterAnimator(View anchorView, Object o) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int target_x_width = anchorView.getWidth();
        int target_y_height = anchorView.getHeight();

        int main_x_width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int main_y_height = getActivity().getResources().getDisplayMetrics().heightPixels;

        // Integer division: an odd width loses half a pixel, which does not matter for the
        // animation.
        int x_diff = ((location[0] + (target_x_width / 2)) - (main_x_width / 2));
        int y_diff = ((location[1] + (target_y_height / 2)) - (main_y_height / 2));

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(o,
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f), // opacity
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f), // x-dir scaling
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f), // y-dir scaling
                PropertyValuesHolder.ofFloat("translationX", x_diff, 0f), // x-dir
                PropertyValuesHolder.ofFloat("translationY", y_diff, 0f) // y-dir
        );

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300);
        set.play(anim);

        return set;
    }

    /**
     * Replaces the default fragment transition only when animation is requested and there is an
     * anchor; this overlay is passed as the animator's target object.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!animated || anchorView == null) {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }

        if (enter) {
            return createEnterAnimator(anchorView, this);
        } else {
            return createExitAnimator(anchorView, this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        root = (ViewGroup) inflater.inflate(R.layout.base_overlay, container, false);
        // The root is made focusable and given focus here so that it receives the back key.
        if (!skipKeyListener)
            attachKeyListener(root);
        background = (RelativeLayout) root.findViewById(R.id.overlay_bg);
        pendingRequests = new CompositeDisposable();
        if (clickToDismiss) {
            background.setClickable(true);
            // The custom click listener wins over `dismissable`; with neither, taps that reach the
            // root do nothing.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOverlayClick(Overlay.this, contentView);
                    } else if (dismissable) {
                        dismiss();
                    }
                }
            });
        } else {
            background.setClickable(false);
        }

        if (transparentBackground) {
            root.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // Applied after the transparent setting, so a custom colour overrides
        // `transparentBackground`.
        if (backgroundColor != Color.WHITE) {
            root.setBackgroundColor(backgroundColor);
        }
        // `layoutId` must be set before the view is created; if inflation throws, the error is
        // only printed, `contentView` stays null and subclasses that read it later will fail.
        try {
            contentView = inflater.inflate(layoutId, root, false);
            root.addView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called after the content view is attached, so the listener can look up child views; it
        // gets null when inflation failed.
        if (viewListener != null) {
            viewListener.back(this, contentView);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroy callback runs after the fragment's own teardown but before pending
        // subscriptions are disposed.
        if (destroyCallback != null) {
            destroyCallback.back();
        }
        if (pendingRequests != null) {
            pendingRequests.dispose();
            pendingRequests = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCallback != null) {
            resumeCallback.back();
        }
    }

    /**
     * Mirror of `createEnterAnimator`: fades and scales from 1 to 0 and moves from zero
     * translation to the anchor-centre offset, so the overlay shrinks back toward the anchor over
     * 300 ms.
     */
    public final AnimatorSet createExitAnimator(View anchorView, Object o) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int target_x_width = anchorView.getWidth();
        int target_y_height = anchorView.getHeight();

        int main_x_width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int main_y_height = getActivity().getResources().getDisplayMetrics().heightPixels;

        int x_diff = ((location[0] + (target_x_width / 2)) - (main_x_width / 2));
        int y_diff = ((location[1] + (target_y_height / 2)) - (main_y_height / 2));

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(o,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f), // opacity
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f), // x-dir scaling
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f), // y-dir scaling
                PropertyValuesHolder.ofFloat("translationX", 0f, x_diff), // x-dir
                PropertyValuesHolder.ofFloat("translationY", 0f, y_diff) // y-dir
        );

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300);
        set.play(anim);

        return set;
    }

    /**
     * Removes this fragment with `commitAllowingStateLoss`, so closing still goes through after
     * the activity has saved its state. It does nothing when the fragment has no manager, and any
     * exception is printed and ignored. Returns this for chaining.
     */
    public Overlay dismiss() {
        try {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Gives the view focus so that key events reach it, then handles the back key.
     */
    public void attachKeyListener(View parent) {
        if (parent == null) {
            return;
        }
        parent.setFocusableInTouchMode(true);
        parent.requestFocus();
        parent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == i) {
                    if (dismissable) {
                        dismiss();
                    }
                    // The back key is consumed even when the overlay is not dismissable, so it
                    // does not also close the activity; other keys are passed on.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Creates an alert bound to the shared alert layout; the caller fills the title, message and
     * button fields before showing it.
     */
    public static Alert createAlert() {
        Alert a = new Alert();
        a.layoutId = R.layout.base_overlay_alert;
        return a;
    }

    public static Alert createAlertWithMessage(String message) {
        Alert a = createAlert();
        a.setMessage(message);
        return a;
    }

    /**
     * Generic overlay whose content is any layout; it is usually filled through a view listener.
     */
    public static Overlay createWithLayout(int layoutId) {
        Overlay o = new Overlay();
        o.layoutId = layoutId;
        return o;
    }

    public int layoutId;
    public OverlayViewListener viewListener;

    public Overlay setViewListener(OverlayViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    /**
     * Uses the identity hash code as the fragment tag, so each instance gets its own tag.
     */
    public Overlay showIn(FragmentActivity activity) {
        return addOrShow(activity.getSupportFragmentManager(), hashCode() + "");
    }

    /**
     * A fragment that is already added is only made visible. Otherwise it is first removed and
     * then added on top of the activity's content container under `name`. The remove comes before
     * the add so that a stale transaction for this instance does not leave it added twice. Both
     * commits allow state loss, and any failure is printed and ignored.
     */
    public Overlay addOrShow(final FragmentManager manager, final String name) {
        try {
            if (isAdded()) {
                manager.beginTransaction().show(this).commitAllowingStateLoss();
            } else {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
                manager.beginTransaction().add(android.R.id.content, this, name).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Literal text always wins; the resource id is used only when the text is null and the id is
     * positive. Example: (null, 0) returns null, which the callers take as "do not show".
     */
    public String textOrResource(String text, int res) {
        if (text == null && res > 0) {
            return getString(res);
        }
        return text;
    }

    @SuppressWarnings("unused")
    public static class Alert extends Overlay {

        public String title;
        public int titleRes;
        public int titleIconTop;
        public int titleIconBottom;
        public int titleIconLeft;

        public String message;
        public int messageRes;
        public int messageIconTop;
        public int messageIconBottom;
        public int messageIconLeft;

        public String positiveText;
        public int positiveRes;
        public String negativeText;
        public int negativeRes;

        public Alert setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each callback runs before the alert closes; with `keepOpen` set, the buttons run their
         * callbacks but leave the alert open.
         */
        public BackCallback negativeCallback;
        public BackCallback positiveCallback;
        public boolean keepOpen;

        public Alert useOkNegative() {
            setNegativeTextRes(R.string.ok);
            return this;
        }

        /**
         * Clears any literal text, because `textOrResource` would otherwise prefer it over the
         * resource.
         */
        public Alert setNegativeTextRes(int res) {
            this.negativeText = null;
            this.negativeRes = res;
            return this;
        }

        public Alert setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /**
         * Makes sure a negative button exists: with no label set, it defaults to the OK string so
         * the callback has something to trigger.
         */
        public Alert setNegativeCallback(BackCallback negativeCallback) {
            if (negativeText == null && negativeRes <= 0) {
                useOkNegative();
            }
            this.negativeCallback = negativeCallback;
            return this;
        }

        @Override
        public Alert setDismissable(boolean dismissable) {
            super.setDismissable(dismissable);
            return this;
        }

        /**
         * Returns null without touching the view when the text is null, so the view keeps whatever
         * visibility the layout gives it.
         */
        public final TextView showText(View root, int id, String text) {
            if (text == null) {
                return null;
            }
            TextView textView = (TextView) root.findViewById(id);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            return textView;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The icons are applied in left, top, right, bottom order, with the right slot always
            // 0, and only when a title was shown.
            TextView titleView = showText(contentView, R.id.base_alert_title, textOrResource(title, titleRes));
            if (titleView != null) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(titleIconLeft, titleIconTop, 0, titleIconBottom);
            }
            TextView messageView = showText(contentView, R.id.base_alert_message, textOrResource(message, messageRes));
            if (messageView != null) {
                messageView.setCompoundDrawablesWithIntrinsicBounds(messageIconLeft, messageIconTop, 0, messageIconBottom);
            }
            ViewGroup actions = (ViewGroup) contentView.findViewById(R.id.base_alert_actions_parent);
            // The resolved label is written back into the field, so the field holds the final
            // string once the view is set up.
            positiveText = textOrResource(positiveText, positiveRes);
            if (positiveText != null) {
                // The action row is shown only when at least one button is added; the positive
                // button is requested before the negative one.
                actions.setVisibility(View.VISIBLE);
                TextView action = (TextView) DisplayUtils.inflate2(R.layout.base_overlay_alert__action, actions);
                action.setText(positiveText);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveCallback != null) {
                            positiveCallback.back();
                        }
                        if (!keepOpen) {
                            dismiss();
                        }
                    }
                });
            }
            // Resolved the same way as the positive label, so a negative button appears only when
            // literal text or a positive resource id exists.
            negativeText = textOrResource(negativeText, negativeRes);
            if (negativeText != null) {
                actions.setVisibility(View.VISIBLE);
                TextView action = (TextView) DisplayUtils.inflate2(R.layout.base_overlay_alert__action, actions);
                action.setText(negativeText);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeCallback != null) {
                            negativeCallback.back();
                        }
                        if (!keepOpen) {
                            dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * Alert with an optional remote image, one optional positive button and a close control; every
     * button always dismisses, since there is no `keepOpen` here.
     */
    public static class AlertWithImage extends Overlay {
        public String imageUrl;
        public String title;
        public int titleRes;
        public String message;
        public int messageRes;
        public String positiveText;
        public int positiveRes;
        public int imagePlaceholderRes;
        public BackCallback negativeCallback;
        public BackCallback positiveCallback;

        @Override
        public AlertWithImage setDismissable(boolean dismissable) {
            super.setDismissable(dismissable);
            return this;
        }

        public final TextView showText(View root, int id, String text) {
            if (text == null) {
                return null;
            }
            TextView textView = (TextView) root.findViewById(id);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            return textView;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            showText(contentView, R.id.base_alert_title, textOrResource(title, titleRes));
            showText(contentView, R.id.base_alert_message, textOrResource(message, messageRes));

            ImageView img = (ImageView) contentView.findViewById(R.id.base_alert_img);
            // With a URL, Glide loads it and uses the placeholder resource both while loading and
            // on error; with no URL, the image view is removed from the layout.
            if (StringUtils.isNotEmpty(imageUrl)) {
                img.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().dontAnimate().placeholder(imagePlaceholderRes);
                Glide.with(this).load(imageUrl).apply(options.error(imagePlaceholderRes)).into(img);
            } else {
                img.setVisibility(View.GONE);
            }

            ((ImageView) contentView.findViewById(R.id.base_alert_negative)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeCallback != null)
                        negativeCallback.back();
                    dismiss();
                }
            });

            positiveText = textOrResource(positiveText, positiveRes);
            // With no positive text, the positive view keeps its layout text and gets no click
            // listener.
            if (positiveText != null) {
                TextView action = (TextView) contentView.findViewById(R.id.base_alert_positive);
                action.setText(positiveText);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveCallback != null) {
                            positiveCallback.back();
                        }
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Image viewer: a URL takes precedence over a bitmap, and the view is hidden when neither is
     * given. Both the close control and a tap on the image run their callback and then dismiss.
     */
    public static class OverlayImage extends Overlay {
        public String imageUrl;
        public Bitmap image;
        public int placeholderRes;
        public BackCallback imageCallback;
        public BackCallback negativeCallback;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            ImageView img = (ImageView) contentView.findViewById(R.id.base_alert_img);
            if (StringUtils.isNotEmpty(imageUrl)) {
                img.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().dontAnimate().placeholder(placeholderRes);
                Glide.with(this).load(imageUrl).apply(options.error(placeholderRes)).into(img);
            } else if (image != null) {
                img.setVisibility(View.VISIBLE);
                img.setImageBitmap(image);
            } else {
                img.setVisibility(View.GONE);
            }

            ((ImageView) contentView.findViewById(R.id.base_alert_negative)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeCallback != null)
                        negativeCallback.back();
                    dismiss();
                }
            });

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageCallback != null)
                        imageCallback.back();
                    dismiss();
                }
            });
        }
    }

    /**
     * Action sheet listing `actions` as tappable rows, with an optional title row above them and
     * an optional cancel row below.
     */
    public static class Sheet extends Overlay {
        public String title;
        public int titleRes;
        public List<String> actions;
        public SheetActionListener actionListener;
        public int cancelTextRes;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // One listener serves every row: it reports the row index stored in the tag and then
            // always dismisses. The cancel row has no tag, so it only dismisses.
            View.OnClickListener actionListenerInner = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (actionListener != null && tag != null) {
                        actionListener.onAction((int) tag);
                    }
                    dismiss();
                }
            };
            title = textOrResource(title, titleRes);
            if (title != null) {
                // When the content is a ScrollView, rows go into its first child, because a
                // ScrollView holds only one direct child.
                ViewGroup titleParent = contentView instanceof ScrollView ? (ViewGroup) ((ScrollView) contentView).getChildAt(0) : (ViewGroup) contentView;
                ((TextView) DisplayUtils.inflate2(R.layout.base_overlay_sheet__title, titleParent)).setText(title);
            }
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    TextView action;
                    if (contentView instanceof ScrollView) {
                        action = (TextView) DisplayUtils.inflate2(R.layout.base_overlay_sheet__action, (ViewGroup) ((ScrollView) contentView).getChildAt(0));
                    } else {
                        action = (TextView) DisplayUtils.inflate2(R.layout.base_overlay_sheet__action, (ViewGroup) contentView);
                    }
                    action.setText(actions.get(i));
                    // The tag is the position in `actions`. Example: ["Copy", "Share"] gives tags
                    // 0 and 1, so tapping Share calls `onAction(1)`.
                    action.setTag(i);
                    action.setOnClickListener(actionListenerInner);
                }
            }
            // Added only for a positive string resource id; the label is set from the resource
            // directly.
            if (cancelTextRes > 0) {
                TextView action;
                if (contentView instanceof ScrollView) {
                    action = (TextView) DisplayUtils.inflate2(R.layout.base_overlay_sheet__action, (ViewGroup) ((ScrollView) contentView).getChildAt(0));
                } else {
                    action = (TextView) DisplayUtils.inflate2(R.layout.base_overlay_sheet__action, (ViewGroup) contentView);
                }
                action.setText(cancelTextRes);
                action.setOnClickListener(actionListenerInner);
            }
        }


        public interface SheetActionListener {
            void onAction(int index);
        }
    }

    /**
     * Called from `onCreateView` once the content view is attached (or null if inflation failed),
     * so callers can fill a custom layout.
     */
    public interface OverlayViewListener {
        void back(Overlay overlay, View contentView);
    }

    /**
     * Replaces the default dismiss when the overlay background is tapped.
     */
    public interface OverlayClickListener {
        void onOverlayClick(Overlay overlay, View contentView);
    }
}
