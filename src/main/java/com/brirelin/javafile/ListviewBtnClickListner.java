package com.brirelin.javafile;

import android.app.Activity;
import android.view.View;

import com.belsato.maherzainmp3populer.R;

/**
 * Serves both row buttons and dispatches on the clicked view's id. The player gets the row's
 * number, position + 1, and the downloader the row's raw tone id.
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	int position;
	Activity activity;
	private RingtonePlayer player;
	int ringtoneid;

	public ListviewBtnClickListner(int ringtoneid, int position, Activity activity) {
		this.position = position;
		this.activity = activity;
		this.ringtoneid = ringtoneid;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_play1:
			// A new player per click. The MediaPlayer underneath is static, so this replaces
			// whatever was playing.
			player = new RingtonePlayer(position + 1, activity);
			player.startPlaying();
			break;

		case R.id.btn_setting1:

			FileDownloader downloader = new FileDownloader(activity, ringtoneid);
			downloader.startDownload();
			break;

		default:
			break;

		}

	}

}
