// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta); written for this app, not the SDK's code.
package com.tencent.bugly.beta;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

/**
 * There is no update service here, so no newer version is ever known: checkUpgrade() tells the
 * user that the installed version is the latest one.
 */
public class Beta {
    private static final String TAG = "Beta";

    public static void checkUpgrade() {
        try {
            // No Context is passed in: the running application is asked of the framework.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            Toast.makeText(app, "当前已是最新版本:" + versionName, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "cannot check the installed version", e);
        }
    }
}
