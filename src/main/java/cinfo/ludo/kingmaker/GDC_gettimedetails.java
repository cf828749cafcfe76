/*
 * Shows the time the player needs to win, fetched from the server, and starts a game from it.
 * onCreate reads the player id from "MyPref", starts BackgroundTask and shows the locally stored
 * coin count as a placeholder. The task posts the id; back on the UI thread, it stores the
 * returned "towin" value under "timeto", writes it to the timer view through timeset and replaces
 * the coin text with the server value. A failed request closes the screen. playthegame writes the
 * seat settings and opens the main game activity.
 */
package cinfo.ludo.kingmaker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GDC_gettimedetails extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog pd;
    TextView time, gamecoins;
    int id;
    String coins = "0";
    /**
     * A millisecond count kept as a string until parsed; "0" remains if the reply has no "towin"
     * key.
     */
    String ttw = "0";

    String JSON_STRING;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.gdcdetails_gettimedetails);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        pd = new ProgressDialog(this);
        id = pref.getInt("ID", 0);
        // Started before the views are bound. This works because onPostExecute is posted to the
        // main thread and runs only after onCreate returns. onPreExecute runs here at once but
        // touches only pd, which already exists.
        new BackgroundTask(getApplicationContext()).execute();
        time = findViewById(R.id.timmereinner);
        // Loads the digital-style font from the app's assets for the countdown text.
        time.setTypeface(Typeface.createFromAsset(getAssets(), "digital.ttf"));
        gamecoins = findViewById(R.id.usercoins);
        // Shows the last saved coin count until the server reply replaces it.
        gamecoins.setText(String.valueOf(pref.getInt("coins", 0)));
        Toast.makeText(getApplicationContext(), "Game will Exit When not Connected to Internet ", Toast.LENGTH_LONG).show();
    }

    /**
     * Same HH:MM:SS formatting as the winner screen, but it writes into the timer view instead of
     * returning. For example, 90000 ms gives hr 0, min 1 and sec 30, so "00:01:30". this.time
     * names the field because the parameter of the same name hides it.
     */
    public void timeset(int time) {
        int sec = time / 1000;
        sec = sec % 60;
        int min = time / 60000;
        min = min % 60;
        int hr = time / 3600000;

        String timetext;

        if (hr < 10)
            timetext = "0" + String.valueOf(hr);
        else
            timetext = String.valueOf(hr);
        if (min < 10)
            timetext = timetext + ":" + "0" + String.valueOf(min);
        else
            timetext = timetext + ":" + String.valueOf(min);
        if (sec < 10)
            timetext = timetext + ":" + "0" + String.valueOf(sec);
        else
            timetext = timetext + ":" + String.valueOf(sec);
        this.time.setText(timetext);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void playthegame(View view) {
        // Seat 1 gets value 1 and seats 2 to 6 get 2. pn1 takes the saved "mainpl" name, or "USER"
        // if none is stored.
        editor.putInt("p1", 1);
        editor.putInt("p2", 2);
        editor.putInt("p3", 2);
        editor.putInt("p4", 2);
        editor.putInt("p5", 2);
        editor.putInt("p6", 2);
        editor.putString("pn1", pref.getString("mainpl", "USER"));
        // commit writes synchronously, so the game activity reads these values when it starts.
        editor.commit();

        startActivity(new Intent(this, MACinfo_MainActivity.class));
        // finish removes this screen, so going back from the game skips it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the screen is paused; onResume restarts it only if "sound" is 1.
        stopService(new Intent(getBaseContext(), MService_MusicService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pref.getInt("sound", 0) == 1) {
            startService(new Intent(getBaseContext(), MService_MusicService.class));
        }
    }

    class BackgroundTask extends AsyncTask<Void, Void, String> {
        Context ctx;

        BackgroundTask(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            pd.setMessage("Working");
            pd.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String gettime_URL = "http://ludoserver.example/ludosix/gettime.php";
            try {
                URL url = new URL(gettime_URL);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                // Only the id is sent, e.g. "id=42".
                String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(id), "UTF-8");
                bufferedWriter.write(post_data);
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while ((JSON_STRING = bufferedReader.readLine()) != null) {
                    stringBuilder.append(JSON_STRING + "\n");
                }
                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();

                return stringBuilder.toString().trim();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // No reply means the request failed, so the screen closes, as the toast in onCreate
            // warns.
            if (result == null) {
                pd.dismiss();
                finish();
                return;
            }

            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If "towin" is missing, "coins" is not read either, and both keep their previous
            // values.
            try {
                ttw = jsonObject.getString("towin");
                coins = jsonObject.getString("coins");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Saved under "timeto" before display, so other screens can read the target time from
            // preferences.
            editor.putInt("timeto", Integer.parseInt(ttw));
            editor.commit();
            timeset(Integer.parseInt(ttw));
            // The server's coin value is shown but not written back to preferences.
            gamecoins.setText(coins);
            pd.dismiss();

        }
    }
}
