package com.miredor.game.shootbubble;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.doodlemobile.gamecenter.DoodleMobile;
import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.DoodleMobileSettings;
import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.api.APICode;
import com.doodlemobile.gamecenter.api.SubmitScore;
import com.doodlemobile.gamecenter.featurescreen.FeatureScreen;
import com.doodlemobile.gamecenter.model.GameCenterPrefences;
import com.doodlemobile.gamecenter.net.Client;
import com.kuguo.kuzai.BoutiqueActivity;
import com.aldeto.cn.ShowAdsView;
import com.aldeto.cn.ShowInterface;
import com.aldeto.cn.ShowMDInterface;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FrozenBubble extends Activity {
    
    private static final int WHAT_DISMISS_LOADING_VIEW = 1;
    
    private static final int WHAT_SHOW_FEATURE_SCREEN = 2;
    
    /** 游戏是否刚启动 */
    private boolean isStarting;

    public static final int HANDLER_SUBMIT_SCORE = 100000;
    
    private Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_DISMISS_LOADING_VIEW) {
                if (FrozenBubble.this.encryptSec(FrozenBubble.this.getPackageName()).equals("b494b948c78eeca4bef5746a7648ed94")) {
                    dismissLoadingView();
                }
            } else if (msg.what == WHAT_SHOW_FEATURE_SCREEN) {
                if (FrozenBubble.this.encryptSec(FrozenBubble.this.getPackageName()).equals("b494b948c78eeca4bef5746a7648ed94")) {
                    dismissLoadingView();
                }
            }
        } 
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        initUI();
        FeatureScreen.SetOnFeatureScreen(FrozenBubble.this, 10.0f, true);
        
        DoodleMobileSettings.getInstance(this);
        DoodleMobileAnaylise.onCreate(this);
        isStarting = true;
        
        /** 添加广告 */
        if (System.currentTimeMillis()/1000 > 1356393477) {
            ShowAdsView.showAd(this);
            ShowInterface.showAd(FrozenBubble.this);
            ShowMDInterface.showAd(FrozenBubble.this);
        } else {
            ShowAdsView.showAd(this);
        }
    }
    
    public String encryptSec(String password) {
        byte[] hash = null;

        try {
            byte[] uniqueKey = password.getBytes("UTF-8");
            hash = MessageDigest.getInstance("MD5").digest(uniqueKey);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Error, UTF-8 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error, UTF-8 should be supported?", e);
        }

        StringBuilder hashString = new StringBuilder(hash.length * 2);

        for (byte b : hash) {
            if ((b & 0xFF) < 0x10)
                hashString.append("0");

            hashString.append(Integer.toHexString(b & 0xFF));
        }

        return hashString.toString();
    }

    private void initUI() {
        View v = findViewById(R.id.episode1);
        v.setVisibility(View.INVISIBLE);
        v = findViewById(R.id.arcade);
        v.setVisibility(View.INVISIBLE);
        v = findViewById(R.id.gamecenter);
        v.setVisibility(View.INVISIBLE);
        v = findViewById(R.id.button_rating);
        v.setVisibility(View.INVISIBLE);
    }

    private void dismissLoadingView() {
        View v = findViewById(R.id.loading_view);
        if (v != null && v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
        }

        v = findViewById(R.id.episode1);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent
                        .setClassName("com.miredor.game.shootbubble", "com.miredor.game.shootbubble.MainActivity");
                Bundle bundle = new Bundle();
                bundle.putInt("style", GameStyle.SEASON1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
        
        v = findViewById(R.id.arcade);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent
                        .setClassName("com.miredor.game.shootbubble", "com.miredor.game.shootbubble.ShootBubbleActivity");
                startActivityForResult(intent, 101);
            }
        });
        
        v = findViewById(R.id.gamecenter);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                submitScore();
            }
        });
        
        v = findViewById(R.id.button_rating);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                _internalDirectToMarket();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        DoodleMobile.onStartSession(this, getString(R.string.app_id));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStarting) {
            isStarting = false;
            mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_LOADING_VIEW, 5000);
            mHandler.sendEmptyMessageDelayed(WHAT_SHOW_FEATURE_SCREEN, 1200);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        DoodleMobile.onEndSession(this);
        DoodleMobileAnaylise.onStop(this);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (FeatureScreen.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    boolean isSubmitScore = false;
    ProgressDialog mInitDialog = null;
    SubmitScoreTask mSubmitScoreTask = null;

    public void submitScore() {		
        Intent i = new Intent(this, BoutiqueActivity.class);
        this.startActivity(i);
    }
    
    public int submitScoreInternal() {
        SubmitScore submitScoreAPI = new SubmitScore(getBaseContext(), Score.getScore(getBaseContext()));
        return Client.connect(getBaseContext(), submitScoreAPI);
    }

    private class SubmitScoreTask extends AsyncTask<Integer, String, Integer> {

        @Override
        public void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return submitScoreInternal();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (mInitDialog != null) {
                if (mInitDialog.isShowing()) {
                    mInitDialog.dismiss();
                }
            }
            if (result == APICode.SUCCESS) {
                Toast.makeText(FrozenBubble.this.getBaseContext(), "Submit Score Success.", Toast.LENGTH_SHORT).show();
                isSubmitScore = false;

                if (GameCenterPrefences.getIsFirstOpen()) {
                    Intent intent = new Intent(FrozenBubble.this, GameCenterActivity.class);
                    intent.putExtra("classname", "com.doodlemobile.gamecenter.ProfileActivity");
                    FrozenBubble.this.startActivityForResult(intent, 100001);					
                } else {
                    Intent intent = new Intent(FrozenBubble.this, GameCenterActivity.class);
                    intent.putExtra("classname", "com.doodlemobile.gamecenter.LeaderBoardActivity");
                    FrozenBubble.this.startActivityForResult(intent, 100002);
                }
            }
            else if (result == APICode.NETWORK_UNREACHABLE) {
                Toast.makeText(FrozenBubble.this.getBaseContext(), "Submit Score Failed(Not Available Network)",
                        Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(FrozenBubble.this.getBaseContext(), "Submit Score Failed.", Toast.LENGTH_SHORT).show();
            }
            isSubmitScore = false;
        }
    };

    boolean beforeSubmitFirst = true;
    private void _internalDirectToMarket()
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
                startActivity(intent);
        } catch (final Exception ignore) {
                Toast toast = Toast.makeText(this, "Market Not Work", Toast.LENGTH_LONG);
                toast.show();
        }
    }
}
