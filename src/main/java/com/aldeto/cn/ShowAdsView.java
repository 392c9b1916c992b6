/*
 * Shows the shared ad view for a context; any exception is printed rather than thrown.
 */
package com.aldeto.cn;

import android.content.Context;

public class ShowAdsView {

    public static void showAd(Context cxt) {
        try {
            AddAdsView.getInstance(cxt).show();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
