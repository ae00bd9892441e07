/*
 * Plays the user's side of a runtime permission prompt raised through Acp. answer builds Acp's
 * activity from the intent the app started and reads the request that activity recorded. It then
 * delivers a result that grants every permission or denies every one, and drains the main looper.
 */
package com.example.businessapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.mylhyl.acp.AcpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The user's answer to the system's permission request that Acp's activity makes. */
final class PermissionRequest {

    /** Starts the activity that {@code started} names, and allows or denies all it asks. */
    static void answer(Intent started, boolean allow) {
        assertEquals(AcpActivity.class.getName(), started.getComponent().getClassName());
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, started).setup().get();
        // Setting the activity up makes it request permissions, which Robolectric records as a
        // started request intent; this checks that the request really went out.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(acp).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(acp).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            // Granting in the application shadow as well makes the app's later permission checks
            // see the grant, not only this one callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        acp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(acp.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PermissionRequest() {
    }
}
