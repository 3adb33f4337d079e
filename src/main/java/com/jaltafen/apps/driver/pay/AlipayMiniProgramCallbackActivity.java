/*
 * Screen that closes itself almost at once. It calls finish in onResume, so its first resume
 * already ends it, and it also finishes when reopened with a new intent. The back icon finishes it
 * as well, and the other lifecycle hooks only log.
 */
package com.jaltafen.apps.driver.pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltafen.apps.driver.R;

public class AlipayMiniProgramCallbackActivity extends AppCompatActivity {
    boolean isResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_mini_program_callback);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.e("---->", "OnCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("---->", "onNewIntent");
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("---->", "OnPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("---->", "OnResume");
        isResume = false;
        // Because this runs on every resume, the layout is shown at most briefly before the
        // activity closes.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("---->", "OnStop");
    }
}
