/*
 * Shows the stored winner and loser names in a font loaded from the assets folder, falling back to
 * "User" and "Computer" when "wname" or "lname" were never saved. playagain only finishes this
 * activity, which returns to whatever sits below it on the back stack. onResume starts the music
 * service when "sound" is 1.
 */
package cinfo.ludo.kingmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class New_winner extends AppCompatActivity 
{
	TextView winner, loser;

	Typeface font;
	SharedPreferences.Editor editor;
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_winner);

		font = Typeface.createFromAsset(getAssets(), "font.ttf");

		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();

		winner = findViewById(R.id.txtwinner);
		loser = findViewById(R.id.txtloser);

		winner.setText(pref.getString("wname", "User"));
		loser.setText(pref.getString("lname","Computer"));

		winner.setTypeface(font);
		loser.setTypeface(font);
	}
	
	public void playagain(View v) 
	{
		finish();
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
