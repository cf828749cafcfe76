/*
 * Lets the player choose how many players take part, from two to six, with an interstitial ad
 * between the choice and the next screen. When Cinfo_const.isActive_adMob is set, onCreate adds a
 * Google and a Facebook banner and loads one interstitial from each library. Each choice button
 * records a code in fbadd_id or googleadd_id and shows its interstitial if one is loaded; the
 * dismiss listener later reads that code and performs the deferred action. If no ad is loaded, the
 * button acts at once. setplayer saves the count and opens the player selection screen.
 */
package cinfo.ludo.kingmaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cinfo.ludo.kingmaker.Creative_Ads.Cinfo_const;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NewMP_multiplayer extends AppCompatActivity {
    /**
     * Copy of the "type" preference used by setoptions; a value of 2 hides the six-player option.
     */
    int gtype = -1;
    ImageView mg2, mg3, mg4, mg5, mg6;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Read from the same "type" preference in onCreate; it selects the heading image in
     * uppertextes.
     */
    int type = -2;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * Records which Facebook-ad button was pressed: 0 for two players, 1 for five players, 2 for
     * back. The listener reads it when the ad closes.
     */
    private int fbadd_id;
    /**
     * Records which Google-ad button was pressed: 0 for three players, 1 for four players, 2 for
     * six players.
     */
    private int googleadd_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.mplayer_multiplayer);

        if (Cinfo_const.isActive_adMob) {
            AdView madView = new AdView(this);
            madView.setAdSize(AdSize.SMART_BANNER);
            madView.setAdUnitId(Cinfo_const.AD_MOB_BANNER_AD_PUB_ID);
            RelativeLayout relativeLayout = findViewById(R.id.adView);
            relativeLayout.addView(madView);
            AdRequest adRequest = new AdRequest.Builder().build();
            madView.loadAd(adRequest);
        }

        if (Cinfo_const.isActive_adMob) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Cinfo_const.FB_BANNER_AD_PUB_ID,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        // Created whatever the flag, so the null checks in the buttons pass. When ads are off it
        // is never loaded, so isAdLoaded is false and the buttons act directly.
        interstitialAd = new InterstitialAd(this, Cinfo_const.FB_INTRESTITIAL_AD_PUB_ID_2);

        if (Cinfo_const.isActive_adMob) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // The choice was deferred until the ad closed, so it is carried out here
                        // from the code the button stored.
                        if (fbadd_id == 0) {
                            setplayer(2);
                            finish();
                        } else if (fbadd_id == 1) {
                            setplayer(5);
                            finish();

                        } else if (fbadd_id == 2) {
                            finish();
                        } else if (fbadd_id == 3) {

                        }
                        // Loads the next ad so a later press can show one again.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception ex) {

            }
        }

        // Also created whatever the flag, so set3, set4 and set6 can call isLoaded, which reports
        // false if nothing was loaded.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        if (Cinfo_const.isActive_adMob) {
            try {
                mInterstitialAd.setAdUnitId(Cinfo_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2);
                mInterstitialAd.setAdListener(new AdListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onAdClosed() {

                        // Same deferral as the Facebook listener, mapped to three, four and six
                        // players.
                        if (googleadd_id == 0) {
                            setplayer(3);
                            finish();
                        } else if (googleadd_id == 1) {
                            setplayer(4);
                            finish();

                        } else if (googleadd_id == 2) {
                            setplayer(6);
                            finish();
                        } else if (googleadd_id == 3) {

                        }

                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {

                    }
                });
                requestNewInterstitial();
            } catch (Exception ex) {

            }
        }
        // Mode 0 is MODE_PRIVATE. pref must be set before setoptions and uppertextes below,
        // because both read it.
        pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        editor = pref.edit();
        mg2 = findViewById(R.id.set2);
        mg3 = findViewById(R.id.set3);
        mg4 = findViewById(R.id.set4);
        mg5 = findViewById(R.id.set5);
        mg6 = findViewById(R.id.set6);

        setoptions();
        // The default -55 matches none of the heading cases, so the heading keeps its layout
        // image.
        type = pref.getInt("type", -55);
        uppertextes();

    }

    /**
     * Builds a fresh request each time; called at setup and after every closed ad.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @SuppressLint("WrongConstant")
    public void setoptions() {
        clockwise(mg2);
        clockwise(mg3);
        clockwise(mg4);
        clockwise(mg5);
        gtype = pref.getInt("type", -1);
        if (gtype == 2) {
            mg6.setVisibility(View.GONE);
            clockwise(mg2);
            clockwise(mg3);
            clockwise(mg4);
            clockwise(mg5);
        } else {
            clockwise(mg2);
            clockwise(mg3);
            clockwise(mg4);
            clockwise(mg5);
            clockwise(mg6);
        }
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

    /**
     * Back button: code 2 makes the Facebook listener only finish after the ad closes.
     */
    public void killme(View view) {
        fbadd_id = 2;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }

    }

    public void clockwise(ImageView img) {
        // Loads a new Animation on each call, so each image runs its own instance.
        final Animation myRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myanimation);
        img.startAnimation(myRotation);
    }

    /**
     * commit writes synchronously, so the next screen can read "no_of_player" when it starts.
     */
    public void setplayer(int i) {
        editor.putInt("no_of_player", i);
        editor.commit();
        startActivity(new Intent(NewMP_multiplayer.this, Select_player_selectkukki.class));
    }

    public void set2(View view) {
        fbadd_id = 0;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            setplayer(2);
            // finish runs after the next screen is started, so going back skips this chooser.
            finish();
        }

    }

    public void set3(View view) {
        googleadd_id = 0;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            setplayer(3);
            finish();
        }

    }

    public void set4(View view) {
        googleadd_id = 1;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            setplayer(4);
            finish();
        }

    }

    public void set5(View view) {
        fbadd_id = 1;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            setplayer(5);
            finish();
        }

    }

    public void set6(View view) {
        googleadd_id = 2;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            setplayer(6);
            finish();
        }
    }

    public void uppertextes() {
        ImageView img = findViewById(R.id.heading);
        // Values other than 0, 1 and 2 leave the heading unchanged.
        if (type == 0)
            img.setBackgroundResource(R.drawable.multiplayertext);
        if (type == 1)
            img.setBackgroundResource(R.drawable.computertext);
        if (type == 2)
            img.setBackgroundResource(R.drawable.multicom);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music stops once the screen is no longer visible and restarts in onResume if "sound" is
        // 1.
        stopService(new Intent(getBaseContext(), MService_MusicService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pref.getInt("sound", 0) == 1) {
            startService(new Intent(getBaseContext(), MService_MusicService.class));
        }
    }
}
