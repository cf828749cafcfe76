/*
 * Saves and reads one integer reward in a private preferences file named setapi_key, under the key
 * value. setReward writes with apply(), which commits in the background; getReward returns 0 when
 * nothing was stored or reading throws.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Config {

    private static final String PREF_NAME = "setapi_key";

    public static void setReward(Context context, int reward) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("value", reward);
        editor.apply();

    }

    public static int getReward(Context context) {
        int reward = 0;
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            reward = prefs.getInt("value", 0);

        } catch (Exception e) {
        }
        return reward;

    }

}
