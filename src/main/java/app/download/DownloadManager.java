/*
 * Tracks downloads by URL and starts new ones. enqueue rejects an empty URL or one already in
 * progress, then builds a DownloadTask, which registers itself here and starts at once. The task
 * removes its own entry when it succeeds or fails, so the same URL can be downloaded again
 * afterwards.
 */
package app.download;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import util.StringUtils;

import toolkit.ToastUtils;

/**
 * 下载管理类。<p>
 * 可以根据 url 来分别管理下载任务，并根据下载结果（成功或失败）做不同的处理。
 */
public class DownloadManager {
	public Map<String, DownloadTask> downloadTasks;

	/**
	 * Relative subpath only; DownloadTask appends it to the storage root it picks.
	 */
	public static final String DOWNLOAD_DIR = "shinet" + File.separator + "apk";

	public static final class InstanceHolder {
		public static DownloadManager INSTANCE = new DownloadManager();

		public static DownloadManager getInstance() {
			return INSTANCE;
		}
	}

	private DownloadManager() {
		new HashMap<>();
		downloadTasks = new HashMap<>();
	}

	public static DownloadManager getInstance() {
		return InstanceHolder.getInstance();
	}

	public void addTask(String url, DownloadTask task) {
		downloadTasks.put(url, task);
	}

	public boolean download(String fileName, String url, Downloader.DownloadListener listener) {
		return enqueue(fileName, url, true, listener);
	}

	public final synchronized boolean enqueue(String fileName, String url, boolean install, Downloader.DownloadListener listener) {
		if (StringUtils.isEmpty(url)) {
			ToastUtils.showShort("无下载地址");
			return false;
		}
		if (isDownloading(url)) {
			ToastUtils.showShort("正在下载中");
			return false;
		}
		// The instance need not be kept, because its constructor adds it to downloadTasks and
		// starts the transfer.
		new DownloadTask(fileName, url, install, listener);
		return true;
	}

	public boolean isDownloading(String url) {
		return downloadTasks.containsKey(url);
	}

	public DownloadTask removeTask(String url) {
		return downloadTasks.remove(url);
	}

	/**
	 * 根据URL自动判断下载文件名称，没有 .apk 后缀时补上
	 */
	public void downloadAuto(String url, String md5, Downloader.DownloadListener listener) {
		int point = url.lastIndexOf('/') + 1;
		if (point < url.length()) {
			String fileName = url.substring(point);
			if (!fileName.endsWith(".apk")) {
				fileName += ".apk";
			}
			download(fileName, url, listener);
		} else {
			ToastUtils.showShort("文件下载路径有误，请检查配置");
		}
	}


	/**
	 * 获取url文件名
	 */
	public static String getFileName(String url) {
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		// Names over 200 characters keep only their last 100; a 250-character name keeps
		// characters 150 to 249.
		if (fileName.length() > 200) {
			fileName = fileName.substring(fileName.length() - 100);
		}
		return fileName;
	}
}
