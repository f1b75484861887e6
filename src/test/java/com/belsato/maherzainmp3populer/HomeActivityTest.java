/*
 * Robolectric tests of playback in HomeActivity. Clicking a row's Play shows a preparing dialog,
 * and once the main looper runs, the static MediaPlayer in RingtonePlayer streams that row's link
 * and the Pause and Stop controls appear. ShadowMediaPlayer gets media info for the two links the
 * tests use, and helpers build rows, click Play and check the controls. The tests cover the row
 * titles, pause and stop, the end of a song, and playing again after a server-died error.
 */
package com.belsato.maherzainmp3populer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirelin.javafile.RingtonePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	static final String link1 = "https://archive.org/download/MaherZain_201705/01%20Ku%20Milikmu.mp3";
	/**
	 * Row 0 streams link1 and row 4 streams this one, as playStreamsTheRowsOwnSong checks.
	 */
	static final String link5 = "https://archive.org/download/MaherZain_201705/06%20Baraka%20Allah%20Lakuma.mp3";

	HomeActivity home;
	ListView list;

	@Before
	public void setUp() {
		// the player is static, so its state would carry from test to test
		RingtonePlayer.mediaPlayer = new MediaPlayer();
		// 60000 ms long and ready after 0 ms of preparing, so a single idle of the looper finishes
		// preparation.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link1), new MediaInfo(60000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link5), new MediaInfo(60000, 0));
		home = Robolectric.setupActivity(HomeActivity.class);
		list = (ListView) home.findViewById(R.id.list_ringtones);
	}

	// the row as the list shows it
	View row(int position) {
		// A fresh row each call, since no convert view is passed.
		return list.getAdapter().getView(position, null, list);
	}

	void play(int position) {
		row(position).findViewById(R.id.btn_play1).performClick();
		// Idling runs the posted prepare and start, so the player has reached STARTED before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	ShadowMediaPlayer player() {
		return shadowOf(RingtonePlayer.mediaPlayer);
	}

	void assertControlsShown(boolean shown) {
		// GONE, not INVISIBLE, matches what onTaskCompleted sets.
		int visibility = shown ? View.VISIBLE : View.GONE;
		assertEquals(visibility, home.findViewById(R.id.btn_pause).getVisibility());
		assertEquals(visibility, home.findViewById(R.id.btn_stop).getVisibility());
	}

	@Test
	public void listsTheSongsInLinkOrder() {
		// 35 is the length of the tones array.
		assertEquals(35, list.getAdapter().getCount());
		assertEquals("Ku Milikmu", ((TextView) row(0).findViewById(R.id.txt_grid_item1)).getText());
		assertEquals("Baraka Allah Lakuma", ((TextView) row(4).findViewById(R.id.txt_grid_item1)).getText());
		assertEquals("Ya Nabi (Arabic Version)", ((TextView) row(34).findViewById(R.id.txt_grid_item1)).getText());
		assertControlsShown(false);
	}

	@Test
	public void playStreamsTheRowsOwnSong() {
		row(0).findViewById(R.id.btn_play1).performClick();
		// Read before idling, while the preparing dialog is still showing.
		ProgressDialog preparing = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Preparing...", shadowOf(preparing).getMessage());
		assertTrue(preparing.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DataSource.toDataSource(link1), player().getDataSource());
		assertEquals(State.STARTED, player().getState());
		assertFalse(preparing.isShowing());
		assertControlsShown(true);

		// player() reads the static field on every call, so this check holds whether the player is
		// reused or replaced.
		play(4);
		assertEquals(DataSource.toDataSource(link5), player().getDataSource());
		assertEquals(State.STARTED, player().getState());
	}

	@Test
	public void pauseAndStop() {
		play(0);
		home.findViewById(R.id.btn_pause).performClick();
		assertEquals(State.PAUSED, player().getState());
		// Pause leaves both controls visible.
		assertControlsShown(true);
		home.findViewById(R.id.btn_stop).performClick();
		assertEquals(State.STOPPED, player().getState());
		assertControlsShown(false);
	}

	@Test
	public void songEndHidesPauseAndStop() {
		play(0);
		// Simulates the song reaching its end, which should reach HomeActivity as onTaskCompleted.
		player().invokeCompletionListener();
		assertControlsShown(false);
	}

	@Test
	public void serverDiedShowsDataError() {
		play(0);
		// as on a phone, a call into the dead player fails
		player().setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		// Fires the server-died error; the app answers with a Data Error toast and hides the
		// controls.
		player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		assertEquals("Data Error", ShadowToast.getTextOfLatestToast());
		assertControlsShown(false);
		// the next Play gets a working player
		play(0);
		assertEquals(State.STARTED, player().getState());
	}

}
