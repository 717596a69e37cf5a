/*
 * Fetches Firebase Remote Config values and copies the banner id and six interstitial ids into the
 * static IdRegistry fields that the page activities read, then opens FirstPageActivity. A failed
 * fetch keeps the user on this screen and shows the retry button and a toast; pressing the button
 * runs the same fetch again.
 */
package com.brisatra.inc.proenli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ir.sohreco.circularpulsingbutton.CircularPulsingButton;

public class SplashActivity extends Activity {
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    Intent intent;
    CircularPulsingButton resetButton;
    /**
     * Becomes true on a successful fetch and false on a failed one.
     */
    Boolean dataFetch = false;
    /**
     * The cache expiration, in seconds, that is passed to fetch; with 0, any cached values count
     * as stale, so each call goes to the server.
     */
    long cacheExpiration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hgfjhlik0);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/AGENCYR.TTF");
        TextView txt = findViewById(R.id.loading);
        txt.setTypeface(tf);

        // Built once with the application context and reused by each successful fetch.
        intent = new Intent(getApplicationContext(), FirstPageActivity.class);

        resetButton = findViewById(R.id.connection);
        resetButton.setColor(getResources().getColor(R.color.btn_color));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionFirebase();
            }
        });

        // Must be set before ConnectionFirebase, because the posted runnable dereferences it.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        ConnectionFirebase();
    }

    public void ConnectionFirebase() {
        // Even with a zero delay, the fetch is queued on this thread's message loop, so it runs
        // after the current work, such as onCreate, finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is bound to this activity, so the Tasks API removes it when the
                // activity stops.
                mFirebaseRemoteConfig.fetch(cacheExpiration)
                        .addOnCompleteListener(SplashActivity.this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // Activating first makes the getString calls below return the
                                    // newly fetched values instead of the earlier ones.
                                    mFirebaseRemoteConfig.activateFetched();
                                    dataFetch = true;
                                    IdRegistry.primaryId = mFirebaseRemoteConfig.getString("bann_enlight");
                                    IdRegistry.id1 = mFirebaseRemoteConfig.getString("intr1_enlight");
                                    IdRegistry.id2 = mFirebaseRemoteConfig.getString("intr2_enlight");
                                    IdRegistry.id3 = mFirebaseRemoteConfig.getString("intr3_enlight");
                                    IdRegistry.id4 = mFirebaseRemoteConfig.getString("intr4_enlight");
                                    IdRegistry.id5 = mFirebaseRemoteConfig.getString("intr5_enlight");
                                    IdRegistry.id6 = mFirebaseRemoteConfig.getString("intr6_enlight");

                                    if (dataFetch) {
                                        startActivity(intent);
                                    }
                                } else {
                                    dataFetch = false;
                                    // Reveals the retry button, whose click repeats this whole
                                    // fetch.
                                    resetButton.setVisibility(View.VISIBLE);
                                    Toast.makeText(SplashActivity.this, "Please connect to the Internet!", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        }, 0);
    }
}
