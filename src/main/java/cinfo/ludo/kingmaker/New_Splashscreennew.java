/*
 * Shows a full-screen splash layout, updates launch bookkeeping in the "MyPref" preferences, then
 * moves to the next screen after one second. onCreate reads "open" with a default of 7 and
 * increments it, so the first stored value is 8, and it sets "myid" to 1 on every start. It asks
 * for the contacts permission only while "myid" is still 0, and the timer starts right away
 * without waiting for the answer. When the timer ends, the music service may be started, the logo
 * activity is opened and this one finishes.
 */
package cinfo.ludo.kingmaker;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class New_Splashscreennew extends AppCompatActivity 
{
	int opens=0;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.cinfo_screennew);
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor=pref.edit();
		int myid=pref.getInt("myid", 0);
		opens=pref.getInt("open", 7);
		opens++;
		if (myid == 0)
		{
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED)
			{
				ActivityCompat.requestPermissions(New_Splashscreennew.this, new String[]{Manifest.permission.READ_CONTACTS}, 300);
			}
			editor.putInt("open", opens);
			editor.putInt("myid", 1);
			// commit writes synchronously, so the new count and flag are stored before the timer
			// begins.
			editor.commit();
			togamesplash();
	
		}
		else
		{
			editor.putInt("open", opens);
			editor.putInt("myid", 1);
			editor.commit();
	
			togamesplash();
	
		}
		
	}
	
	public void togamesplash()
	{
		// A single one-second interval: onTick does nothing and onFinish carries all the work.
		new CountDownTimer(1000, 1000)
		{
			public void onTick(long millisUntilFinished)
			{
	
			}
			
			public void onFinish()
			{
				// Music starts here only while "ms" is 0, which is a different key from the
				// "sound" check in onResume.
				if (pref.getInt("ms", 0) == 0)
				{
					startService(new Intent(getBaseContext(), MService_MusicService.class));
				}
				startActivity(new Intent(New_Splashscreennew.this, Creative_splashgamelogo.class));
				// finish removes the splash from the back stack, so going back from the next
				// screen does not return here.
				finish();
			}
		}.start();
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The full-screen and hide-navigation flags can be cleared by the system when the user
		// interacts, so they are set again each time the window regains focus.
		if (hasFocus)
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if (pref.getInt("sound", 0) == 1)
		{
			startService(new Intent(getBaseContext(), MService_MusicService.class));
		}
	}
}
