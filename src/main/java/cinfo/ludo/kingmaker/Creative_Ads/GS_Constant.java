/*
 * Saves and reads one integer flag under the key Flage, in a private preferences file whose name
 * is FLAGE turned into a string, "0". setflage writes with apply(); getflage returns 0 when
 * nothing has been saved.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.content.Context;
import android.content.SharedPreferences;

public class GS_Constant {
    private static final int FLAGE = 0;

    public static void setflage(Context context, int flag) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("Flage", flag);
        editor.apply();
    }

    public static int getflage(Context context) {
        int flag;
        try {
            SharedPreferences prefs = context.getSharedPreferences(String.valueOf(FLAGE), Context.MODE_PRIVATE);
            flag = prefs.getInt("Flage", 0);

        } catch (Exception e) {
            flag = Integer.parseInt("");
        }
        return flag;

    }

}
