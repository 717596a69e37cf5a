package com.brisatra.inc.proenli;

import android.app.Activity;
import android.os.Bundle;

/**
 * Last page of the chain, opened by SixthPageActivity; there is no seventh ad id, so it shows no
 * ads.
 */
public class SeventhPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hgfjhlik7);
    }
}
