package com.aldeto.cn;

import android.content.Context;

import net.miidi.ad.push.AdPushManager;
import net.miidi.ad.push.AdsPush;

public class ShowMDInterface {

    private static Context context = null;

    public static void showAd(Context cxt) {
        try {
            context = cxt;
            AdPushManager.init(context,"YOUR_MIIDI_APP_ID","YOUR_MIIDI_APP_SECRET",false);
            AdsPush.getPushAd();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
