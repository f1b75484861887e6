/*
 * Streams one of 35 fixed remote tracks through a single static MediaPlayer shared by every
 * instance, with a progress dialog shown until playback begins. The constructor shows the dialog
 * and stops any running track. startPlaying then resets the player, picks a URL by number and
 * prepares it asynchronously, and the listener callbacks start playback, close the dialog and
 * report start and completion to the hosting activity through OnTaskCompleted. Because the player
 * is shared, the newest instance's listeners replace earlier ones, and the static pause and stop
 * calls act on whatever track is current.
 */
package com.brirelin.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

public class RingtonePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	
	Activity act;
	public ProgressDialog dialog;

	/**
	 * One player serves the whole process, so starting a second row stops and reuses it instead of
	 * playing both; onError may swap this reference for a new instance.
	 */
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	public static String link[];
	
	/**
	 * startPlaying picks these by number: source 1 selects link1, on up to source 35 selecting
	 * link35.
	 */
	final String link1 = "https://archive.org/download/MaherZain_201705/01%20Ku%20Milikmu.mp3";
	final String link2 = "https://archive.org/download/MaherZain_201705/02%20Tuntunku%20KepadaMu.mp3";
	final String link3 = "https://archive.org/download/MaherZain_201705/04%20Sepanjang%20Hidup.mp3";
	final String link4 = "https://archive.org/download/MaherZain_201705/05FREE~1.mp3";
	final String link5 = "https://archive.org/download/MaherZain_201705/06%20Baraka%20Allah%20Lakuma.mp3";
	final String link6 = "https://archive.org/download/MaherZain_201705/07%20Number%20One%20For%20Me.mp3";
	final String link7 = "https://archive.org/download/MaherZain_201705/08%20I%20Believe%20%28feat.%20Irfan%20Makki%29.mp3";
	final String link8 = "https://archive.org/download/MaherZain_201705/09%20Awaken.mp3";
	final String link9 = "https://archive.org/download/MaherZain_201705/10%20Forgive%20Me.mp3";
	final String link10 = "https://archive.org/download/MaherZain_201705/11%20Ya%20Nabi%20Salam%20Alayka.mp3";
	final String link11 = "https://archive.org/download/MaherZain_201705/12%20My%20Little%20Girl%20%28featuring%20Aya%20Zain%29.mp3";
	final String link12 = "https://archive.org/download/MaherZain_201705/13%20Allah%20Allah%20Kiya%20Karo%20%28feat.%20Irfan%20Makki%29.mp3";
	final String link13 = "https://archive.org/download/MaherZain_201705/14%20Assalamu%20Alayka.mp3";
	final String link14 = "https://archive.org/download/MaherZain_201705/15%20Masha%20Allah.mp3";
	final String link15 = "https://archive.org/download/MaherZain_201705/16%20I%20Love%20You%20So.mp3";
	final String link16 = "https://archive.org/download/MaherZain_201705/17%20Maulaya.mp3";
	final String link17 = "https://archive.org/download/MaherZain_201705/18%20Guide%20Me%20All%20The%20Way.mp3";
	final String link18 = "https://archive.org/download/MaherZain_201705/19%20Palestine%20Will%20Be%20Free.mp3";
	final String link19 = "https://archive.org/download/MaherZain_201705/20%20Subhana%20Allah%20%28feat.%20Mesut%20Kurtis%29.mp3";
	final String link20 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2001%20Ramadhan%20%28Malay%20-%20Bahasa%20Version%29.mp3";
	final String link21 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2002%20Love%20Will%20Prevail.mp3";
	final String link22 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2003%20This%20Worldly%20Life.mp3";
	final String link23 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2006%20One%20Big%20Family.mp3";
	final String link24 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2008%20Paradise.mp3";
	final String link25 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2008%20Thank%20You%20Allah.mp3";
	final String link26 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2010%20Radhitu%20Billahi%20Rabba.mp3";
	final String link27 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2011%20The%20Chosen%20One.mp3";
	final String link28 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2012%20Always%20Be%20There.mp3";
	final String link29 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2012%20So%20Soon.mp3";
	final String link30 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2013%20For%20The%20Rest%20Of%20My%20Life.mp3";
	final String link31 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2013%20Muhammad%20%28PBUH%29.mp3";
	final String link32 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2014%20Hold%20My%20Hand.mp3";
	final String link33 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2015%20Maulaya%20%5bArabic%20Version%5d.mp3";
	final String link34 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2016%20Open%20Your%20Eyes.mp3";
	final String link35 = "https://archive.org/download/MaherZain_201705/Maher%20Zain%20-%2018%20Ya%20Nabi%20%28Arabic%20Version%29.mp3";
	
	
	/**
	 * Track number, counted from 1; the row click listener passes position + 1, so row 0 plays
	 * link1.
	 */
	int source;
	int pos;

	public RingtonePlayer(int source, Activity activity) {

		// The dialog is shown at construction, before any track is chosen, and stays up until
		// onPrepared or a server-died error dismisses it.
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Preparing...");
		dialog.show();

		// stop is called only while a track is playing; the reset in startPlaying then returns the
		// player to its idle state from whatever state it is in.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}

		// Audio is routed to the music stream before any source is set.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.source = source;
		act = activity;

	}

	public void startPlaying() {
		
		try {
			// reset must come before setDataSource, which the player accepts only in its idle
			// state; without it, a second track on the shared player would fail.
			mediaPlayer.reset();
			if (source == 1) {
				mediaPlayer.setDataSource(link1);
			} else if (source == 2) {
				mediaPlayer.setDataSource(link2);
			} else if (source == 3) {
				mediaPlayer.setDataSource(link3);
			} else if (source == 4) {
				mediaPlayer.setDataSource(link4);
			} else if (source == 5) {
				mediaPlayer.setDataSource(link5);
			} else if (source == 6) {
				mediaPlayer.setDataSource(link6);
			} else if (source == 7) {
				mediaPlayer.setDataSource(link7);
			} else if (source == 8) {
				mediaPlayer.setDataSource(link8);
			} else if (source == 9) {
				mediaPlayer.setDataSource(link9);
			} else if (source == 10) {
				mediaPlayer.setDataSource(link10);
			} else if (source == 11) {
				mediaPlayer.setDataSource(link11);
			} else if (source == 12) {
				mediaPlayer.setDataSource(link12);
			} else if (source == 13) {
				mediaPlayer.setDataSource(link13);
			} else if (source == 14) {
				mediaPlayer.setDataSource(link14);
			} else if (source == 15) {
				mediaPlayer.setDataSource(link15);
			} else if (source == 16) {
				mediaPlayer.setDataSource(link16);
			} else if (source == 17) {
				mediaPlayer.setDataSource(link17);
			} else if (source == 18) {
				mediaPlayer.setDataSource(link18);
			} else if (source == 19) {
				mediaPlayer.setDataSource(link19);
			} else if (source == 20) {
				mediaPlayer.setDataSource(link20);
			} else if (source == 21) {
				mediaPlayer.setDataSource(link21);
			} else if (source == 22) {
				mediaPlayer.setDataSource(link22);
			} else if (source == 23) {
				mediaPlayer.setDataSource(link23);
			} else if (source == 24) {
				mediaPlayer.setDataSource(link24);
			} else if (source == 25) {
				mediaPlayer.setDataSource(link25);
			} else if (source == 26) {
				mediaPlayer.setDataSource(link26);
			} else if (source == 27) {
				mediaPlayer.setDataSource(link27);
			} else if (source == 28) {
				mediaPlayer.setDataSource(link28);
			} else if (source == 29) {
				mediaPlayer.setDataSource(link29);
			} else if (source == 30) {
				mediaPlayer.setDataSource(link30);
			} else if (source == 31) {
				mediaPlayer.setDataSource(link31);
			} else if (source == 32) {
				mediaPlayer.setDataSource(link32);
			} else if (source == 33) {
				mediaPlayer.setDataSource(link33);
			} else if (source == 34) {
				mediaPlayer.setDataSource(link34);
			} else if (source == 35) {
				mediaPlayer.setDataSource(link35);
			} else {
				// Any number outside 1 to 35, such as 0 or 36, falls back to the first track.
				mediaPlayer.setDataSource(link1);
			}
			
			// Listeners are set before prepareAsync so the prepared callback cannot arrive with no
			// listener; each call replaces the previous instance's listeners on the shared player.
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.prepareAsync();
			
		} catch (Exception e) {
			// Exceptions from choosing or preparing the source end here with a printed stack
			// trace.
			e.printStackTrace();
		}
	}

	/**
	 * Static, so callers need no instance; it acts on whatever the shared player currently holds.
	 */
	@SuppressWarnings("static-access")
	public static void pausePlaying() {
		mediaPlayer.pause();
	}

	@SuppressWarnings("static-access")
	public static void stopPlaying() {
		mediaPlayer.stop();
	}

	public void putExtra(String string, int i) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// The end of playback is forwarded to the hosting activity's onTaskCompleted.
		TaskCompleted task = new TaskCompleted();
		task.onTaskCompleted();

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		// Called once asynchronous preparation finishes; playback starts first, then the activity
		// is told and the dialog closes.
		mp.start();
		TaskCompleted task = new TaskCompleted();
		task.onTaskStart();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Only the server-died code is handled: it shows a toast, closes the dialog and replaces
		// the shared player.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Toast.makeText(act, "Data Error", Toast.LENGTH_SHORT).show();
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			mediaPlayer.release();
			// a released player can't be used again, so the next track gets a new one
			mediaPlayer = new MediaPlayer();
			break;
		}
		// Returning false tells MediaPlayer the error was not handled, which under its contract
		// leads to the completion listener being called.
		return false;
	}

	/**
	 * The activity passed to the constructor must implement this interface; TaskCompleted casts it
	 * on creation and would throw ClassCastException otherwise.
	 */
	public interface OnTaskCompleted {
		void onTaskCompleted();

		void onTaskStart();
	}

	// forwards playback events to the hosting activity
	class TaskCompleted implements OnTaskCompleted {
		/**
		 * The cast runs each time a TaskCompleted is built, in onPrepared and in onCompletion, and
		 * uses the activity saved by the constructor.
		 */
		OnTaskCompleted listener = (OnTaskCompleted) act;

		public TaskCompleted() {
		}

		@Override
		public void onTaskCompleted() {
			listener.onTaskCompleted();

		}

		@Override
		public void onTaskStart() {
			listener.onTaskStart();
		}

	}

}
