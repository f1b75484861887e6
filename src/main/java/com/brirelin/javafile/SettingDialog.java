package com.brirelin.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

/**
 * Offers to make a saved tone the phone's ringtone, notification sound or alarm sound. Cancel
 * leaves every default as it was.
 */
public class SettingDialog {

	// the choices, in the order the dialog lists them
	static final String[] names = { "Ringtone", "Notification", "Alarm" };
	static final int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };

	Activity activity;
	String path;

	public SettingDialog(Activity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	/**
	 * This shows a dialog, so call it on the UI thread.
	 */
	public void showDialog() {
		new AlertDialog.Builder(activity).setTitle("Set tone as").setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				RingtoneManager.setActualDefaultRingtoneUri(activity, types[which], Uri.fromFile(new File(path)));
				Toast.makeText(activity, names[which] + " set", Toast.LENGTH_SHORT).show();
			}
		}).setNegativeButton("Cancel", null).show();
	}

}
