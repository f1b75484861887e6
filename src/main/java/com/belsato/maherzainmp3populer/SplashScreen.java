/*
 * Shows a full-screen splash layout, then uses a background thread to wait about four seconds
 * before opening HomeActivity and finishing itself. The network check chooses between two threads
 * that run the same wait-then-launch steps, so the result is the same with or without a
 * connection.
 */
package com.belsato.maherzainmp3populer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirelin.javafile.InternetConnection;

public class SplashScreen extends Activity {

	MediaPlayer player;
	private TextView status = null ;
	String statuText = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, so the no-title
		// request comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash_layout);

		status = (TextView) findViewById(R.id.statusInfo);
		
		if(InternetConnection.checkNetworkConnection(SplashScreen.this)){
			Thread runTime = new Thread(){
				@Override
				public void run() {
					super.run();
					try {
			
						int wait = 0;
						// Sleeps 80 times for 50 ms each (80 × 50 = 4000 ms) before leaving the
						// loop.
						while (wait < 4000) {
							sleep(50);
							wait += 50;
						}
					} catch (Exception e) {
					}finally{
						// Because this is in finally, the launch and finish run even if a sleep is
						// interrupted; finish removes the splash from the back stack.
						startActivity(new Intent(SplashScreen.this, HomeActivity.class));
						finish();
					}
				}
			};
			runTime.start();
			
		}else{
			Thread runTime = new Thread(){
				@Override
				public void run() {
					super.run();
					try {
			
						int wait = 0;
						while (wait < 4000) {
							sleep(50);
							wait += 50;
						}
					} catch (Exception e) {
					}finally{
						startActivity(new Intent(SplashScreen.this, HomeActivity.class));
						finish();
					}
				}
			};
			runTime.start();
		
		}	
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
		
}
