// Stand-in for the Acp runtime-permission library (com.mylhyl.acp); written for this app, not the library's code.
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Translucent activity without a UI of its own: asks the system for the permissions that
 * {@link Acp#request} found missing, hands the answer to the waiting listener and finishes.
 */
public class AcpActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 57;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checked again against the system, so a cancelled request (empty arrays) counts as denied.
        finish();
        Acp.answer(Acp.denied(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)));
    }
}
