package com.meltezo.adsdkgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adsdk.AdSdk;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.loader.SdkAdLoaderTest;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.service.AppActivateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** The download-task screen as its dialog opens it: an app the ad SDK downloaded and a sign-in task; the app's trial pays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkAdLoaderTest.AdTestApp.class)
public class DownLoadTaskActivityTest {
    private static final String PKG = "com.example.tt";
    private Activity host;
    private AdTaskServer server;

    @Before
    public void setUp() throws Exception {
        // Cleared before as well as after, since an earlier test may have left roots for another
        // files dir.
        forgetFileProviderRoots();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = new AdTaskServer(host);
        // An app the Pangle SDK downloaded to its folder, not installed yet.
        File apk = new File(host.getExternalFilesDir("") + File.separator + Environment.DIRECTORY_DOWNLOADS, "tt.apk");
        apk.getParentFile().mkdirs();
        // Only the two bytes 'P','K' are written. The package details come from the archive info
        // registered below, keyed by this exact path.
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        PackageInfo archive = new PackageInfo();
        archive.packageName = PKG;
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = PKG;
        archive.applicationInfo.nonLocalizedLabel = "TT Game";
        shadowOf(host.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it found first in a static map: this test's files dir is not another test's. */
    private static void forgetFileProviderRoots() throws Exception {
        // FileProvider's private static field, read with a null receiver. If the field were
        // renamed, setup would fail with NoSuchFieldException.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Measures and lays out on each call so the rows exist. The position must be among the rows
     * that fit in 480x800.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDownloadedAppAndTheSignInTaskAndPaysTheTrial() throws Exception {
        // The SDK starts as the app starts it, with its configs.
        AdSdk.instance().init(host.getApplicationContext(), host.getApplication(), "key", "app", "appKey", false, true, null);
        // Waits until the SDK has picked up the downloaded apk.
        AdTaskServer.await(() -> AdDownLoadTaskData.getInstance().adApkInfos != null && !AdDownLoadTaskData.getInstance().adApkInfos.isEmpty());

        // DownLoadTaskDialog's tap opens the screen.
        ActivityController<DownLoadTaskActivity> controller = Robolectric.buildActivity(DownLoadTaskActivity.class, new Intent(host, DownLoadTaskActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_task_detail);
        // Exactly two rows: the downloaded app and the sign-in task.
        AdTaskServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View app = row(list, 0);
        assertEquals("TT Game", text(app, R.id.tv_title_dl_task));
        assertEquals("已下载", text(app, R.id.tv_states_dl_task));
        // The trial's 300 gold is what the server is expected to pay at the end.
        assertEquals("300金币", text(app, R.id.tv_gold_dl_task));
        assertEquals("签到领奖", text(row(list, 1), R.id.tv_title_top_dl_task));

        // The sign-in row's app title is the one the server sends.
        assertEquals("Example Game", text(row(list, 1), R.id.tv_title_dl_task));

        // Its row starts the install; Android installs the app and reports it, the app is opened, and
        // after the play time the trial pays.
        app.performClick();
        // Taking the install intent off the queue makes the next started activity the app's
        // launch.
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.getApplication()).getNextStartedActivity().getAction());
        // The install intent does not install anything under Robolectric, so the package is added
        // here and then reported by broadcast.
        AdTaskServer.installLaunchable(host, PKG);
        host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();
        // PACKAGE_ADDED makes the app start AppActivateService. Robolectric only records that
        // start, so the service is built and run by hand below.
        Intent service = shadowOf(host.getApplication()).getNextStartedService();
        assertEquals(AppActivateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AppActivateService.class, service).create().startCommand(0, 1);
        assertEquals(PKG, shadowOf(host.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        controller.pause().stop();
        // 31 s of looper time. The play time is not shortened in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller.restart().resume();
        AdTaskServer.await(() -> server.handler.gold > 0);
        assertEquals(300, server.handler.gold);
        controller.pause().stop().destroy();
    }
}
