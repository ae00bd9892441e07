/*
 * Feedback screen. The back icon closes it. The confirm icon checks that the text field is not
 * empty, then shows a success toast and closes. The entered text is used only for that emptiness
 * check.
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

//意见反馈页面
public class FeedbackActivity extends AppCompatActivity {
    @Bind(R.id.id_feedback_fin)
    ImageView mIdFeedbackFin;
    @Bind(R.id.id_feedback_confirm)
    ImageView mIdFeedbackConfirm;
    @Bind(R.id.id_feedback_edittext)
    EditText mIdFeedbackEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding follows setContentView so that the three ids can be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_feedback_fin, R.id.id_feedback_confirm, R.id.id_feedback_edittext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_feedback_fin:
                //结束，回退
                finish();
                break;
            case R.id.id_feedback_confirm:
                //确定按钮，确定输入框的情况
                //如果输入框为空，吐钙提示
                String feedback = mIdFeedbackEdittext.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces counts as feedback.
                if (TextUtils.isEmpty(feedback)) {
                    Toast.makeText(this, "如有什么意见请留言哦", Toast.LENGTH_SHORT).show();
                    // Returning keeps the screen open so the user can type; the break below is not
                    // reached.
                    return;
                }
                //弹出吐钙提示，反馈成功，并退出页面

                Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Taps on the text field arrive here and do nothing.
            case R.id.id_feedback_edittext:
                //输入框
                break;
        }
    }
}
