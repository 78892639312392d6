/*
 * Fetches a URL through Retrofit and copies the streamed body to a file on a background scheduler.
 * Each stage is sent as a Message to a Handler on the main looper. Code 0 carries the total
 * length, 2 carries current and total bytes, 1 carries the finished File, and 3 carries error
 * text. ProgressHandler turns these back into DownloadListener calls.
 */
package app.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import app.toolkit.SchedulerUtils;
import core.network.RetrofitClient;

/**
 * 下载器，实现下载逻辑。<p>
 * 通过 Handler 将下载进度的更新抛到 UI 线程来设置通知。
 */
public class Downloader {
	/**
	 * Static, so the one-second throttle is shared by all downloads.
	 */
	public static long lastProgressTime;

	public DownloadListener listener;

	public Handler handler;

	public interface DownloadListener {
		void onReady(long totalLength);

		void onLoading(long current, long total);

		void onSuccess(File file);

		void onFailure(String error);
	}

	public void download(String url, final String dir, final String fileName, DownloadListener listener) {
		// This must be set before the handler is built, because ProgressHandler copies the
		// listener in its constructor.
		this.listener = listener;
		handler = new ProgressHandler(this);

		Observer<ResponseBody> obs = new Observer<ResponseBody>() {

			@Override
			public void onError(Throwable e) {
				Message msg = Message.obtain();
				msg.what = 3;
				msg.obj = e.toString();
				handler.sendMessage(msg);
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onNext(ResponseBody responseBody) {
				Downloader.this.writeToFile(responseBody, dir, fileName);
			}

			@Override
			public void onSubscribe(Disposable disposable) {

			}
		};

		// Both subscribe and observe run on the background scheduler, so onNext and the file write
		// stay off the main thread.
		RetrofitClient.getInstance().create(DownloadService.class)
				.download(url)
				.subscribeOn(SchedulerUtils.getBackgroundScheduler())
				.observeOn(SchedulerUtils.getBackgroundScheduler())
				.subscribe(obs);
	}

	public DownloadListener getListener() {
		return listener;
	}

	public final void writeToFile(ResponseBody responseBody, String dir, String fileName) {
		InputStream is = null;
		byte[] buf = new byte[2048];
		int len;
		OutputStream os = null;
		try {
			// contentLength is -1 when the length is unknown; progress messages are then skipped,
			// and only ready and success or failure are sent.
			final long totalLength = responseBody.contentLength();
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = totalLength;
			handler.sendMessage(msg);

			is = responseBody.byteStream();
			File root = new File(dir);
			if (!root.exists()) {
				root.mkdirs();
			}
			File file = new File(dir, fileName);
			// A leftover file with this name is replaced.
			if (file.exists()) {
				file.delete();
			}
			os = new FileOutputStream(file);

			int current = 0;
			Bundle bundle = new Bundle();
			while ((len = is.read(buf)) != -1) {
				current += len;
				os.write(buf, 0, len);
				// 进度通知至多每秒一次，读完时必发
				if (totalLength > 0
						&& (current >= totalLength || System.currentTimeMillis() - lastProgressTime >= 1000)) {
					lastProgressTime = System.currentTimeMillis();
					msg = Message.obtain();
					msg.what = 2;
					bundle.putLong("current_length", current);
					bundle.putLong("total_length", totalLength);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			}
			// Success is reported only after the whole stream is copied and flushed; any exception
			// sends code 3 instead.
			os.flush();
			msg = Message.obtain();
			msg.what = 1;
			bundle.putSerializable("file_key", file);
			msg.setData(bundle);
			handler.sendMessage(msg);

		} catch (Exception e) {
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = e.toString();
			handler.sendMessage(msg);
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException ignored) {}
		}
	}

	/**
	 * 使用主线程的 Looper，使下载回调在 UI 线程执行
	 */
	public static class ProgressHandler extends Handler {
		public DownloadListener listener;

		public ProgressHandler(Downloader downloader) {
			super(Looper.getMainLooper());
			this.listener = downloader.getListener();
		}

		@Override
		public void handleMessage(Message msg) {
			// With no listener, every message is dropped.
			if (listener == null) {
				return;
			}
			Bundle bundle = msg.getData();
			switch (msg.what) {
				case 0:
					listener.onReady((Long) msg.obj);
					break;
				case 1:
					listener.onSuccess((File) bundle.getSerializable("file_key"));
					break;
				case 2:
					listener.onLoading(bundle.getLong("current_length"),
							bundle.getLong("total_length"));
					break;
				case 3:
					listener.onFailure((String) msg.obj);
					break;
				default:
					break;
			}
		}
	}
}
