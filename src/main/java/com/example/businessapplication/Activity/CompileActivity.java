/*
 * Profile edit screen. On creation it copies the values of the shared DataUtil.userData object
 * into six edit fields. When the more icon is tapped, it reads them back and checks that name and
 * number are filled in. It then writes all six values into that same object and saves it through
 * UserBeanSqlUtil before closing. The shared object is edited in place, so other code reading
 * DataUtil.userData sees the new values as soon as the setters run.
 */
package com.example.businessapplication.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.businessapplication.R;
import com.example.businessapplication.Util.DataUtil;
import com.example.businessapplication.Util.UserBeanSqlUtil;

/**
 * 信息编辑页面
 */
public class CompileActivity extends AppCompatActivity {
    private static final String TAG = "CompileActivity";
    @Bind(R.id.id_compole_return)
    ImageView idCompoleReturn;
    @Bind(R.id.id_compole_more)
    ImageView idCompoleMore;
    @Bind(R.id.id_compole_name)
    EditText idCompoleName;
    @Bind(R.id.id_compole_number)
    EditText idCompoleNumber;
    @Bind(R.id.id_compole_gender)
    EditText idCompoleGender;
    @Bind(R.id.id_compole_qq)
    EditText idCompoleQq;
    @Bind(R.id.id_compole_wechat)
    EditText idCompoleWechat;
    @Bind(R.id.id_compole_personal)
    EditText idCompolePersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and binding must come before showData, which writes into the bound edit
        // fields.
        setContentView(R.layout.activity_compile);
        //绑定ButterKnife
        ButterKnife.bind(this);
        showData();//初始化数据的展示
    }

    //初始化数据的展示
    private void showData() {
        // DataUtil.userData must already be set when this screen opens; its values are read once
        // here and not refreshed while the screen stays open.
        String name = DataUtil.userData.getName();
        String number = DataUtil.userData.getNumber();
        String gender = DataUtil.userData.getGender();
        String qq = DataUtil.userData.getQq();
        String wechat = DataUtil.userData.getWechat();
        String remark = DataUtil.userData.getRemark();
        //修改昵称
        idCompoleName.setText(name);
        //修改电话号码
        idCompoleNumber.setText(number);
        //修改性别
        idCompoleGender.setText(gender);
        //修改QQ
        idCompoleQq.setText(qq);
        //修改微信
        idCompoleWechat.setText(wechat);
        //修改个性签名
        idCompolePersonal.setText(remark);
    }

    @OnClick({R.id.id_compole_return, R.id.id_compole_more, R.id.id_compole_name, R.id.id_compole_number,
            R.id.id_compole_gender, R.id.id_compole_qq, R.id.id_compole_wechat, R.id.id_compole_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_compole_return://返回
                finish();
                break;
            case R.id.id_compole_more://更多
               // Only this icon saves; leaving with the return arrow discards any edits.
               modificationData();
                break;
            // The edit-field cases are empty: editing happens in the widgets, and their values are
            // read only when saving.
            case R.id.id_compole_name://用户名
                break;
            case R.id.id_compole_number://电话号
                break;
            case R.id.id_compole_gender://性别
                break;
            case R.id.id_compole_qq://QQ
                break;
            case R.id.id_compole_wechat://微信
                break;
            case R.id.id_compole_personal://个性签名
                break;
        }
    }

    //把数据更新为最新并保存到对应Bean
    private void modificationData() {
        // An untouched field still holds the value put there by showData, so it is saved back
        // unchanged. Name and number are required; other empty fields are stored as empty
        // strings, never null, because getText().toString() always yields a string.
        String nameText = idCompoleName.getText().toString();//获取当前用户名
        String numberText = idCompoleNumber.getText().toString();//可知当前电话
        String genderText = idCompoleGender.getText().toString();//性别
        String qqText = idCompoleQq.getText().toString();//qq
        String weChatText = idCompoleWechat.getText().toString();//微信
        String personality = idCompolePersonal.getText().toString();//个性签名
        //判断至少要有的信息不能为空
        boolean nameEmpty = TextUtils.isEmpty(nameText);
        boolean numberEmpty = TextUtils.isEmpty(numberText);

        //两个数据为空则弹出提示
        if (nameEmpty) {
            Toast.makeText(this, "请输入修改的用户名", Toast.LENGTH_SHORT).show();
        }
        // Both checks run before returning, so when both fields are empty two toasts are queued,
        // name first.
        if (numberEmpty) {
            Toast.makeText(this, "请输入修改的电话号码", Toast.LENGTH_SHORT).show();
        }
        // Nothing is written to the bean or the database unless both required fields are
        // non-empty. For example, name "abc" with an empty number shows one toast and returns
        // here.
        if (nameEmpty || numberEmpty) {
            return;
        }

        // The shared bean is changed first and then passed whole to update, so the database
        // receives exactly the values just set.
        DataUtil.userData.setName(nameText);
        DataUtil.userData.setNumber(numberText);
        DataUtil.userData.setGender(genderText);
        DataUtil.userData.setQq(qqText);
        DataUtil.userData.setWechat(weChatText);
        DataUtil.userData.setRemark(personality);
        UserBeanSqlUtil.getInstance().update(DataUtil.userData);//更新to数据库
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        // The screen closes only after a save; the toast queued just above still shows after the
        // activity is gone.
        finish();
    }
}
