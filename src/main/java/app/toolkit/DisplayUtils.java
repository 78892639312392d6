package app.toolkit;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.android.base.application.BaseApp;

/** Sizes in dp and sp, and showing, hiding and inflating views. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        return BaseApp.instance().getResources().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static float spToPx(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int pxToDp(int px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static float getDensityDpi() {
        return metrics().densityDpi;
    }

    public static void setViewHeight(View view, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void show(View view) {
        makeVisible(view);
    }

    public static void makeVisible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void makeVisibleAll(View... views) {
        for (View view : views) makeVisible(view);
    }

    public static void makeGone(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View parent, int id) {
        return parent == null ? null : (V) parent.findViewById(id);
    }

    /** Inflates the layout, adds it to the parent and returns the new view. */
    public static View inflate2(int layoutId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        parent.addView(view);
        return view;
    }

    /** Hides the soft keyboard; false when there is no activity. */
    public static boolean hideKeyboard(Activity activity) {
        if (activity == null) return false;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return true;
    }
}
