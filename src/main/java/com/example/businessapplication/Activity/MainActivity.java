/*
 * Launch screen that gates entry on a stored agreement flag. isAgreed reads a boolean from private
 * shared preferences, and while it is false, showUserAgreement builds a dialog whose text links to
 * the terms and privacy pages. Agreeing saves the flag with setAgreed and opens the home screen.
 * Declining only closes this screen, so the dialog appears again on the next launch. Once the user
 * has agreed, the home screen opens after three seconds, or at once when the text view is tapped.
 * The tap sets the static SPUtil.hasJump flag so that the delayed start is skipped.
 */
package com.example.businessapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.businessapplication.PrivacyDialog;
import com.example.businessapplication.R;
import com.example.businessapplication.Util.SPUtil;

/**
 * 启动页
 */
public class MainActivity extends AppCompatActivity {
    private PrivacyDialog mDialog;
    private TextView mTv_privacy_tips, mBtn_exit, mBtn_enter,mTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTextview=findViewById(R.id.textview);
        boolean agreed = isAgreed(this); //判断用户有没有同意协议
        Log.d("MainActivity", "agreed:" + agreed);
        if (!agreed) { //没有同意协议显示协议弹框
            showUserAgreement();
        } else { //同意协议进入下一页
            // The flag is static and outlives this activity, so it is reset here; a true value
            // left from an earlier launch would otherwise block the delayed start.
            SPUtil.hasJump = false;
            //延时3秒后自动进入首页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //尚未跳转时才自动跳转
                    if (!SPUtil.hasJump) {
                        // The runnable still runs after a tap has finished this activity, so the
                        // check above is what prevents a second home screen.
                        Log.d("MainActivity", "startActivity000");
                        startActivity(new Intent(MainActivity.this, HomepageActivity.class));
                        finish();

                    }

                }
            },3000);
            mTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before starting so the pending runnable sees it when it
                    // fires.
                    SPUtil.hasJump = true;
                    startActivity(new Intent(MainActivity.this, HomepageActivity.class));
                    finish();

                }
            });
        }
    }
    //保存协议状态
    public static void setAgreed(Context context, boolean agreed) {

        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // commit writes synchronously, so the flag is stored before the enter handler opens the
        // home screen.
        edit.putBoolean("setuser9", agreed).commit();

    }
    //获取协议状态
    public static boolean isAgreed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // setAgreed and isAgreed must use the same file name and key. The default false means a
        // fresh install, or one with cleared data, counts as not agreed.
        return sp.getBoolean("setuser9", false);
    }
    private void showUserAgreement() {

        mDialog = new PrivacyDialog(this);
        mTv_privacy_tips = mDialog.findViewById(R.id.tv_privacy_tips);
        mBtn_exit = mDialog.findViewById(R.id.btn_exit);
        mBtn_enter = mDialog.findViewById(R.id.btn_enter);
        // The spans below assume both keys occur in str; indexOf returns -1 for a missing key,
        // which makes the span ranges invalid.
        String str = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Only the first occurrence of each key is styled and made clickable.
        int start1 = str.indexOf(key1);
        int start2 = str.indexOf(key2);

        SpannableString spannableString = new SpannableString(str);

        // Each key range gets a color, an 18 dp size and a click target. The end offset is the
        // start plus the key length; for example, a 4-character key found at index 10 covers 10 to
        // 14.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                start1, start1 + key1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                start2, start2 + key2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //颜色
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                start1, start1 + key1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                start2, start2 + key2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //大小
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Because the superclass is not called, the link gets neither an underline nor the
                // link color, so its blue comes from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

        }, start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //用户协议跳转
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

        }, start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
         //隐私协议跳转

        mTv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the keys are
        // styled but do nothing. The transparent highlight set just above hides the colored
        // background on tap.
        mTv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        mTv_privacy_tips.setText(spannableString); //加载协议内容
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, for example 864 px on a display 1080 px wide;
        // the int cast drops any fraction.
        p.width = (int) (d.getWidth() * 0.8);
        mDialog.getWindow().setAttributes(p);
        mBtn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining saves nothing, so isAgreed stays false.
                mDialog.dismiss();
                finish();
            }
        });
        mBtn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Log.d("MainActivity", "同意");
                // The flag is saved before the home screen starts, so the next launch takes the
                // agreed path.
                setAgreed(MainActivity.this, true); //保存用户已同意标志
                Toast.makeText(MainActivity.this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MainActivity.this, HomepageActivity.class));
                finish();
            }
        });
        mDialog.show();
    }
}
