/*
 * Lets the user edit names for up to six coloured players before a game. onCreate fills all six
 * text boxes from "pn1" to "pn6" and scales their size from the screen width. It then hides every
 * box, shows only those whose "p1" to "p6" flag is 1, and picks a heading image from the stored
 * game type. saveandmove writes back the names of the shown players only, commits, opens the main
 * activity and finishes. Both steps pair keys with boxes the same way: 1 green, 2 blue, 3 purple,
 * 4 yellow, 5 red, 6 orange.
 */
package cinfo.ludo.kingmaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cinfo.ludo.kingmaker.Creative_Ads.Cinfo_const;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class PDetails_playersdetail extends AppCompatActivity
{
	EditText green, blue, purple, orange, yellow, red;
	Typeface font;

	/**
	 * Scale factor relative to a 720-pixel-wide screen, set in selectscreen before any box is
	 * sized.
	 */
	double multi;
	SharedPreferences.Editor editor;
	SharedPreferences pref;

	int dgtype;

	/**
	 * Box size in pixels at a 720-pixel width; setsizeoftext multiplies both values by multi.
	 */
	double textboxheight = 119, textboxwidth = 633;
	int type = -5;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN);

		setContentView(R.layout.creative_playersdetail);

		// The banner is built and loaded only when this constant flag is set; otherwise the
		// container stays empty.
		if (Cinfo_const.isActive_adMob)
		{
			AdView adView = new AdView(PDetails_playersdetail.this, Cinfo_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
			// Find the Ad Container
			LinearLayout adContainer = findViewById(R.id.banner_container);
			// Add the ad view to your activity layout
			adContainer.addView(adView);
			// Request an ad
			adView.loadAd();
		}
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();

		// Game type that chooses the heading image in uppertextes; it is -1 when nothing was
		// stored.
		dgtype = pref.getInt("type", -1);
		font = Typeface.createFromAsset(getAssets(), "font.ttf");

		green = findViewById(R.id.txtgreen);
		blue = findViewById(R.id.txtblue);
		purple = findViewById(R.id.txtpurple);
		yellow = findViewById(R.id.txtyellow);
		red = findViewById(R.id.txtred);
		orange = findViewById(R.id.txtorange);
		
		setinner();
		
		type = pref.getInt("type", -55);
	    
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		
		// selectscreen must run after the boxes are looked up and filled, because it resizes them,
		// hides them and then reveals the active ones.
		selectscreen(width);
		uppertextes();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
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

	public void selectscreen(int w)
	{
		// Scale relative to a 720px wide screen for widths not listed below
		multi = w / 720.0;
		// Fixed factors for common widths; only 480 differs from the plain ratio, using 0.66
		// instead of 0.666...
		if (w == 720)
		{
			multi = 1.0;
		}
		if (w == 1080)
		{
			multi = 1.5;
		}
		if (w == 480)
		{
			multi = 0.66;
		}
		// Sizing each box also hides it, so setplayingplayers has to come after these calls to
		// reveal the active players.
		setsizeoftext(green);
	    setsizeoftext(yellow);
		setsizeoftext(purple);
		setsizeoftext(blue);
		setsizeoftext(red);
		setsizeoftext(orange);
		
		setplayingplayers();
	}
	
	@SuppressLint("WrongConstant")
	public void setsizeoftext(EditText ed1)
	{
		// At multi 1.5 a box becomes 178 by 949 pixels (119*1.5=178.5 and 633*1.5=949.5,
		// truncated), with a text size of 37.5.
		ed1.getLayoutParams().height = (int) (textboxheight * multi);
		ed1.getLayoutParams().width = (int) (textboxwidth * multi);
		// The left padding equals the box height, which leaves a square-sized gap before the text
		// starts.
		ed1.setPadding((int) (textboxheight * multi), 0, 0, 0);
		ed1.setTextSize((float) (25 * multi));
		ed1.setTypeface(font);
		ed1.setVisibility(View.GONE);
	}
	
	@SuppressLint("WrongConstant")
	public void setplayingplayers()
	{
		 // A flag must be exactly 1 to show its box; any other value, including the default 0,
		 // leaves the box hidden.
		 int p1 = pref.getInt("p1", 0);
		 if (p1 == 1)
		 {
			 green.setVisibility(View.VISIBLE);
		 }
		 int p2 = pref.getInt("p2", 0);
		 if (p2 == 1)
		 {
			 blue.setVisibility(View.VISIBLE);
		 }
		 int p3 = pref.getInt("p3", 0);
		 if (p3 == 1)
		 {
			 purple.setVisibility(View.VISIBLE);
		 }
		 int p4 = pref.getInt("p4", 0);
		 if (p4 == 1)
		 {
			 yellow.setVisibility(View.VISIBLE);
		 }
		 int p5 = pref.getInt("p5", 0);
		 if (p5 == 1)
		 {
			 red.setVisibility(View.VISIBLE);
		 }
		 int p6= pref.getInt("p6", 0);
		 if (p6 == 1)
		 {
			 orange.setVisibility(View.VISIBLE);
		 }
	}
	
	public  void saveandmove(View view)
	{
		int p1 = pref.getInt("p1", 0);
		if (p1 == 1)
		{
			// Names of hidden players are not written, so their earlier stored names stay
			// unchanged.
			editor.putString("pn1", String.valueOf(green.getText()));
		}
		 int p2 = pref.getInt("p2", 0);
		 if (p2 == 1)
		 {
			 editor.putString("pn2", String.valueOf(blue.getText()));
		 }
		 int p3 = pref.getInt("p3", 0);
		 if (p3 == 1)
		 {
			 editor.putString("pn3", String.valueOf(purple.getText()));
		 }
		 int p4 = pref.getInt("p4", 0);
		 if (p4 == 1)
		 {
			 editor.putString("pn4", String.valueOf(yellow.getText()));
		 }
		 int p5 = pref.getInt("p5", 0);
		 if (p5 == 1)
		 {
			 editor.putString("pn5", String.valueOf(red.getText()));
		 }
		 int p6= pref.getInt("p6", 0);
		 if (p6 == 1)
		 {
			 editor.putString("pn6", String.valueOf(orange.getText()));
		 }
		 // commit writes synchronously, so the names are stored before the next activity starts.
		 editor.commit();
	 	startActivity(new Intent(PDetails_playersdetail.this, MACinfo_MainActivity.class));
		finish();
	}
	
	public void killplayerdetail(View view)
	{
		finish();
	}

	public void uppertextes()
	{
		ImageView img = findViewById(R.id.heading1);

		// Values other than 0, 1 and 2 leave the heading with whatever background the layout gives
		// it.
		if (dgtype == 0)
		{
			img.setBackgroundResource(R.drawable.multiplayertext);
		}
		if (dgtype == 1)
		{
			img.setBackgroundResource(R.drawable.computertext);
		}
		if (dgtype == 2)
		{
			img.setBackgroundResource(R.drawable.multicom);
		}
	}
	
	public void setinner()
	{
		// The defaults "Player 1" to "Player 6" show until a name has been saved for that slot.
		String np1 = pref.getString("pn1", "Player 1");
		String np2 = pref.getString("pn2", "Player 2");
		String np3 = pref.getString("pn3", "Player 3");
		String np4 = pref.getString("pn4", "Player 4");
		String np5 = pref.getString("pn5", "Player 5");
		String np6 = pref.getString("pn6", "Player 6");


		green.setText(np1);
		blue.setText(np2);
		purple.setText(np3);
		yellow.setText(np4);
		red.setText(np5);
		orange.setText(np6);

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
