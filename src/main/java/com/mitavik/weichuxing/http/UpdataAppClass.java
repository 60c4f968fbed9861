/*
 * Downloads an APK on a background thread while a progress dialog shows megabytes received, then
 * launches the system installer. downFile must run on a thread with a Looper, since the Handler it
 * creates there receives every dialog and callback update. The file is written as APK_NAME plus
 * .temp in the external myapk directory and renamed to .apk only when the download finishes
 * uncancelled. The dialog's cancel button sets a synchronized flag the download loop checks after
 * each chunk read.
 */
package com.mitavik.weichuxing.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.exception.MyException;
import com.mitavik.weichuxing.tools.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdataAppClass {
	private static UpdataAppClass up;
	/**
	 * Written by the dialog button on the main thread and read by the download thread, hence the
	 * synchronized accessors.
	 */
	private boolean isQuxiao;
	public boolean isIntent = false;

	public synchronized boolean isQuxiao() {
		return isQuxiao;
	}

	private UpdataAppClass() {
	}

	public synchronized void setQuxiao(boolean quxiao) {
		isQuxiao = quxiao;
	}

	public static synchronized UpdataAppClass getUpdataAppClass() {
		if (up == null) {
			up = new UpdataAppClass();
		}

		return up;
	}

	/**
	 * run(null) follows a finished download just before the installer starts; errorOrCacle follows
	 * a cancel, an unknown length or an exception; both run on handler1's thread.
	 */
	public interface HandlerInterFace {
		public void run(Message msg);

		public void errorOrCacle();
	}

	/**
	 * The download task reads these fields rather than copies, so a second downFile call replaces
	 * the dialog and handler the first one is still using.
	 */
	public Handler handler1;
	public ProgressDialog pBar;

	public void downFile(final String url, final Activity activity,
			final HandlerInterFace in, final boolean isFinish) {
		pBar = new ProgressDialog(activity,
				ProgressDialog.THEME_HOLO_LIGHT);
		pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgress(0);
		pBar.setCancelable(false);
		// Cleared before each download so an earlier cancel does not stop this one.
		setQuxiao(false);
		pBar.setButton(DialogInterface.BUTTON_POSITIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						setQuxiao(true);
					}
				});

		pBar.show();
		handler1 = new Handler();
		ThreadPoolFactory.getInstance().execute(new Runnable() {
			public void run() {

				File f = MyAppcation.getMyAppcation()
						.getExternalFilesDir("myapk");
				// Empties the whole myapk directory, including any earlier APK, before writing the
				// new file.
				deleteAllFiles(f);
				final File file = new File(MyAppcation.getMyAppcation()
						.getExternalFilesDir("myapk")
						+ "/", APK_NAME + ".temp");
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					URL url1 = new URL(url);

					HttpURLConnection urlcon = (HttpURLConnection) url1
							.openConnection();
					final int length = urlcon.getContentLength();
					// getContentLength returns -1 when the server sends no length, so such a
					// download ends in the error branch with a message and no file is written.
					if (length > 0) {
						pBar.setMax(length);
						is = urlcon.getInputStream();
						fileOutputStream = null;
						if (is != null) {
							fileOutputStream = new FileOutputStream(file);

							byte[] buf = new byte[1024];
							int ch = -1;
							int process = 0;
							while ((ch = is.read(buf)) != -1) {
								if (!isQuxiao()) {
									fileOutputStream.write(buf, 0, ch);
									process += ch;

									pBar.setProgress(process);
									// For example, length 5,242,880 and process 1,048,576 give all
									// 5.00 and process1 1.00, shown as "1.00M/5.00M".
									float all = (float) length / 1024 / 1024;
									float process1 = (float) process / 1024
											/ 1024;

									pBar.setProgressNumberFormat(String.format(
											"%.2fM/%.2fM", process1, all));
								} else {
									// Cancelling deletes the partial file and leaves the loop; the
									// check below then reports errorOrCacle.
									if (file != null && file.isFile()) {
										file.delete();
									}
									break;
								}

							}

						}
						if (!isQuxiao()) {
							fileOutputStream.flush();
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
							if (file != null && file.isFile()) {
								file.renameTo(new File(MyAppcation
										.getMyAppcation().getExternalFilesDir(
												"myapk")
										+ "/", APK_NAME + ".apk"));
							}

							handler1.post(new Runnable() {
								@Override
								public void run() {
									pBar.cancel();
									if (in != null) {
										in.run(null);
									}
									update(activity, isFinish);
								}
							});
						} else {
							handler1.post(new Runnable() {
								@Override
								public void run() {
									pBar.cancel();
									if (in != null) {
										in.errorOrCacle();
									}
								}
							});
						}
					} else {
						handler1.post(new Runnable() {
							@Override
							public void run() {
								pBar.cancel();
								if (in != null) {
									in.errorOrCacle();
								}
								Tools.showMessage("解析包出错，请联系客服!");
							}
						});
					}

				} catch (Exception e) {
					// Any failure, from a malformed URL to a read error, deletes the partial file
					// and reports errorOrCacle without a message.
					if (file != null && file.isFile()) {
						file.delete();
					}
					handler1.post(new Runnable() {
						@Override
						public void run() {
							pBar.cancel();
							if (in != null) {
								in.errorOrCacle();
							}
						}
					});
				} finally {
					Tools.closeQuietly(fileOutputStream);
					Tools.closeQuietly(is);
				}

			}
		});

	}

	/**
	 * Base name shared by the .temp and .apk files; it must be set before downFile and update.
	 */
	public static String APK_NAME="";
	/**
	 * Deletes depth-first, children before their folder, and keeps root itself; for a plain file
	 * listFiles returns null, so the recursive call returns at once.
	 */
	public static void deleteAllFiles(File root) {
		File files[] = root.listFiles();
		if (files != null)
			for (File f : files) {
				if (f.isDirectory()) { // 判断是否为文件夹
					deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {
						MyException.printStackTrace(e);
					}
				} else {
					if (f.exists()) { // 判断是否存在
						deleteAllFiles(f);
						try {
							f.delete();
						} catch (Exception e) {
							MyException.printStackTrace(e);
						}
					}
				}
			}
	}
	public void update(Activity mContext, boolean isfinish) {
		isIntent = true;
		// The package-archive MIME type routes this view intent to the system installer; with
		// isfinish the calling activity finishes right after launching it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(new File(MyAppcation.getMyAppcation()
						.getExternalFilesDir("myapk")
						+ "/", APK_NAME + ".apk")),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
		if (isfinish) {
			mContext.finish();
		}

	}

}
