package cinfo.ludo.kingmaker.Creative_Ads;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Constant {
    private static final int FLAGE = 0;

    public static void setflage(Context context, int color) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("Flage", color);
        editor.apply();
    }

    public static int getflage(Context context) {
        int apikey;
        try {
            SharedPreferences prefs = context.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);
            apikey = prefs.getInt("Flage", 0);

        } catch (Exception e) {
            apikey = Integer.parseInt("");
        }
        return apikey;

    }

}
