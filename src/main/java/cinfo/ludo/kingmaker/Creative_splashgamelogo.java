/*
 * Shows the game logo full screen for two seconds, then starts MyLocalAdsService, opens
 * AdActivityFirst and closes itself so Back does not return here. Whenever the screen resumes with
 * the shared "sound" setting at 1, it starts MService_MusicService.
 */
package cinfo.ludo.kingmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cinfo.ludo.kingmaker.Creative_Ads.AdActivityFirst;
import cinfo.ludo.kingmaker.Creative_Ads.MyLocalAdsService;

public class Creative_splashgamelogo extends AppCompatActivity
{
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.creative_splashgamelogo);
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

		// Only onFinish matters: it fires after 2000 ms, and the 1000 ms ticks do nothing.
		new CountDownTimer(2000, 1000)
		{
			public void onTick(long millisUntilFinished)
			{

			}

			public void onFinish()
			{
				startService(new Intent(getBaseContext(), MyLocalAdsService.class));
				startActivity(new Intent(Creative_splashgamelogo.this, AdActivityFirst.class));
				finish();
			}
		}.start();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// pref is set in onCreate, which Android runs before onResume, so it is never null here.
		if (pref.getInt("sound", 0) == 1)
		{
			startService(new Intent(getBaseContext(), MService_MusicService.class));
		}
	}
}
