/*
 * Holds the icon and name views of one RecyclerView row, found once when the holder is built so an
 * adapter can fill them without searching again.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cinfo.ludo.kingmaker.R;

public class AdViewHolderView extends RecyclerView.ViewHolder {
    ImageView appicon;
    TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}
