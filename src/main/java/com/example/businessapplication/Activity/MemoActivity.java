/*
 * Edits one note, either a new one or the one left in the shared DataUtil.mccalBean. onCreate
 * binds views and calls execute, which fills the editor and changes the title when that shared
 * bean is set; otherwise the screen starts empty. Saving reads the text and ignores empty input.
 * It then either inserts a new MccalBean or updates the shared one, and finishes so the list
 * screen can reload.
 */
package com.example.businessapplication.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.businessapplication.R;
import com.example.businessapplication.SQL.MccalBean;
import com.example.businessapplication.Util.DataUtil;
import com.example.businessapplication.Util.MccalBeanSqlUtil;
import com.example.businessapplication.Util.TimeUtil;

public class MemoActivity extends AppCompatActivity {
    private static final String TAG = "MemoActivity";
    @Bind(R.id.id_list_fin)
    ImageView mIdListFin;
    @Bind(R.id.id_list_text)
    TextView mIdListText;
    @Bind(R.id.id_list_save)
    ImageView mIdListSave;
    @Bind(R.id.id_list_edittext)
    EditText mIdListEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_list);
        ButterKnife.bind(this);
        execute();
    }

    private void execute() {
        //先判断是修改内容还是新建内容
        if (DataUtil.mccalBean != null) {
            //编辑框显示 编辑行的 内容
            String matter = DataUtil.mccalBean.getMatter();
            mIdListEdittext.setText(matter);
            mIdListText.setText("编辑记事本");
        }
    }

    @OnClick({R.id.id_list_fin, R.id.id_list_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_list_fin:
                finish();
                break;
            case R.id.id_list_save:
                //判断是新建内容还是 更改内容
                String content = mIdListEdittext.getText().toString();
                // Empty text only logs a message and leaves the screen open. Nothing is stored and
                // the activity does not finish.
                if (TextUtils.isEmpty(content)) {
                    Log.d(TAG, "请输入要保存的内容");
                    return;
                }
                //如果为空，则证明是新建 内容
                if (DataUtil.mccalBean == null) {
                    // A new bean is built from the text and the current time and then added; the
                    // shared bean stays null.
                    MccalBean bean = new MccalBean(null, content, TimeUtil.getTime());
                    MccalBeanSqlUtil.getInstance().add(bean);
                    //如果不为空，证明是修改内容
                } else {
                    //日历实体类 设置对应的内容
                    DataUtil.mccalBean.setMatter(content);
                    //获取时间
                    String time = TimeUtil.getTime();
                    // The shared bean is changed in place, and that same object goes to update.
                    // This way the note handed over by the list is the one rewritten, stamped with
                    // the save time.
                    DataUtil.mccalBean.setTime(time);
                    //更改数据
                    MccalBeanSqlUtil.getInstance().update(DataUtil.mccalBean);
                }
                // Finishing returns to NotepadActivity, whose onResume rereads the store so the
                // saved text shows in the list.
                finish();
                break;
        }
    }
}
