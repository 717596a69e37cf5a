/*
 * Runs one step of the page sequence. It starts an interstitial load through DisplayAds with the
 * id3 value that SplashActivity put into IdRegistry, adds a banner under the shared primary id,
 * and shows a spinner for a fixed delay. The banner's load callback sets loadBanner, and the
 * button checks that flag before it opens FourthPageActivity and shows the interstitial.
 */
package com.brisatra.inc.proenli;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ir.sohreco.circularpulsingbutton.CircularPulsingButton;

public class ThirdPageActivity extends Activity {


    DisplayAds controlAds;
    private ProgressDialog progressBar;
    /**
     * Spinner duration in milliseconds, set before the waiting thread starts.
     */
    private int time;
    boolean loadBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hgfjhlik3);
        controlAds = new DisplayAds(this);
        controlAds.ADMOB_INTERSTITIAL_ID = IdRegistry.id3;
        // A first character of 'c' in the id gives 5000 ms; anything else gives 3000 ms.
        if(IdRegistry.id3.charAt(0) != 'c') {
            time = 3000;
        } else {
            time = 5000;
        }
        // The id is handed to the helper above, before this load is started.
        controlAds.LoadInterstitial();

        View adContainer = findViewById(R.id.banner3);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // banner3 is cast to RelativeLayout next, so the layout must give it that type.
        mAdView.setAdUnitId(IdRegistry.primaryId);
        ((RelativeLayout) adContainer).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Only a successful banner load sets the flag, so while a load is pending or has failed,
        // the button just shows the toast.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadBanner = true;
            }
        });

        progressBar = new ProgressDialog(this);
        // The back key may close the spinner before the timer does.
        progressBar.setCancelable(true);
        progressBar.setMessage("Please wait while data is loading...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();

        // Sleeping here, not on the main thread, lets onCreate return at once; an interrupt prints
        // the trace and dismisses early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressBar.dismiss();
            }
        }).start();

        CircularPulsingButton nextButton = findViewById(R.id.start);
        nextButton.setColor(getResources().getColor(R.color.btn_color));
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(loadBanner) {
                    Intent i = new Intent(ThirdPageActivity.this, FourthPageActivity.class);
                    startActivity(i);
                    // Runs after the next page is started, so the ad shows over that page.
                    controlAds.ShowInterstitial();
                } else {
                    Toast.makeText(ThirdPageActivity.this, "Please connect to the Internet!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The page may close before the sleep ends: dismiss the spinner with it, so its window is
        // not leaked and the late dismiss finds it already closed.
        progressBar.dismiss();
        super.onDestroy();
    }
}
