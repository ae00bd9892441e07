/*
 * Shows one client's stored fields read-only, with a back button that finishes the screen. The
 * client comes from the static DataUtil.userData rather than from the intent. That field is read
 * once in onCreate, so later changes to it don't refresh the screen.
 */
package com.example.businessapplication.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.businessapplication.R;
import com.example.businessapplication.SQL.UserBean;
import com.example.businessapplication.Util.DataUtil;

//客户详情页面，显示 DataUtil.userData 中的客户
public class UserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataUtil.userData must be non-null by now, because the getters below are called without
        // a check.
        setContentView(R.layout.activity_user);
        // ClientFrgment sets DataUtil.userData before it starts this screen.
        UserBean userBean = DataUtil.userData;
        ((TextView) findViewById(R.id.id_user_name)).setText(userBean.getName());
        ((TextView) findViewById(R.id.id_user_number)).setText(userBean.getNumber());
        ((TextView) findViewById(R.id.id_user_gender)).setText(userBean.getGender());
        ((TextView) findViewById(R.id.id_user_qq)).setText(userBean.getQq());
        ((TextView) findViewById(R.id.id_user_wechat)).setText(userBean.getWechat());
        ((TextView) findViewById(R.id.id_user_remark)).setText(userBean.getRemark());
        //返回
        findViewById(R.id.id_user_fin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
