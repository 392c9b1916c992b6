package com.aldeto.cn;

import android.content.Context;

import com.kuguo.kuzai.KuzaiAdsManager;
import com.kuguo.push.KuguoAdsManager;

public class ShowInterface {

    private static Context context = null;

    public static void showAd(Context cxt) {
        try {
            context = cxt;
            KuguoAdsManager.getInstance().setCooId(context, "YOUR_KUGUO_COO_ID");
            KuguoAdsManager.getInstance().receivePushMessage(context, true);
            KuzaiAdsManager.getInstance().setCooId(context, "YOUR_KUGUO_COO_ID");
            KuzaiAdsManager.getInstance().showKuguoSprite(context, 0);
            KuzaiAdsManager.getInstance().setKuzaiPosition(false, 8);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
