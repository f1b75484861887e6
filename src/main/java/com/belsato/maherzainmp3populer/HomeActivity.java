/*
 * Builds the song list from the tones array, pairing each entry by index with the song_titles
 * string array, and hands the list to ListAdapter, whose rows hold the Play and Set buttons.
 * RingtonePlayer reports playback through the OnTaskCompleted callbacks. onTaskStart shows the
 * Pause and Stop buttons and onTaskCompleted hides them. Stop also hides them itself, right after
 * stopping playback.
 */
package com.belsato.maherzainmp3populer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brirelin.adapter.ListAdapter;
import com.brirelin.javafile.RingtoneDetails;
import com.brirelin.javafile.RingtonePlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the songs. RingtonePlayer tells this activity when a song starts and ends, and the Pause
 * and Stop buttons show only in between.
 */
public class HomeActivity extends Activity implements RingtonePlayer.OnTaskCompleted {

	/**
	 * Row N saves toneN, and its Play streams RingtonePlayer's linkN.
	 */
	static final int[] tones = { R.raw.tone1, R.raw.tone2, R.raw.tone3, R.raw.tone4, R.raw.tone5, R.raw.tone6,
			R.raw.tone7, R.raw.tone8, R.raw.tone9, R.raw.tone10, R.raw.tone11, R.raw.tone12, R.raw.tone13,
			R.raw.tone14, R.raw.tone15, R.raw.tone16, R.raw.tone17, R.raw.tone18, R.raw.tone19, R.raw.tone20,
			R.raw.tone21, R.raw.tone22, R.raw.tone23, R.raw.tone24, R.raw.tone25, R.raw.tone26, R.raw.tone27,
			R.raw.tone28, R.raw.tone29, R.raw.tone30, R.raw.tone31, R.raw.tone32, R.raw.tone33, R.raw.tone34,
			R.raw.tone35 };

	/**
	 * Set in onCreate, so the callbacks below must not run before onCreate has assigned them.
	 */
	View btn_pause, btn_stop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// titles needs at least tones.length entries, or titles[i] throws; one row is made per
		// tone, 35 in all.
		String[] titles = getResources().getStringArray(R.array.song_titles);
		List<RingtoneDetails> ringtoneDetails = new ArrayList<RingtoneDetails>();
		for (int i = 0; i < tones.length; i++) {
			ringtoneDetails.add(new RingtoneDetails(tones[i], titles[i]));
		}
		((ListView) findViewById(R.id.list_ringtones)).setAdapter(new ListAdapter(this, ringtoneDetails));

		btn_pause = findViewById(R.id.btn_pause);
		btn_stop = findViewById(R.id.btn_stop);
	}

	// android:onClick of btn_pause
	public void pause(View v) {
		// Leaves Pause and Stop visible, so a paused song can still be stopped.
		RingtonePlayer.pausePlaying();
	}

	// android:onClick of btn_stop
	public void stop(View v) {
		RingtonePlayer.stopPlaying();
		// Hides the controls straight after stopping, the same way a finished song does.
		onTaskCompleted();
	}

	@Override
	public void onTaskStart() {
		btn_pause.setVisibility(View.VISIBLE);
		btn_stop.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskCompleted() {
		// GONE rather than INVISIBLE, so the hidden buttons take no room in the layout.
		btn_pause.setVisibility(View.GONE);
		btn_stop.setVisibility(View.GONE);
	}

}
