/*
 * Robolectric tests that the launcher intent opens SplashScreen full screen with its status view
 * shown, and that about four seconds later it starts HomeActivity and finishes. This is checked
 * both with a network and with none. The helper first checks the result of InternetConnection
 * against the expected state. It then polls the shadow activity in real time, since the splash
 * hands over from its own thread.
 */
package com.belsato.maherzainmp3populer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.brirelin.javafile.InternetConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	// starts the splash as the launcher does and waits for it to hand over to HomeActivity
	void opensHomeAfterFourSeconds(boolean connected) throws Exception {
		// Confirms the network state set up for the test, so the two tests really differ in
		// connectivity.
		assertEquals(connected, InternetConnection.checkNetworkConnection(RuntimeEnvironment.getApplication()));
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
		// Taken before setup, so the elapsed time counts from launch.
		long start = System.currentTimeMillis();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(splash.findViewById(R.id.statusInfo).isShown());

		ShadowActivity shadow = shadowOf(splash);
		Intent next = null;
		// the splash's thread starts HomeActivity and then finishes, so wait for both
		while ((next == null || !splash.isFinishing()) && System.currentTimeMillis() - start < 8000) {
			Thread.sleep(50);
			if (next == null) {
				next = shadow.getNextStartedActivity();
			}
		}
		// 3900 leaves 100 ms of slack below four seconds.
		assertTrue(System.currentTimeMillis() - start >= 3900);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchOpensHome() throws Exception {
		opensHomeAfterFourSeconds(true);
	}

	@Test
	public void launchWithoutNetworkOpensHome() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes checkNetworkConnection return false.
		shadowOf(manager).setActiveNetworkInfo(null);
		opensHomeAfterFourSeconds(false);
	}

}
