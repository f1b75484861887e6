/*
 * Robolectric tests for a row's Set button. Tapping it shows a progress dialog while the row's raw
 * tone is written to external storage, and a dialog then offers to make the copy a default tone.
 * set() taps the row and drives the main looper until the progress dialog closes. saved() finds
 * the new file and compares its bytes with the raw resource. The tests chain these helpers to
 * check the progress text, the defaults that RingtoneManager reports, and the error toast shown
 * when storage is gone.
 */
package com.belsato.maherzainmp3populer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

	HomeActivity home;

	@Before
	public void setUp() {
		// setupActivity runs onCreate through resume, so the list and its adapter exist for every
		// test.
		home = Robolectric.setupActivity(HomeActivity.class);
	}

	// taps the row's Set and waits for the copy to end
	Dialog set(int position, boolean succeeds) throws Exception {
		ListView list = (ListView) home.findViewById(R.id.list_ringtones);
		// getView with no convert view builds a fresh row, and clicking that row's Set button
		// starts the copy.
		list.getAdapter().getView(position, null, list).findViewById(R.id.btn_setting1).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("Downloading... ", ((TextView) progress.findViewById(R.id.tv1)).getText());
		// Polls up to 500 times at 10 ms, about five seconds. Sleeping lets the background copy
		// move on, and idling the main looper runs its posted updates and the dismissal.
		for (int i = 0; i < 500 && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		// Only a successful copy brings up the alert dialog, so its presence tells success from
		// failure.
		assertEquals(succeeds, ShadowAlertDialog.getLatestAlertDialog() != null);
		return progress;
	}

	// the one file saved since the last call, checked against the row's own tone
	File saved(int tone, File before) throws Exception {
		File file = null;
		// Keeps the last listed file that is not before, so the folder must hold only the new
		// file, or it and before; if nothing matches, file stays null and the next line throws.
		for (File f : Environment.getExternalStorageDirectory().listFiles()) {
			if (!f.equals(before)) {
				file = f;
			}
		}
		assertTrue(file.getName().matches("tone\\d+\\.mp3"));
		assertArrayEquals(home.getResources().openRawResource(tone).readAllBytes(), Files.readAllBytes(file.toPath()));
		return file;
	}

	@Test
	public void setSavesTheRowsOwnTone() throws Exception {
		Dialog progress = set(1, true);
		// getLength is in bytes and integer division by 1024 floors it, so for example 5000 bytes
		// shows as 4KB.
		String size = home.getResources().openRawResourceFd(R.raw.tone2).getLength() / 1024 + "KB";
		assertEquals("Downloaded " + size + " / " + size + " (100%)", ((TextView) progress.findViewById(R.id.cur_pg_tv)).getText());
		saved(R.raw.tone2, null);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void settingDialogMakesTheSavedFileTheChosenTone() throws Exception {
		set(1, true);
		File first = saved(R.raw.tone2, null);
		// Item 0 is the first listed choice, Ringtone.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());

		// the clock stands still here, and the saved name comes from it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Forgets the first alert dialog, so set() can only see one raised by the second copy.
		ShadowAlertDialog.reset();
		set(6, true);
		File second = saved(R.raw.tone7, first);
		// Item 2 is Alarm.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("Alarm set", ShadowToast.getTextOfLatestToast());

		assertEquals(Uri.fromFile(first), RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_RINGTONE));
		assertEquals(Uri.fromFile(second), RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_ALARM));
		// Notification was never chosen, so it has no default.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(home, RingtoneManager.TYPE_NOTIFICATION));
	}

	@Test
	public void failedCopyShowsTheErrorToast() throws Exception {
		// With the external storage directory removed the copy cannot write its file; the assert
		// confirms the removal really happened.
		assertTrue(Environment.getExternalStorageDirectory().delete());
		set(1, false);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
	}

}
