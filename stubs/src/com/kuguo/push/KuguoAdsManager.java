// Stand-in for the Kuguo push-ads SDK: it logs what it is asked and shows nothing.
package com.kuguo.push;

import android.content.Context;
import android.util.Log;

public class KuguoAdsManager {
    private static final KuguoAdsManager INSTANCE = new KuguoAdsManager();

    public static KuguoAdsManager getInstance() {
        return INSTANCE;
    }

    public void setCooId(Context context, String cooId) {
        Log.i("KuguoAdsManager", "setCooId " + cooId);
    }

    public void receivePushMessage(Context context, boolean receive) {
        Log.i("KuguoAdsManager", "receivePushMessage " + receive);
    }
}
