/*
 * Shows today's and yesterday's winners with their times, fetched from the server when the screen
 * opens. onCreate reads the player id and the winner flag from the "MyPref" preferences, picks the
 * prize image from that flag, and starts BackgroundTask. The task posts the id and the stored
 * winning time on a worker thread. Back on the UI thread, it parses the JSON reply into the name
 * and time fields and formats each time with timeset before showing both text views.
 */
package cinfo.ludo.kingmaker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class FWCinfo_finalwinner extends AppCompatActivity {
    /**
     * Reused as the line buffer while the reply is read; it holds null once reading ends.
     */
    String JSON_STRING;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressDialog pd;
    String coins = "0";

    /**
     * Defaults shown if the reply lacks a key. Times are millisecond counts kept as decimal
     * strings and parsed in onPostExecute.
     */
    String yesterdayName = "", yesterdayTime = "0", todayTime = "0";
    /**
     * winnertime stays 0 unless the winner flag is set, so non-winners post wtime=0.
     */
    int id = 0,winnertime = 0;

    TextView yesterdayText, todayText;
    ImageView giveImage;

    String todayName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.fwcinfo_finalwinner);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        pd = new ProgressDialog(this);
        yesterdayText = findViewById(R.id.winnerdata);
        todayText = findViewById(R.id.todaydata);

        id = pref.getInt("ID", 0);
        giveImage = findViewById(R.id.give);

        // A "winner" value of 1 means the time stored in "wtime" is sent with the request and the
        // other prize image is shown. Any other value, including the default 0, shows the coin
        // image.
        if (pref.getInt("winner",0) == 1)
        {
            winnertime = pref.getInt("wtime",0);
            giveImage.setBackgroundResource(R.drawable.highscoreass);

        }
        else
        {
            giveImage.setBackgroundResource(R.drawable.fivecoins);
        }

        // Started last, so id and winnertime are already read from preferences when doInBackground
        // builds the request.
        new BackgroundTask(getApplicationContext()).execute();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system may clear these flags while the window lacks focus, so they are set again
        // each time focus returns. IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and
        // then hide again.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Button handler; closes this screen and returns to whichever activity started it.
     */
    public void pagain(View view) {
        finish();
    }

    /**
     * Formats a millisecond count as HH:MM:SS with zero padding. For example, 3723000 gives sec
     * 3723 % 60 = 3, min 62 % 60 = 2 and hr 1, so "01:02:03". Hours are not wrapped, so 100 hours
     * or more prints three or more hour digits.
     */
    public String timeset(int time) {
        String timetext;
        int sec = time / 1000;
        sec = sec % 60;
        int min = time / 60000;
        min = min % 60;
        int hr = time / 3600000;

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
        return timetext;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music plays only when the "sound" preference is exactly 1; the default 0 keeps it off.
        if (pref.getInt("sound", 0) == 1) {
            startService(new Intent(getBaseContext(), MService_MusicService.class));
        }
    }

    /**
     * The network call runs on a worker thread. onPreExecute and onPostExecute run on the UI
     * thread, which is why they can touch the dialog and the text views.
     */
    class BackgroundTask extends AsyncTask<Void, Void, String> {
        Context ctx;

        BackgroundTask(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            pd.setMessage("Loading\nCategories");
            pd.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String date_URL = "http://ludoserver.example/ludosix/date.php";
            try {
                URL url = new URL(date_URL);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                // setDoOutput must be set before getOutputStream so the form body can be written.
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                // The body is form-encoded; for example, id 42 with no winner flag gives
                // "id=42&wtime=0".
                String post_data = URLEncoder.encode("id", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(id), "UTF-8")+ "&" +
                        URLEncoder.encode("wtime", "UTF-8") + "=" + URLEncoder.encode(String.valueOf(winnertime), "UTF-8");

                bufferedWriter.write(post_data);
                bufferedWriter.flush();
                // Closing the writer completes the request body, and the response is requested
                // only after that.
                bufferedWriter.close();
                outputStream.close();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while ((JSON_STRING = bufferedReader.readLine()) != null) {
                    // Each line gets a newline; the trim on return drops the last trailing one and
                    // any surrounding whitespace.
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
            // Reached only after an exception; onPostExecute treats null as a failed request.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(String result) {
            // On a failed request only the dialog is closed, and the text views keep their layout
            // state.
            if (result == null) {
                pd.dismiss();
                return;
            }

            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Keys are read in order, so if one is missing, it and the keys after it keep their
            // previous values.
            try {
                todayTime = jsonObject.getString("ttime");
                todayName = jsonObject.getString("twinner");

                yesterdayTime = jsonObject.getString("ytime");
                yesterdayName = jsonObject.getString("ywinner");
                coins = jsonObject.getString("coins");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each label is the name, a line break, then the formatted time in parentheses, e.g.
            // "name\n(01:02:03)".
            todayText.setText(todayName + "\n" + "(" + timeset(Integer.parseInt(todayTime)) + ")");
            yesterdayText.setText(yesterdayName + "\n" + "(" + timeset(Integer.parseInt(yesterdayTime)) + ")");
            todayText.setVisibility(View.VISIBLE);
            yesterdayText.setVisibility(View.VISIBLE);
            // Dismissed last so the loading dialog covers the whole update.
            pd.dismiss();
        }
    }
}
