package com.meltezo.adsdkgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.loader.SdkAdLoaderTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The sign-in task of an installed app: open it, use it long enough, get the reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkAdLoaderTest.AdTestApp.class)
public class ApkTaskActivityTest {
    private static final String PKG = "com.example.game";
    private AdTaskServer server;

    @Before
    public void setUp() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        server = new AdTaskServer(host);
        // The shortened play time must stay below the 4 s idled while the activity is stopped.
        server.handler.wakeUps.get(0).put("time", 3); // a 3 s play instead of 30
        AdTaskServer.installLaunchable(host, PKG);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInTaskPaysAfterUse() throws Exception {
        ActivityController<ApkTaskActivity> controller = Robolectric.buildActivity(ApkTaskActivity.class).setup();
        ApkTaskActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_task_detail);
        AdTaskServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A RecyclerView has no child views until it is measured and laid out. Without this,
        // getChildAt(0) is null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The task dialog's button id lives in another module's R class.
        ShadowDialog.getLatestDialog().findViewById(com.velvoto.tyxy.R.id.sdk_task_state_button).performClick();
        assertEquals(PKG, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // Pausing and stopping stands for leaving to the opened app. 4 s of looper time then
        // passes before coming back, longer than the 3 s play set above.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        controller.restart().resume();
        AdTaskServer.await(() -> server.handler.gold > 0);
        // Once paid, the server has moved the wake-up task to state 2.
        assertEquals(2, server.handler.wakeUps.get(0).get("state"));
        controller.pause().stop().destroy(); // the screen's "inDownLoadTask" mark goes with it
    }
}
