package cinfo.ludo.kingmaker.Creative_Ads;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Config {

    private static final String COLOR = "setapi_key";

    public static void setReward(Context context, int Reward) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(COLOR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", Reward);
        editor.apply();

    }

    public static int getReward(Context context) {
        int apikey = 0;
        try {
            SharedPreferences prefs = context.getSharedPreferences(COLOR, Context.MODE_PRIVATE);
            apikey = prefs.getInt("value", 0);

        } catch (Exception e) {
        }
        return apikey;

    }

}
