/*
 * Runs one APK download from start to finish. The constructor picks the file name, deletes an
 * earlier finished copy, registers the task with DownloadManager under its URL and starts the
 * transfer. Data is written under a temporary "down_" name, and progress is mirrored into a
 * notification identified by the task's hashCode. On success the prefix is stripped, the caller's
 * listener is told, the APK is optionally installed and the task is unregistered. On failure the
 * notification is cancelled and the task is also unregistered.
 */
package app.download;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.android.base.R;
import com.android.base.application.BaseApp;
import com.android.base.controller.BaseActivity;

import java.io.File;

import notice.ProgressNotification;

import util.StringUtils;

import app.toolkit.ApkInstaller;
import app.toolkit.FileUtils;
import toolkit.ToastUtils;

/**
 * 下载任务信息
 */
public class DownloadTask {
	public static String TEMP_PREFIX = "down_";

	public String url;

	public String fileName;

	public Intent  intent;

	public boolean installOnSuccess;

	public ProgressNotification notification;

	public Downloader.DownloadListener listener;

	/**
	 * Absolute download folder, chosen once when the class loads. It is app-specific external
	 * Downloads on Android Q and later, and the shared external storage root before that.
	 */
	public static String DOWNLOAD_DIR;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			DOWNLOAD_DIR = BaseApp.instance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + DownloadManager.DOWNLOAD_DIR;
		} else {
			DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DownloadManager.DOWNLOAD_DIR;
		}
	}

	public DownloadTask(String fileName, String url,
	                    boolean installOnSuccess, Downloader.DownloadListener listener) {
		// 优先使用传过来的文件名，也可传null表示自动判断文件名
		if (StringUtils.isNotEmpty(fileName)) {
			this.fileName = fileName;
		} else {
			this.fileName = DownloadManager.getFileName(url);
		}

		// 文件删除
		File file = new File(DOWNLOAD_DIR, this.fileName);
		// This removes a finished file from an earlier run, named without the prefix; the
		// temporary file itself is replaced in Downloader.writeToFile.
		if (FileUtils.exists(file)) {
			file.delete();
		}
		this.fileName = TEMP_PREFIX + this.fileName;
		this.url = url;
		this.installOnSuccess = installOnSuccess;
		this.listener = listener;

		// Registration comes before startDownload so that isDownloading reports this URL for the
		// whole transfer.
		DownloadManager.getInstance().addTask(url, this);
		startDownload();
	}

	public final void startDownload() {
		intent = new Intent(BaseApp.instance(), BaseActivity.class);
		intent.putExtra("notification_install_apk", DOWNLOAD_DIR + File.separator + fileName);
		notification = new ProgressNotification(R.layout.download_progress, intent);
		ProgressNotification notification = this.notification;
		notification.setSmallIcon(R.mipmap.ic_launcher);
		notification.setImageViewIcon(R.id.image, R.mipmap.ic_launcher);
		notification.setText(R.id.filename, fileName);
		// hashCode serves as the notification id, so the show and cancel calls in the callbacks
		// below all act on this same notification.
		this.notification.show(hashCode());

		new Downloader().download(url, DOWNLOAD_DIR, fileName, new Downloader.DownloadListener() {
			@Override
			public void onReady(long totalLength) {
				// 设置文件大小
				intent.putExtra("apk_file_length", totalLength);
				DownloadTask.this.notification.showWithIntent(DownloadTask.this.hashCode(), intent);
				if (listener != null) {
					listener.onReady(totalLength);
				}
			}

			@Override
			public void onLoading(long current, long total) {
				if (total == 0) {
					return;
				}
				// For example, 512 of 2048 bytes gives 51200 / 2048 = 25 percent; the zero check
				// above prevents a division by zero.
				int progress = (int) ((current * 100) / total);
				ProgressNotification notification = DownloadTask.this.notification;
				notification.setProgress(R.id.progress, 100, progress, false);
				notification.setText(R.id.progress_tip, progress + "%");
				notification.show(DownloadTask.this.hashCode());
				if (listener != null) {
					listener.onLoading(current, total);
				}
			}

			@Override
			public void onSuccess(File file) {
				// 下载完成时进度显示100
				ProgressNotification notification = DownloadTask.this.notification;
				notification.setProgress(R.id.progress, 100, 100, false);
				notification.setText(R.id.progress_tip, "100%");
				notification.show(DownloadTask.this.hashCode());
				DownloadTask.this.notification.cancel(DownloadTask.this.hashCode());

				// String.replace strips every occurrence, so "down_app.apk" becomes "app.apk".
				file = FileUtils.renameTo(file, file.getName().replace(TEMP_PREFIX, ""));

				if (listener != null) {
					listener.onSuccess(file);
				}

				if (installOnSuccess) {
					ApkInstaller.install(file, BaseApp.instance());
				}

				// Unregistering last lets enqueue accept this URL again.
				DownloadManager.getInstance().removeTask(url);
			}

			@Override
			public void onFailure(String error) {
				DownloadTask.this.notification.cancel(DownloadTask.this.hashCode());
				if (listener != null) {
					listener.onFailure(error);
				}
				ToastUtils.showShort("下载失败，请稍候重试");
				DownloadManager.getInstance().removeTask(url);
			}
		});
	}
}
