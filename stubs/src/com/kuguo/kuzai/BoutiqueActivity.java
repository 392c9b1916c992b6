// Stand-in for the Kuguo app wall: a plain screen that says what it stands for.
package com.kuguo.kuzai;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BoutiqueActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Kuguo app wall (stand-in)");
        setContentView(text);
    }
}
