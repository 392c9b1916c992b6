// Stand-in for the Miidi push-ads SDK: it logs what it is asked and shows nothing.
package net.miidi.ad.push;

import android.util.Log;

public class AdsPush {

    public static void getPushAd() {
        Log.i("AdsPush", "getPushAd");
    }
}
