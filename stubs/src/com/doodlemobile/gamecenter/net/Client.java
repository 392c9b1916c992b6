// Stand-in for the Doodle Mobile game center's client: no game-center server is here, so it logs and answers NETWORK_UNREACHABLE.
package com.doodlemobile.gamecenter.net;

import android.content.Context;
import android.util.Log;

import com.doodlemobile.gamecenter.api.APICode;
import com.doodlemobile.gamecenter.api.SubmitScore;

public class Client {

    public static int connect(Context context, SubmitScore request) {
        Log.i("Client", "connect: score " + request.score);
        return APICode.NETWORK_UNREACHABLE;
    }
}
