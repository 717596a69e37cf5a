/*
 * Runs one step of the page sequence. It starts an interstitial load through DisplayAds with the
 * id2 value that SplashActivity fetched into IdRegistry, adds a banner under the shared primary
 * id, and shows a spinner for a fixed delay. The banner's load callback sets loadBanner, and the
 * button checks that flag before it opens ThirdPageActivity and shows the interstitial.
 */
package com.brisatra.inc.proenli;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ir.sohreco.circularpulsingbutton.CircularPulsingButton;

public class SecondPageActivity extends Activity {

    DisplayAds controlAds;
    private ProgressDialog progressBar;
    TextView txt2;
    /**
     * Spinner duration in milliseconds, read later by the background thread.
     */
    private int time;
    boolean loadBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hgfjhlik2);
        controlAds = new DisplayAds(this);
        controlAds.ADMOB_INTERSTITIAL_ID = IdRegistry.id2;
        // An id that starts with 'c' keeps the spinner up for 5000 ms; any other first character
        // gives 3000 ms.
        if(IdRegistry.id2.charAt(0) != 'c') {
            time = 3000;
        } else {
            time = 5000;
        }
        // The helper's id is assigned just above, before this load begins.
        controlAds.LoadInterstitial();

        View adContainer = findViewById(R.id.banner2);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // banner2 is cast to RelativeLayout next, so the layout must declare it with that type.
        mAdView.setAdUnitId(IdRegistry.primaryId);
        ((RelativeLayout) adContainer).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The flag turns true only when a banner load succeeds; until then, every press shows the
        // toast.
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

        // Waits off the main thread so onCreate returns at once; an interrupt prints the trace and
        // ends the wait early.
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

        // Loads the font file from the app assets and applies it to this page's text view.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/AGENCYR.TTF");
        txt2 = findViewById(R.id.txt2);
        txt2.setTypeface(tf);

        CircularPulsingButton nextButton = findViewById(R.id.next);
        nextButton.setColor(getResources().getColor(R.color.btn_color));
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(loadBanner) {
                    Intent i = new Intent(SecondPageActivity.this, ThirdPageActivity.class);
                    startActivity(i);
                    // Called after the next page is started, so the ad appears over that page.
                    controlAds.ShowInterstitial();
                } else {
                    Toast.makeText(SecondPageActivity.this, "Please connect to the Internet!", Toast.LENGTH_LONG).show();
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
