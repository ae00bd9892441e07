// Stand-in for the Acp runtime-permission library (com.mylhyl.acp); written for this app, not the library's code.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the asked permissions against what the system has granted. When all are granted it
 * answers at once, on the caller's thread; otherwise {@link AcpActivity} asks the system for the
 * missing ones and the listener is answered when the user has chosen.
 */
public class Acp {
    private static AcpListener sPending;
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = denied(mContext, options.getPermissions());
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        sPending = listener;
        Intent intent = new Intent(mContext, AcpActivity.class)
                .putExtra(AcpActivity.EXTRA_PERMISSIONS, denied.toArray(new String[0]));
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /** Those of the permissions that the system has not granted. */
    static List<String> denied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** The system's answer, from {@link AcpActivity}, to the request that waits. */
    static void answer(List<String> denied) {
        AcpListener listener = sPending;
        sPending = null;
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
