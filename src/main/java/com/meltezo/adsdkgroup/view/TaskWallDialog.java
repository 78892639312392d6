package com.meltezo.adsdkgroup.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.meltezo.adsdkgroup.R;

import callback.BackCallback;

/**
 * The task wall's dialogs: a title with optional sub title and description, and one button
 * (STYLE_ONE_BUTTON) or two (STYLE_TWO_BUTTON). Each tap dismisses it, then runs its callback.
 */
public class TaskWallDialog extends Dialog {
    public static final int STYLE_ONE_BUTTON = 1;
    public static final int STYLE_TWO_BUTTON = 2;

    /**
     * Any value other than STYLE_TWO_BUTTON shows one button.
     */
    private int style = STYLE_ONE_BUTTON;
    private CharSequence title, subTitle, des, button, left, right;
    private BackCallback clickCall, leftClickCall, rightClickCall, closeCall;

    public TaskWallDialog(Activity activity) {
        super(activity, R.style.dialog);
    }

    /**
     * Setters must be called before the first show: onCreate reads the fields once, so later
     * changes are not shown.
     */
    public TaskWallDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    public TaskWallDialog setTitleStr(SpannableString title) {
        this.title = title;
        return this;
    }

    public TaskWallDialog setSubTitleStr(SpannableString subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public TaskWallDialog setDesStr(SpannableString des) {
        this.des = des;
        return this;
    }

    public TaskWallDialog setButtonStr(String button) {
        this.button = button;
        return this;
    }

    public TaskWallDialog setLeftBtStr(String left) {
        this.left = left;
        return this;
    }

    public TaskWallDialog setRightBtStr(String right) {
        this.right = right;
        return this;
    }

    /**
     * Click setters return void, unlike the text setters, so they end a chain.
     */
    public void setClickCall(BackCallback call) {
        clickCall = call;
    }

    public void setLeftClickCall(BackCallback call) {
        leftClickCall = call;
    }

    public void setRightClickCall(BackCallback call) {
        rightClickCall = call;
    }

    public void setCloseCall(BackCallback call) {
        closeCall = call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_dialog_task_wall);
        // Back and outside taps do nothing; only a button or the cross closes it.
        setCancelable(false);
        ((TextView) findViewById(R.id.sdk_task_wall_dialog_title)).setText(title);
        showText(R.id.sdk_task_wall_dialog_subtitle, subTitle);
        showText(R.id.sdk_task_wall_dialog_des, des);
        TextView one = findViewById(R.id.sdk_task_wall_dialog_button);
        if (style == STYLE_TWO_BUTTON) {
            one.setVisibility(View.GONE);
            findViewById(R.id.sdk_task_wall_dialog_two).setVisibility(View.VISIBLE);
            TextView leftView = findViewById(R.id.sdk_task_wall_dialog_left);
            TextView rightView = findViewById(R.id.sdk_task_wall_dialog_right);
            // A null label keeps the layout's own text.
            if (left != null) leftView.setText(left);
            if (right != null) rightView.setText(right);
            leftView.setOnClickListener(v -> tap(leftClickCall));
            rightView.setOnClickListener(v -> tap(rightClickCall));
        } else {
            // In one-button style, left, right and their callbacks are ignored.
            one.setText(button);
            one.setOnClickListener(v -> tap(clickCall));
        }
        // The cross closes the dialog in both styles; closeCall may be null.
        findViewById(R.id.sdk_task_wall_dialog_close).setOnClickListener(v -> tap(closeCall));
    }

    private void showText(int id, CharSequence text) {
        // A null text leaves the view as the layout has it.
        if (text == null) return;
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    private void tap(BackCallback call) {
        // Dismissed before the callback, so a dialog the callback shows next stays on top.
        dismiss();
        if (call != null) call.back();
    }
}
