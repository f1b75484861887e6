/*
 * Copies a raw resource into a timestamped .mp3 on external storage while a non-cancelable dialog
 * shows progress, then opens a SettingDialog for the saved file. startDownload builds the dialog
 * on the calling thread before it starts the worker, so pb, cur_val and dialog already exist when
 * downloadFile touches them. Every view update is posted back through runOnUiThread. On failure
 * the dialog closes and a toast shows the message.
 */
package com.brirelin.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belsato.maherzainmp3populer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {
	int downloadedSize = 0;
	int totalSize = 0;
	int dwnload_file_id;
	TextView cur_val;
	Dialog dialog;
	Activity context;
	String downloadedFileName;
	String localStoreFilePath;
	ProgressBar pb;

	public FileDownloader(Activity context, int file_id) {
		this.context = context;
		this.dwnload_file_id = file_id;
	}

	public void startDownload() {
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		}).start();

	}

	void downloadFile() {

		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// Names the file from the uptime clock; for example, an elapsedRealtime of 123456
			// gives tone123456.mp3.
			this.downloadedFileName = "tone" + SystemClock.elapsedRealtime() + ".mp3";
			File file = new File(SDCardRoot, this.downloadedFileName);
			FileOutputStream fileOutput = null;

			this.localStoreFilePath = file.getAbsolutePath();
			fileOutput = new FileOutputStream(file);

			// copies a raw resource to external storage
			InputStream inputStream = this.context.getResources().openRawResource(this.dwnload_file_id);
			// The resource is opened a second time as a file descriptor only to read its length,
			// which becomes the progress maximum.
			AssetFileDescriptor sampleFD = this.context.getResources().openRawResourceFd(this.dwnload_file_id);
			// GET THE FILE SIZE
			this.totalSize = (int) sampleFD.getLength();
			sampleFD.close();
			this.context.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});

			byte[] buffer = new byte[1024];
			int bufferLength = 0;
			// Copies up to 1 KB per pass until read returns no more bytes.
			while ((bufferLength = inputStream.read(buffer)) > 0) {

				fileOutput.write(buffer, 0, bufferLength);

				this.downloadedSize += bufferLength;
				// The posted runnable reads the fields when it runs, so it shows the latest count.
				// With 51200 of 204800 bytes done it prints Downloaded 50KB / 200KB (25%), where
				// each KB figure is integer-divided by 1024.
				this.context.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						float per = ((float) downloadedSize / totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize / 1024 + "KB / " + totalSize / 1024 + "KB (" + (int) per + "%)");
					}
				});
			}
			fileOutput.close();
			inputStream.close();

			this.context.runOnUiThread(new Runnable() {
				public void run() {
					dialog.dismiss();
					// The saved path is handed on only after both streams are closed.
					new SettingDialog(context, localStoreFilePath).showDialog();
				}
			});
		} catch (final Exception e) {
			showError("Error : Please check your internet connection " + e);
		}
	}

	void showError(final String err) {
		this.context.runOnUiThread(new Runnable() {
			public void run() {
				// the progress dialog can't be cancelled, so it is closed here too
				dialog.dismiss();
				Toast.makeText(context, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	void showProgress(int file_id) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		dialog.setCancelable(false);
		// set the message to display
		TextView tv1 = (TextView) dialog.findViewById(R.id.tv1);
		tv1.setText("Downloading... ");
		cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();

		pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.green_progress));
	}

}
