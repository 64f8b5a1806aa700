/*
 * Full-screen activity with no title bar that hosts QRScanFragment and forwards a scan result to
 * QRScanHelper as it finishes.
 */
package com.ralvolor.zxing;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class ScanQRActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before setContentView, since a feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        QRScanFragment fragmentQRScan = new QRScanFragment();
        ft.replace(R.id.realtabcontent, fragmentQRScan);
        ft.commit();
    }

    public void finishWithResult(String result) {
        // finish() only schedules closing, so QRScanHelper.result still runs and posts the
        // callback to the caller's UI thread.
        finish();
        QRScanHelper.result(result);
    }
}
