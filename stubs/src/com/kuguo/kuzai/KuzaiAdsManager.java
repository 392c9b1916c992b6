// Stand-in for the Kuguo sprite-ads SDK: it logs what it is asked and shows nothing.
package com.kuguo.kuzai;

import android.content.Context;
import android.util.Log;

public class KuzaiAdsManager {
    private static final KuzaiAdsManager INSTANCE = new KuzaiAdsManager();

    public static KuzaiAdsManager getInstance() {
        return INSTANCE;
    }

    public void setCooId(Context context, String cooId) {
        Log.i("KuzaiAdsManager", "setCooId " + cooId);
    }

    public void showKuguoSprite(Context context, int type) {
        Log.i("KuzaiAdsManager", "showKuguoSprite " + type);
    }

    public void setKuzaiPosition(boolean left, int y) {
        Log.i("KuzaiAdsManager", "setKuzaiPosition " + left + " " + y);
    }
}
