/*
 * Plain data holder for an app entry: a name, an id, an integer flag and a list of child GS_User
 * rows, so entries can nest into a tree. The constructor sets all four fields and keeps the given
 * list itself.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import java.util.ArrayList;

public class GS_User {
    public GS_User(String appname, String appid, int flag, ArrayList<GS_User> rows) {

        this.appname = appname;
        this.appid = appid;
        this.flag = flag;
        this.rows = rows;
    }

    private ArrayList<GS_User> rows;

    public ArrayList<GS_User> getRows() {
        return rows;
    }

    public void setRows(ArrayList<GS_User> rows) {
        this.rows = rows;
    }

    String appname;
    int flag;
    String appid;

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
