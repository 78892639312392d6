/*
 * Adds a TaskWallFragment to R.id.container, passing the intent's "posId" (default 0) and
 * isShowBack true, then hides the activity's own header.
 */
package com.meltezo.adsdkgroup.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.fragment.TaskWallFragment;

public class TaskWallActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return 0;
    }

    @Override
    public void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new TaskWallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("posId", getIntent().getIntExtra("posId", 0));
        bundle.putBoolean("isShowBack", true);
        fragment.setArguments(bundle);
        // Added without a back-stack entry; commit runs asynchronously.
        fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        hideHeader();
    }
}
