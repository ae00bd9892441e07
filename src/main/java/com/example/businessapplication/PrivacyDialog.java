package com.example.businessapplication;

import android.app.Dialog;
import android.content.Context;

/**
 * 首次启动的协议弹框，布局含 tv_privacy_tips、btn_exit、btn_enter
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        // Only the two buttons close it: the agreement must be answered.
        setCancelable(false);
    }
}
