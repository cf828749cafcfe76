/*
 * Shows an exit screen that asks the user to leave or go back, filled with a grid of promoted
 * apps, a Facebook native ad strip and, when AdMob is on, an interstitial shown on back press.
 * onCreate sets up both ad networks and a spinning image, then calls setContentView(). That method
 * wires the buttons and either shows the grid at once from the static exit list in
 * MyLocalAdsService.AdData or first fetches the list on a background task. The fetch posts this
 * app's package to the ad server, parses the JSON reply into AdData entries and appends them to
 * that shared list, after which showAd() builds the grid; tapping a cell opens the app's store
 * page.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cinfo.ludo.kingmaker.R;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdActivityLast extends Activity implements View.OnClickListener {
    /**
     * Base address of the ad server; getAdDataExit appends getallads.php to it.
     */
    public static final String HOST_URL = "http://ads.example/prank_adservice/";
    Button btnYes, btnNo;
    /**
     * Once setContentView() runs, this points at the shared static exit list, so entries added by
     * getAdDataExit land in that shared list too.
     */
    ArrayList<MyLocalAdsService.AdData> arrAdData = new ArrayList<>();
    RecyclerView ad_exit_recycle_view;
    ListView listView;
    /**
     * Holds the success flag from the last server reply; only the value 1 leads to parsing of the
     * data array.
     */
    int success = 0;
    TextView txt_nav, txt_privacyPolicy;
    private Context mContext;
    private NativeAdsManager manager;
    private NativeAdScrollView nativeAdScrollView;

    private InterstitialAd mInterstitialAd;

    /**
     * Loads a fresh interstitial; called once from onCreate and again after each close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adview_layout_last);
        mContext = AdActivityLast.this;

        // Created even when AdMob is off, because onBackPressed queries it either way; with no
        // load requested it reports not loaded and back just finishes.
        mInterstitialAd = new InterstitialAd(this);
        if (Cinfo_const.isActive_adMob) {
            mInterstitialAd.setAdUnitId(Cinfo_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    // Closing the interstitial ends this screen, so the ad shown from
                    // onBackPressed takes the place of the normal back action.
                    finish();
                    requestNewInterstitial();

                }
            });
            requestNewInterstitial();
        }


        // Requests up to five Facebook native ads; the scroll strip is added to hscrollContainer
        // only after they load, and on error nothing is shown.
        manager = new NativeAdsManager(this, Cinfo_const.FB_NATIVE_PUB_ID_2, 5);
        manager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {
                nativeAdScrollView = new NativeAdScrollView(AdActivityLast.this, manager, NativeAdView.Type.HEIGHT_120);
                LinearLayout hscrollContainer = findViewById(R.id.hscrollContainer);
                hscrollContainer.addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError adError) {


            }


        });
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);


        // Rotates img1 a full turn about its centre every 3000 ms at constant speed, repeating
        // without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.img1).startAnimation(rotateAnimation);

        // Must come after the layout is set above, since it looks up views from that layout.
        setContentView();
    }

    private void setContentView() {
        btnNo = findViewById(R.id.btn_no);
        btnNo.setOnClickListener(this);

        btnYes = findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(this);


        // If the service or an earlier visit already filled the shared list, the grid is shown at
        // once; otherwise a fetch runs off the main thread and showAd() follows in onPostExecute.
        arrAdData = MyLocalAdsService.AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            showAd();
        } else {
            new AdDataExitFetch().execute();
        }



    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // No returns to AdActivityFirst and Yes sends the user to the home screen; both finish
        // this activity so it is not left on the back stack.
        switch (v.getId()) {
            case R.id.btn_no:
                Intent goback = new Intent(this, AdActivityFirst.class);
                goback.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(goback);
                finish();
                break;
            case R.id.btn_yes:
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // With an interstitial ready, back shows it and the listener's onAdClosed finishes the
        // activity; otherwise back finishes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }

    }

    private void callWhenAdNotVisible() {


    }

    private void showAd() {
        // Re-reads the shared list, since a fetch publishes its result there. If the fetch failed
        // or returned no entries, the list stays empty and no grid is built.
        arrAdData = MyLocalAdsService.AdData.getArrAdDataExit();
        if (arrAdData.size() > 0) {
            ad_exit_recycle_view = findViewById(R.id.ad_inter_recycle_view);
            ad_exit_recycle_view.setHasFixedSize(true);
            ad_exit_recycle_view.setLayoutFrozen(true);
            // Four columns filled row by row; for example, seven apps give one row of four and one
            // of three.
            GridLayoutManager llm = new GridLayoutManager(this, 4);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            ad_exit_recycle_view.setLayoutManager(llm);
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdData);
            ad_exit_recycle_view.setAdapter(adViewAdapter);

            ItemClickSupport.addTo(ad_exit_recycle_view).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                            // position indexes arrAdData, the same list the adapter binds, so the
                            // tapped cell and the opened package match.
                            gotoAppStore(arrAdData.get(position).getApp_name(), arrAdData.get(position).getPackage_name());
                        }
                    }
            );

        } else {
            callWhenAdNotVisible();
        }
    }


    /**
     * Tries the Play Store app first with a market URI; if no activity handles it, the same
     * package is opened as a web URL instead.
     */
    private void gotoAppStore(String appname, String packagename) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * Runs on the AsyncTask worker thread because it does blocking network I/O. Any network or
     * JSON error is swallowed, leaving the list as it was.
     */
    private void getAdDataExit() {
        String adurl = HOST_URL + "getallads.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", Cinfo_const.APP_PACKAGE));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response AdPopup: ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when the key is missing, which the catch below absorbs.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");


                    MyLocalAdsService.AdData adData = new MyLocalAdsService.AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    // Appends to the list obtained in setContentView(), so any entries already
                    // there are kept ahead of the new ones.
                    arrAdData.add(adData);
                    MyLocalAdsService.AdData.setArrAdDataExit(arrAdData);

                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * doInBackground does the blocking request; onPostExecute runs on the main thread, where
     * showAd() may touch views.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }


    /**
     * Binds each AdData to one grid cell inflated from adview_listitem, keeping a reference to the
     * list it is given rather than a copy.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {

        Context context;
        int layoutResourceId;
        ArrayList<MyLocalAdsService.AdData> data = new ArrayList<>();

        public AdViewAdapter() {

        }

        public AdViewAdapter(Context context, ArrayList<MyLocalAdsService.AdData> data) {

            this.data = data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(final AdViewHolderView holder, int position) {
            MyLocalAdsService.AdData adData = data.get(position);
            // Picasso loads the icon URL asynchronously into the cell's image view, using the
            // activity's context rather than the adapter's own field.
            Picasso.with(mContext)
                    .load(adData.getApp_icon())
                    .into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            holder.appname.setTextSize(12);

        }

        @Override
        public int getItemCount() {
            // Follows the live list size, so the count matches whatever the bound list holds.
            return data.size();
        }


    }
}
