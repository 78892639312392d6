package com.meltezo.adsdkgroup.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltezo.adsdkgroup.R;

import callback.BackCallback;

/**
 * A download task's state (time too short, countdown over, market install ...): title, optional
 * sub line and image (0: none), text and one button; ok runs on the button, close on the cross.
 */
public class TaskStateDialog extends Dialog {
    private final CharSequence title, sub, content, button;
    private final int imageRes;
    private final BackCallback ok, close;

    /**
     * sub is a CharSequence so it can carry styled text; title and content are plain strings.
     */
    public TaskStateDialog(Activity activity, String title, CharSequence sub, String content, int imageRes, String button,
                           BackCallback ok, BackCallback close) {
        super(activity, R.style.dialog);
        this.title = title;
        this.sub = sub;
        this.content = content;
        this.imageRes = imageRes;
        this.button = button;
        this.ok = ok;
        this.close = close;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_dialog_task_state);
        // Back and outside taps do nothing; only the button or the cross closes it.
        setCancelable(false);
        ((TextView) findViewById(R.id.sdk_task_state_title)).setText(title);
        TextView subView = findViewById(R.id.sdk_task_state_sub);
        if (sub != null) {
            subView.setText(sub);
            subView.setVisibility(View.VISIBLE);
        }
        // 0 means no image, since no resource id is 0.
        if (imageRes != 0) {
            ImageView image = findViewById(R.id.sdk_task_state_image);
            image.setImageResource(imageRes);
            image.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.sdk_task_state_content)).setText(content);
        TextView buttonView = findViewById(R.id.sdk_task_state_button);
        buttonView.setText(button);
        buttonView.setOnClickListener(v -> {
            // Dismissed first, then the callback runs, so a dialog the callback opens is not
            // covered by this one.
            dismiss();
            if (ok != null) ok.back();
        });
        findViewById(R.id.sdk_task_state_close).setOnClickListener(v -> {
            // The cross runs close, not ok; both may be null.
            dismiss();
            if (close != null) close.back();
        });
    }
}
