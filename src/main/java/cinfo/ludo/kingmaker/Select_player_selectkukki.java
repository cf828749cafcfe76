/*
 * Saves which colours take part, from the tapped colour and the type and player count saved
 * earlier, then opens PDetails_playersdetail and closes.
 */
package cinfo.ludo.kingmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Select_player_selectkukki extends AppCompatActivity
{
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);
		setContentView(R.layout.select_player_selectkukki);
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
	}

	// The tapped colour and the colours after it take part: humans first, then computers.
	public void selectcolour(View view)
	{
		int colour = Integer.parseInt((String) view.getTag());
		int type = pref.getInt("type", 0);
		int players = pref.getInt("no_of_player", 2);
		int humans = type == 1 ? 1 : players;
		if (type == 2)
		{
			players++;
		}
		for (int i = 0; i < 6; i++)
		{
			// Colours count round from the tapped one: tapping 4 gives 4, 5, 6, 1, 2, 3. E.g. type
			// 1, 3 players, tap 6: p6 a person, p1 and p2 computers, the rest 0.
			editor.putInt("p" + ((colour + i - 1) % 6 + 1), i < humans ? 1 : i < players ? 2 : 0);
		}
		editor.commit();
		startActivity(new Intent(Select_player_selectkukki.this, PDetails_playersdetail.class));
		finish();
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
