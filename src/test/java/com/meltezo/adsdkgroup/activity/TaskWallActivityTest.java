package com.meltezo.adsdkgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.fragment.TaskWallFragment;
import com.meltezo.adsdkgroup.loader.SdkAdLoaderTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The task wall: its tasks and red envelopes load from the SDK's server, a read task is claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkAdLoaderTest.AdTestApp.class)
public class TaskWallActivityTest {
    private AdTaskServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdTaskServer(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsTasksAndClaimsOne() throws Exception {
        // Task 2 starts in state 1, the one shown with a claim button. The claim moves it to 2.
        server.handler.tasks.get(2).put("state", 1);
        // Starts at 10 so the bar can be checked. The claim below brings it to 30, a gain of 20.
        server.handler.activeNum = 10;
        TaskWallActivity activity = Robolectric.buildActivity(TaskWallActivity.class,
                new Intent().putExtra("posId", 7)).setup().get();
        TaskWallFragment wall = (TaskWallFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Three tasks are expected from the server.
        AdTaskServer.await(() -> wall.taskList != null && wall.taskList.size() == 3);
        assertEquals("金币", ((TextView) wall.rootView.findViewById(R.id.tv_task_wall_reward_name)).getText().toString());
        // The active-value bar shows the value its label says.
        assertEquals("10", wall.progressNumText.getText().toString());
        assertEquals(10, wall.progressBar.getProgress());

        RecyclerView list = wall.taskRecycler;
        // The list has no child rows until it is measured and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView claim = list.getChildAt(1).findViewById(R.id.tv_item_task_wall_enter);
        assertEquals("立即领取", claim.getText().toString());
        claim.performClick();
        // Waits on the wall's own config, since the screen only updates once the claim's answer
        // has come back.
        AdTaskServer.await(() -> wall.config.activeNum == 30);

        assertEquals(2, server.handler.tasks.get(2).get("state"));
        assertEquals(30, server.handler.activeNum);
        // Claiming shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
