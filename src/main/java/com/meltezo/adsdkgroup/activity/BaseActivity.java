package com.meltezo.adsdkgroup.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meltezo.adsdkgroup.R;

/**
 * Screen of the ad SDK: a header (back, title) over the container that holds layoutId()
 * (0: none, the screen fills it itself); initView / initViews set the screen up.
 */
public abstract class BaseActivity extends FragmentActivity {
    public ViewGroup container;
    private View header;
    private TextView titleView;

    public abstract int layoutId();

    public void initView() {
    }

    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_base);
        header = findViewById(R.id.sdk_header);
        titleView = findViewById(R.id.sdk_header_title);
        container = findViewById(R.id.container);
        findViewById(R.id.sdk_header_back).setOnClickListener(v -> onBackPressed());
        // With attachToRoot true the layout is added to container; a layoutId of 0 leaves
        // container empty for the subclass to fill.
        if (layoutId() != 0) LayoutInflater.from(this).inflate(layoutId(), container, true);
        // These run after the header and container are looked up, so initView and initViews may
        // call setTitle, hideHeader or add to container.
        initView();
        initViews();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void hideHeader() {
        header.setVisibility(View.GONE);
    }
}
