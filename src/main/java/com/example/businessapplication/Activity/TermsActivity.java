/*
 * Shows the user agreement as a title and body text in the shared text layout, with one button
 * that closes the screen.
 */
package com.example.businessapplication.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.businessapplication.R;

/**
 * 用户协议页
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrivacyPolicyActivity uses the same layout, and the title and content strings below
        // choose the agreement text.
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.id_text_title)).setText(R.string.privacy_tips_key1);
        ((TextView) findViewById(R.id.id_text_content)).setText(R.string.terms_content);
        findViewById(R.id.id_text_fin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
