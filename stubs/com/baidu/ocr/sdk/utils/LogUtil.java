// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk); written for this app, not the SDK's code.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
