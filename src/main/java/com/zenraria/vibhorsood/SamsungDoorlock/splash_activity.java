/*
 * Shows the splash layout in portrait, then after 1000 ms starts MainActivity and finishes itself,
 * so pressing back does not return to the splash.
 */
package com.zenraria.vibhorsood.SamsungDoorlock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

public class splash_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// A Handler created with no arguments posts to the current thread's looper, here the main
		// thread, so run() can start the activity.
		new Handler().postDelayed(new Runnable() {
					
			// Using handler with postDelayed called runnable run method
			
					@Override
					public void run() 
					{
						Intent i = new Intent(splash_activity.this, MainActivity.class);
						startActivity(i);
						finish();
					}
				}, 1000);

	}
}
