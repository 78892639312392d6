package com.meltezo.adsdkgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import b1.ActivateConfig;
import callback.BackCallback;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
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
import org.robolectric.android.controller.ServiceController;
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
        forgetFileProviderRoots();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        server = new AdTaskServer(host);
        // An app the Pangle SDK downloaded to its folder, not installed yet.
        File apk = new File(host.getExternalFilesDir("") + File.separator + Environment.DIRECTORY_DOWNLOADS, "tt.apk");
        apk.getParentFile().mkdirs();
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
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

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
        AdTaskServer.await(() -> AdDownLoadTaskData.getInstance().adApkInfos != null && !AdDownLoadTaskData.getInstance().adApkInfos.isEmpty());
        // The timer rebuilds the list each checkpoint: the app stays in it past downloadRemain (3) rebuilds.
        for (int i = 0; i < 4; i++) AdDownLoadTaskData.getInstance().refreshData(false);
        assertTrue(AdDownLoadTaskData.getInstance().adApkInfos.stream().anyMatch(task -> PKG.equals(task.getPackageName())));

        // DownLoadTaskDialog's tap opens the screen.
        ActivityController<DownLoadTaskActivity> controller = Robolectric.buildActivity(DownLoadTaskActivity.class, new Intent(host, DownLoadTaskActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_task_detail);
        AdTaskServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View app = row(list, 0);
        assertEquals("TT Game", text(app, R.id.tv_title_dl_task));
        assertEquals("已下载", text(app, R.id.tv_states_dl_task));
        assertEquals("300金币", text(app, R.id.tv_gold_dl_task));
        assertEquals("签到领奖", text(row(list, 1), R.id.tv_title_top_dl_task));

        assertEquals("Example Game", text(row(list, 1), R.id.tv_title_dl_task));

        // Its row starts the install; Android installs the app and reports it, the app is opened, and
        // after the play time the trial pays.
        app.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.getApplication()).getNextStartedActivity().getAction());
        AdTaskServer.installLaunchable(host, PKG);
        host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(host.getApplication()).getNextStartedService();
        assertEquals(AppActivateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AppActivateService.class, service).create().startCommand(0, 1);
        assertEquals(PKG, shadowOf(host.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller.restart().resume();
        AdTaskServer.await(() -> server.handler.gold > 0);
        assertEquals(300, server.handler.gold);
        controller.pause().stop().destroy();
    }

    /** An app an ad had downloaded, with a 3 s trial: counts its installs and payments. */
    private static final class Trial implements ActivateConfig {
        final String pkg;
        int installs, pays;

        Trial(String pkg) { this.pkg = pkg; }
        public String packageName() { return pkg; }
        public void setPackageName(String packageName) { }
        public boolean isDownloaded() { return true; }
        public boolean hasAward() { return true; }
        public void onInstalled() { installs++; }
        public int interval() { return 3; }
        public int source() { return 0; }
        public BackCallback downloadedCall() { return () -> pays++; }
    }

    private static Intent added(String pkg) {
        return new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
    }

    @Test
    public void anotherAppsInstallLeavesTheTrialsAndTwoTrialsInARowBothPay() {
        Trial first = new Trial("com.example.first"), second = new Trial("com.example.second");
        ReceiverApps.addApp(first);
        ReceiverApps.addApp(second);
        ReceiverApps receiver = new ReceiverApps();
        receiver.onReceive(host, added("com.example.other"));
        assertEquals(0, first.installs + second.installs);

        AdTaskServer.installLaunchable(host, first.pkg);
        AdTaskServer.installLaunchable(host, second.pkg);
        ServiceController<AppActivateService> service = Robolectric.buildService(AppActivateService.class).create();
        receiver.onReceive(host, added(first.pkg));
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        receiver.onReceive(host, added(second.pkg));
        service.startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, first.pays);
        // Android ends a service that stopped itself.
        if (shadowOf(service.get()).isStoppedBySelf()) service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, second.pays);
    }
}
