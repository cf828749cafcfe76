/*
 * Background service that downloads the app list from the ad server each time it is started and
 * publishes it to the static exit list in AdData, which AdActivityLast reads. The fetch runs on an
 * AsyncTask worker thread. When it ends, the main thread opens AdActivityFirst in a new task only
 * if more than 170 entries were collected, and the service then stops itself. AdData is both the
 * entry type and the holder of three shared static lists.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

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

public class MyLocalAdsService extends Service {
    public static final String HOST_URL = "http://ads.example/prank_adservice/";
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Filled by getAdDataExit and then made the shared static exit list, so both names refer to
     * the same object.
     */
    ArrayList<AdData> arrAdDataExit = new ArrayList<>();
    int success = 0;

    public MyLocalAdsService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start launches a new fetch; START_NOT_STICKY means the system does not recreate the
        // service if it is killed before finishing.
        new AdDataExitFetch().execute();
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Same request and parsing as in AdActivityLast: posts packagename as a form field, and only
     * when success is 1 turns each data item into an AdData. Network and JSON errors are caught
     * and ignored, leaving the lists unchanged.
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
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");

                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataExit.add(adData);
                    // Publishes inside the loop, so the static list is replaced only when the data
                    // array has at least one item.
                    AdData.setArrAdDataExit(arrAdDataExit);

                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }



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
            try {
                // Opens AdActivityFirst only when more than 170 entries arrived; for example, 171
                // do but 170 do not. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
                // service context.
                if(arrAdDataExit!=null && arrAdDataExit.size()>170) {
                    Intent adp = new Intent(MyLocalAdsService.this, AdActivityFirst.class);
                    adp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(adp);
                }
            }
            catch (Exception exp){
                //Do nothing
            }
            // Stops the service after every fetch, whether or not it succeeded.
            stopSelf();

        }
    }


    /**
     * Each instance is one promoted app, and its fields start non-null.
     */
    public static class AdData {
        String app_name = "";
        String package_name = "";
        String app_icon = "";
        /**
         * Shared across the process. The setters replace the list reference, so callers still
         * holding an older list keep seeing the old one.
         */
        public static  ArrayList<AdData> arrAdDataStart = new ArrayList<>();
        public static  ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();
        public static  ArrayList<AdData> arrAdDataExit = new ArrayList<>();

        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdDataInterstitial) {
            AdData.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public static ArrayList<AdData> getArrAdDataStart() {
            return arrAdDataStart;
        }

        public static void setArrAdDataStart(ArrayList<AdData> arrAdDataStart) {
            AdData.arrAdDataStart = arrAdDataStart;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }


    }

}
