// Stand-in for the AdMob SDK's banner view: a plain empty View that logs what it is asked; no ad is fetched.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        Log.i("AdView", "banner for " + publisherId);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd");
    }
}
