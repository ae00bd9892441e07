/*
 * Settings screen. ButterKnife fills four row fields, and one click handler switches on the
 * clicked view's id to close the screen, open the terms or privacy page, or show the app version
 * in a toast. getAppVersionName is static and takes any Context, so it reads the version of
 * whatever package that context belongs to.
 */
package com.example.businessapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.businessapplication.R;

/**
 * 总设置页
 */
public class BusinessActivity extends AppCompatActivity {


    @Bind(R.id.id_fin)
    LinearLayout mIdFin;
    @Bind(R.id.id_agreement)
    LinearLayout mIdAgreement;
    @Bind(R.id.id_policy)
    LinearLayout mIdPolicy;
    @Bind(R.id.id_version_name)
    LinearLayout mIdVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // id in the current content view.
        setContentView(R.layout.activity_business);
        //绑定ButterKnife
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_fin, R.id.id_agreement, R.id.id_policy, R.id.id_version_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_fin:
                finish();
                break;
            case R.id.id_agreement:
                startActivity(new Intent(this, TermsActivity.class));
                break;
            case R.id.id_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.id_version_name:
                // The returned name is ignored here; the user sees it only through the toast that
                // getAppVersionName shows.
                getAppVersionName(BusinessActivity.this);
                break;
        }
    }

    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for basic package info only, which already includes versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

            Toast.makeText(context, "当前版本:" + versionName, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // If the lookup throws, no toast is shown, the error is logged under the VersionInfo
            // tag, and null is returned.
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
