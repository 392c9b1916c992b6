// Stand-in for the Miidi push-ads SDK: it logs what it is asked and shows nothing.
package net.miidi.ad.push;

import android.content.Context;
import android.util.Log;

public class AdPushManager {

    public static void init(Context context, String appId, String appSecret, boolean testMode) {
        Log.i("AdPushManager", "init " + appId);
    }
}
