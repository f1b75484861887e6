package com.brirelin.javafile;

import android.app.Activity;
import android.view.View;

import com.belsato.maherzainmp3populer.R;

/**
 * Serves both row buttons and dispatches on the clicked view's id. The same int is passed
 * unchanged to the player and to the downloader.
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	int position;
	Activity activity;
	private RingtonePlayer player;
	int url;

	public ListviewBtnClickListner(int mediaUrl, int position, Activity activity) {
		this.position = position;
		this.activity = activity;
		url = mediaUrl;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_play1:
			// A new player per click. The MediaPlayer underneath is static, so this replaces
			// whatever was playing.
			player = new RingtonePlayer(url, activity);
			player.startPlaying();
			break;

		case R.id.btn_setting1:

			FileDownloader downloader = new FileDownloader(activity, url);
			downloader.startDownload();
			break;

		default:
			break;

		}

	}

}
