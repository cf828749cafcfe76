/*
 * Shows the game rules layout and closes when kill is called from the view. The music service is
 * stopped whenever this screen pauses. On resume it is started again, but only when the stored
 * "sound" value is 1.
 */
package cinfo.ludo.kingmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class New_rules extends AppCompatActivity 
{
	SharedPreferences.Editor editor;
	SharedPreferences pref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game__rules);
		
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor=pref.edit();
	}

	public void kill(View view)
	{
		finish();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		stopService(new Intent(getBaseContext(), MService_MusicService.class));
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
