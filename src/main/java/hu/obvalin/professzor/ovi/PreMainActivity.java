package hu.obvalin.professzor.ovi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.ovi_demo_2.R;

import org.andengine.AndEngine;
import org.andengine.util.debug.Debug;

/**
 * This Activity made for loading screen at the begining
 */
public class PreMainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so MainActivity can finish this activity once the main menu is shown.
		ApplicationManager.preMainActivity = this;

		// Turns off AndEngine logging for the whole process, including the Debug calls in
		// MainActivity.
		Debug.setDebugLevel(Debug.DebugLevel.NONE);

		if (!AndEngine.isDeviceSupported()) {
			Toast.makeText(this, R.string.notsupported, Toast.LENGTH_LONG).show();
			// Waits 5000 ms so the toast can show, then kills the process.
			this.getStoppingThread().start();
		}
		else{
			
			// start the main activity
			Intent mainIntent = new Intent(ApplicationManager.preMainActivity, MainActivity.class);		
			// Clears activities above MainActivity if it is already in the task.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainIntent);
		}
		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	Thread getStoppingThread() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Let the Toast display before we kill the process.
					// (5 seconds)
					sleep(5000);

					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (InterruptedException e) {
					// Don't care.
				}
			}
		};
		return thread;
	}
}
