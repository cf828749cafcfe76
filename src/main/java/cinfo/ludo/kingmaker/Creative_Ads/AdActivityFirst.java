/*
 * Main menu screen that stores the chosen game mode in the "MyPref" shared preferences and opens
 * the matching screen, and turns background music on or off. Each mode button passes a number (0
 * to 3) to startgame, which saves it under "type" before starting the screen. The sound button
 * keeps two flags with opposite values: "ms" drives the button label, and "sound" is what onResume
 * reads to restart MService_MusicService when the screen comes back.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import cinfo.ludo.kingmaker.GDC_gettimedetails;
import cinfo.ludo.kingmaker.MService_MusicService;
import cinfo.ludo.kingmaker.NewMP_multiplayer;
import cinfo.ludo.kingmaker.New_rules;
import cinfo.ludo.kingmaker.R;

public class AdActivityFirst extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adactivity_first);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        sound = findViewById(R.id.sound);
        // With no saved "ms" the default 0 gives "Sound off", the label that names what the next
        // press does.
        sound.setText(pref.getInt("ms", 0) == 0 ? "Sound off" : "Sound on");
    }

    public void startgame(int type, Class<?> screen) {
        editor.putInt("type", type);
        // commit writes synchronously, so "type" is stored before the next screen starts.
        editor.commit();
        startActivity(new Intent(AdActivityFirst.this, screen));
    }

    public void multiplayer(View view) {
        startgame(0, NewMP_multiplayer.class);
    }

    public void computer(View view) {
        startgame(1, NewMP_multiplayer.class);
    }

    public void multicomputer(View view) {
        startgame(2, NewMP_multiplayer.class);
    }

    public void tournament(View view) {
        startgame(3, GDC_gettimedetails.class);
    }

    public void rules(View view) {
        startActivity(new Intent(AdActivityFirst.this, New_rules.class));
    }

    public void sound(View view) {
        Intent svc = new Intent(getBaseContext(), MService_MusicService.class);
        // With ms 0 (the default), a press stops the music, sets ms to 1 and sound to 0; the next
        // press reverses all three.
        if (pref.getInt("ms", 0) == 0) {
            editor.putInt("sound", 0);
            editor.putInt("ms", 1);
            stopService(svc);
            sound.setText("Sound on");
        } else {
            editor.putInt("sound", 1);
            editor.putInt("ms", 0);
            startService(svc);
            sound.setText("Sound off");
        }
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(AdActivityFirst.this, AdActivityLast.class));
        // finish removes this menu from the back stack, so going back from AdActivityLast does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only "sound" equal to 1 restarts music; its default of 0 leaves music off until the
        // sound button is pressed.
        if (pref.getInt("sound", 0) == 1) {
            startService(new Intent(getBaseContext(), MService_MusicService.class));
        }
    }
}
