/*
 * Lists saved reminders and schedules a repeating alarm for each one that is switched on. It also
 * offers dialogs to add, edit and delete reminders and to pick repeat days, plus speech input for
 * the reminder text. onResume loads all reminders into MyAdapter. Binding each row fetches the
 * AlarmManager and registers RepeatAlarmReceiver once. Because a fresh switch set to on fires its
 * listener, binding also calls setAlarm with the row's id as request code. The receiver vibrates,
 * loops music and opens one dialog whose buttons either move the ringing alarm five minutes on or
 * cancel it. Shared fields such as mTime, mIncident, mRepeatText, mValue, mPendingIntentSet and
 * mAlarmId link these parts, so each holds the value from the most recent dialog or broadcast.
 */
package com.example.businessapplication.Frgment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.businessapplication.JsonParser;
import com.example.businessapplication.R;
import com.example.businessapplication.SQL.BusinessBean;
import com.example.businessapplication.Util.BusinessBeanSqlUtil;
import com.example.businessapplication.Util.DataUtil;
import com.example.businessapplication.Util.ScreenUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ScheduleFrgment extends Fragment {
    private static final String TAG = "ScheduleFrgment";
    private ListView mData;
    private ImageView setTime;
    private Context mContext;
    private TextView mRepeatText;// 重复天数
    private SpeechRecognizer mIat;// 语音听写对象
    private RecognizerDialog mIatDialog;// 语音听写UI
    private String mEngineType = "cloud";// 听写引擎类型
    private String resultType = "json";// 语音听写结果格式
    private String language = "zh_cn";// 设置语言
    private boolean isShowDialog = true;// 是否显示听写UI
    private boolean isStop=true;// 音乐是否停止
    /**
     * Recognized text pieces keyed by each result's sn, kept in arrival order; a new empty map is
     * made each time microphone permission is granted.
     */
    private LinkedHashMap<String, String> mIatResults;
    private EditText mIncident;
    private Vibrator mVibrator;
    private boolean mAlarmDialogShown = false;// 闹铃对话框是否已弹出
    /**
     * The PendingIntent of the alarm scheduled or ringing last; the receiver replaces it with the
     * ringing item's, so the stop button cancels that alarm.
     */
    private PendingIntent mPendingIntentSet;
    /**
     * Picked time as "H:M", shared by the add and edit dialogs and never cleared between them.
     */
    private String mTime;
    /**
     * Assigned in MyAdapter.getView; setAlarm runs from a row's switch, and the alarm dialog runs
     * from a receiver registered in getView after this assignment, so both find it set.
     */
    private AlarmManager alarmManagerSet;
    /**
     * Created by the receiver and released by either alarm-dialog button; isStop tells whether one
     * is currently playing.
     */
    private MediaPlayer mediaPlayer;
    private Activity mActivity;
    private RepeatAlarmReceiver mReceiver;// 闹铃广播接收器，只注册一次
    private int mAlarmId;// 正在响的闹铃（其提醒的 id）
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The system recreates the fragment through the no-argument constructor.
        mContext = activity;
    }
    /**
     * Returns the activity stored by onAttach, or null before the fragment is attached.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @SuppressLint("ValidFragment")
    //构造函数
    public ScheduleFrgment() {
    }

    /**
     * mContext is used for views, toasts and services; onAttach sets it too.
     */
    @SuppressLint("ValidFragment")
    public ScheduleFrgment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params from the XML are not applied; the
        // add button is wired before the view is returned.
        View view = inflater.inflate(R.layout.frgment_schedule, null);
        mData = view.findViewById(R.id.id_lisetview);
        setTime = view.findViewById(R.id.id_setTime);
        SetTime();
        return view;
    }
    @Override
    public void onResume() {
        // Reloads every reminder each time the fragment resumes; binding the rows also registers
        // the receiver and reschedules the enabled alarms.
        super.onResume();
        adapter();
    }
    private void adapter() {
        List<BusinessBean> list = BusinessBeanSqlUtil.getInstance().searchAll();
        // A new adapter is built on every refresh, so each call rebinds all rows and runs their
        // switch logic again.
        MyAdapter adapter = new MyAdapter(list);
        mData.setAdapter(adapter);
    }


    private void SetTime() {
        setTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button opens an empty reminder dialog; saving there refreshes the list.
                showDialog();
            }
        });
    }
    /***
     * 开关存储
     */
    public static void setSwitchState(Context context, String key, boolean isOn) {
        // commit writes synchronously and returns only after the write; callers pass the
        // reminder's content text as the key.
        context.getSharedPreferences("apdmin", Context.MODE_PRIVATE)
                .edit().putBoolean(key, isOn).commit();
    }

    public static boolean getSwitchState(Context context, String key) {
        // Keys never written read as true, so a reminder that was never toggled starts switched
        // on.
        return context.getSharedPreferences("apdmin", Context.MODE_PRIVATE)
                .getBoolean(key, true);
    }

    /**
     * 设置闹铃开关设置
     */
    private void setAlarm(String time, int id) {
        // time must look like "H:M" as built in onTimeSet, e.g. "9:5" for 09:05. parseInt accepts
        // unpadded parts. Text without ':' throws ArrayIndexOutOfBoundsException, and non-digits
        // throw NumberFormatException.
        String[] split = time.split(":");
        String h = split[0];
        String m = split[1];
        int hour = Integer.parseInt(h);
        int minute = Integer.parseInt(m);
        // Calendar.getInstance holds today's date and the current time, so only hour, minute and
        // second are replaced and the current milliseconds stay.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Example: at 14:00, a time of "9:5" gives 09:05 today, which has passed, so one day is
        // added below and the first ring is 09:05 tomorrow; "15:30" would ring today.
        long triggerAtMillis = calendar.getTimeInMillis();
        // 设置意图，用以设置广播
        Intent intentRepeat = new Intent("time").putExtra("id", id);
        // The request code is the item's id, so each item has its own alarm; a new setRepeating
        // replaces only that item's earlier one. The id comes back in the broadcast.
        mPendingIntentSet = PendingIntent.getBroadcast(mContext, id, intentRepeat, 0);
        // 判断闹钟时间是否早于当前时间
        if (System.currentTimeMillis() > triggerAtMillis) {
            triggerAtMillis += AlarmManager.INTERVAL_DAY;
        }
        // The pattern "hh" is the 12-hour field with no am/pm marker, so 21:05 and 09:05 log the
        // same.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String format = sdf.format(triggerAtMillis);
        Log.d(TAG, "闹钟时间" + format);
        // 从该时间起每3秒重复触发PendingIntent
        alarmManagerSet.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                1000 * 3, mPendingIntentSet);

        Log.d(TAG, "闹铃开启");
    }

    /**
     * 点击延迟唤醒
     *
     * @param calendar
     */
    private void setDelayedAlarm(Calendar calendar) {
        // The snooze button passes a time five minutes past now, so the earlier-than-now check
        // below adds a day only if this runs after that time.
        long triggerAtMillis = calendar.getTimeInMillis();
        // 设置意图：延迟正在响的闹铃
        Intent intentRepeat = new Intent("time").putExtra("id", mAlarmId);
        // Same request code and action as the ringing item's alarm, so this matches its
        // PendingIntent and the setRepeating below replaces its three-second repeat with one
        // starting at the snooze time.
        mPendingIntentSet = PendingIntent.getBroadcast(mContext, mAlarmId, intentRepeat, 0);
        // 判断闹钟时间是否早于当前时间
        if (System.currentTimeMillis() > triggerAtMillis) {
            triggerAtMillis += AlarmManager.INTERVAL_DAY;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String format = sdf.format(triggerAtMillis);
        Log.d(TAG, "闹钟时间：" + format);
        // 从该时间起每3秒重复触发PendingIntent
        alarmManagerSet.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                1000 * 3, mPendingIntentSet);
        Toast.makeText(mContext, "闹铃开启", Toast.LENGTH_SHORT).show();
        Log.d(TAG, "闹铃开启");
    }
    /**
     * 弹出对话框
     */
    private void showDialog() {

        // mIncident and mRepeatText are reassigned to this dialog's views, so speech results and
        // the repeat picker write into the dialog opened last.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.custom_activity, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(inflate).create();
        ImageView fin = inflate.findViewById(R.id.id_button_fin);
        ImageView confirm = inflate.findViewById(R.id.id_button_confirm);
        ImageView speechinput = inflate.findViewById(R.id.id_button_speechinput);
        mIncident = inflate.findViewById(R.id.id_edittext_content);
        ImageView button_time = inflate.findViewById(R.id.id_button_time);
        final TextView time = inflate.findViewById(R.id.id_textview_time);
        LinearLayout linearLayout = inflate.findViewById(R.id.id_linearlayout);
        mRepeatText = inflate.findViewById(R.id.id_custom_te);
        // Tapping the repeat row opens the weekday picker, which writes its result into
        // mRepeatText.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repetition();
            }
        });
        speechinput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speech input starts only after RECORD_AUDIO is granted; each grant builds a new
                // recognizer, a new recognizer dialog and an empty result map, then sets
                // parameters before listening.
                Acp.getInstance(mContext).request
                        (new AcpOptions.Builder().setPermissions(
                                Manifest.permission.RECORD_AUDIO).build(), new
                                AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        mIatResults = new LinkedHashMap<>();
                                        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
                                        mIatDialog = new RecognizerDialog(mContext, mInitListener);
                                        setParam();
                                        xunfeiSound();
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        Toast.makeText(mContext, "请申请同意权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
            }
        });
        button_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // Theme 0 and is24HourView false give a 12-hour picker, but onTimeSet still
                // reports hourOfDay from 0 to 23, so 9 PM arrives as 21 and is stored as "21:0".
                TimePickerDialog timePickerDialog = new TimePickerDialog(
                        mContext, 0, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Log.d(TAG, hourOfDay + "时间" + minute);
                        Log.d(TAG, "设置成功");
                        // Hours and minutes are not zero-padded, e.g. 9:05 becomes "9:5". setAlarm
                        // parses this form.
                        mTime = hourOfDay + ":" + minute;
                        time.setText(mTime);

                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(
                        Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mIncident.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入要提醒的事情", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mTime)) {
                    Toast.makeText(mContext, "请选择要提醒的时间", Toast.LENGTH_SHORT).show();
                } else {
                    // mTime can still hold a value from an earlier dialog before any time is
                    // picked here, so this dialog's own time text is the check that a time was
                    // chosen.
                    if (TextUtils.isEmpty(time.getText().toString())) {
                        Toast.makeText(mContext, "请选择要提醒的时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // The repeat text is stored as displayed: weekday names each followed by
                        // '\r', or whatever the field held if no days were confirmed.
                        String repeatValue = mRepeatText.getText().toString();
                        BusinessBean bean = new BusinessBean();
                        bean.setData_content(content);
                        bean.setTime_machine(mTime);
                        bean.setRepeatValue(repeatValue);
                        // Only the row is stored here. Its alarm is set when adapter() binds the
                        // new row, whose switch reads on unless its content text already has a
                        // stored state.
                        BusinessBeanSqlUtil.getInstance().add(bean);

                        adapter();
                        dialog.dismiss();
                    }
                }
            }
        });
        fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is built in create() and shown here; closing is left to the confirm and close
        // buttons.
        dialog.show();
        // Width is three quarters of the screen, divided first: 1080 / 4 * 3 = 810; the height
        // wraps the content. It is set after show() so the dialog's own sizing doesn't override
        // it.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * 弹出编辑框
     */
    private void showEditDialog() {
        // Uses the same layout and checks as the add dialog, prefilled from DataUtil.businessBean,
        // which the row click sets just before calling this.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.custom_activity, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(inflate).create();
        ImageView fin = inflate.findViewById(R.id.id_button_fin);
        ImageView confirm = inflate.findViewById(R.id.id_button_confirm);
        ImageView speechinput = inflate.findViewById(R.id.id_button_speechinput);
        mIncident = inflate.findViewById(R.id.id_edittext_content);
        ImageView button_time = inflate.findViewById(R.id.id_button_time);
        final TextView time = inflate.findViewById(R.id.id_textview_time);
        LinearLayout linearLayout = inflate.findViewById(R.id.id_linearlayout);
        mRepeatText = inflate.findViewById(R.id.id_custom_te);
        TextView title = inflate.findViewById(R.id.id_custom_text);
        String data_content = DataUtil.businessBean.getData_content();
        // The edited reminder's time becomes mTime, so saving without touching the picker keeps
        // the old time.
        mTime = DataUtil.businessBean.getTime_machine();
        String repeatValue = DataUtil.businessBean.getRepeatValue();
        title.setText("编辑闹铃");
        mIncident.setText(data_content);
        time.setText(mTime);
        // Only the displayed repeat text is loaded; mValue keeps the picks from the last picker
        // session, so the weekday marks do not follow this reminder.
        mRepeatText.setText(repeatValue);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repetition();
            }
        });
        speechinput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Acp.getInstance(mContext).request
                        (new AcpOptions.Builder().setPermissions(
                                Manifest.permission.RECORD_AUDIO).build(), new
                                AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        mIatResults = new LinkedHashMap<>();
                                        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
                                        mIatDialog = new RecognizerDialog(mContext, mInitListener);
                                        setParam();
                                        xunfeiSound();
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        Toast.makeText(mContext, "请申请同意权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
            }
        });
        button_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                TimePickerDialog timePickerDialog = new TimePickerDialog(
                        mContext, 0, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Log.d(TAG, hourOfDay + "时间" + minute);
                        Log.d(TAG, "设置成功");
                        mTime = hourOfDay + ":" + minute;
                        time.setText(mTime);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(
                        Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mIncident.getText().toString();
                // mTime starts from the edited bean's time; the time picker replaces it.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入要提醒的事情", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mTime)) {
                    Toast.makeText(mContext, "请选择要提醒的时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(time.getText().toString())) {
                        Toast.makeText(mContext, "请选择要修改提醒的时间", Toast.LENGTH_SHORT).show();
                    } else {
                        String repeatValue = mRepeatText.getText().toString();
                        if (DataUtil.businessBean == null) {
                            BusinessBean bean = new BusinessBean();
                            bean.setData_content(content);
                            bean.setTime_machine(mTime);
                            bean.setRepeatValue(repeatValue);
                            BusinessBeanSqlUtil.getInstance().add(bean);
                        } else {
                            // DataUtil.businessBean is the same object the list adapter holds, so
                            // the changes are written into it before it is passed to update.
                            DataUtil.businessBean.setData_content(content);
                            DataUtil.businessBean.setTime_machine(mTime);
                            DataUtil.businessBean.setRepeatValue(repeatValue);
                            BusinessBeanSqlUtil.getInstance().update(DataUtil.businessBean);
                        }
                        // Rebinding calls setAlarm for an enabled row, replacing its alarm with
                        // the new time. A changed content text is a new switch key, so the row
                        // then reads a separate state, on by default.
                        adapter();
                        dialog.dismiss();
                    }
                }
            }
        });
        fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Same sizing as the add dialog, three quarters of the screen width, applied after show.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    /**
     * 语音输入
     */
    private void xunfeiSound() {
        // Clearing old pieces makes a new dictation replace the field's text instead of adding to
        // it, since printResult writes the joined map.
        mIatResults.clear();
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            Toast.makeText(mContext, "请开始说话", Toast.LENGTH_SHORT).show();
        } else {
            // 不显示听写对话框
            ret = mIat.startListening(mRecognizerListener);
            if (ret == ErrorCode.SUCCESS) {
                Toast.makeText(mContext, "请开始说话", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /***
     * 弹出删除对话框
     */
    private void showDeleteDialog(final String time) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.delete_activity, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(inflate).create();
        Button yes = inflate.findViewById(R.id.id_Are);
        Button no = inflate.findViewById(R.id.id_NO);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is keyed by the row's time text rather than its id; the list is
                // reloaded before the dialog closes.
                BusinessBeanSqlUtil.getInstance().delByTime(time);
                adapter();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Sized after show, like the other dialogs, to three quarters of the screen width.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(mContext) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    // 语音听写 结果结束监听
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every partial result goes through printResult, not only the last one; isLast is not
            // used.
            printResult(results);
        }
        /**
         * 识别回调错误
         */
        public void onError(SpeechError error) {
        }

    };
    /***
     * 语音听写的结果监听
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Only logs the input level; the byte data is ignored.
            Log.d(TAG, "声音大小i:" + i);
        }

        @Override
        public void onBeginOfSpeech() {
            Toast.makeText(mContext, "请开始说话", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEndOfSpeech() {
            Toast.makeText(mContext, "听写已经结束", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Same handling as the dialog listener, so both paths fill the edit field the same
            // way.
            printResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * Return code of the last startListening call made without the recognizer dialog.
     */
    int ret = 0;

    /**
     * 参数设置
     */
    public void setParam() {
        // Does nothing until mIat exists; onGranted creates it and calls this right after.
        if (mIat != null) {
            // 清空参数
            mIat.setParameter("params", null);
            // 设置听写引擎
            mIat.setParameter("engine_type", mEngineType);
            // 设置返回结果格式
            mIat.setParameter("result_type", resultType);

            // Both branches set the same language value; the first branch also logs it.
            if (language.equals("zh_cn")) {
                Log.e(TAG, "language:" + language);// 设置语言
                mIat.setParameter("language", "zh_cn");
            } else {
                mIat.setParameter("language", language);
            }
            Log.e(TAG, "last language:" + mIat.getParameter("language"));
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            mIat.setParameter("vad_bos", "4000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            mIat.setParameter("vad_eos", "1000");
            // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
            mIat.setParameter("asr_ptt", "1");
            // 设置音频保存格式和路径
            mIat.setParameter("audio_format", "wav");
            // Recorded audio is written as a WAV file under the external storage root.
            mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
        }
    }
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Shared by the recognizer and its dialog; a failed init only logs and shows its code.
            Log.d(TAG, "讯飞语音：CCSpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Log.d(TAG, "讯飞语音：初始化失败" + code);
                Toast.makeText(mContext, "初始化失败" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 语音识别
     */
    private void printResult(RecognizerResult results) {
        // Each result's text is keyed by its sn field, so the pieces are joined in arrival order
        // and a repeated sn replaces its earlier text.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON does not parse, sn stays null and the text is stored under the null key,
        // which LinkedHashMap accepts.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.d(TAG, "结果：" + resultBuffer.toString());
        // Writes into mIncident, the edit field of whichever dialog opened last, and moves the
        // cursor to the end.
        mIncident.setText(resultBuffer.toString());
        mIncident.setSelection(mIncident.length());
    }
    /**
     * Shows the ringing dialog with a snooze button and a stop button; the receiver calls this on
     * every broadcast of a ringing alarm.
     */
    private void alarmDialog() {
        // mAlarmDialogShown keeps the 3-second repeat broadcasts from stacking one dialog per
        // broadcast. Either answer clears it, so the next alarm shows the dialog again.
        if (!mAlarmDialogShown) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.time_broadcast, null, false);
            final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
            Button delayed = view.findViewById(R.id.id_broadcast_delayed);
            Button confirm = view.findViewById(R.id.id_broadcast_confirm);
            TextView content = view.findViewById(R.id.id_broadcast_content);
            delayed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                    // Example: at 10:58:40 the minute becomes 63, which the lenient Calendar rolls
                    // to 11:03:00. The hour line above sets the hour to the value it already has.
                    calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 5);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Toast.makeText(mContext, "延迟五分钟", Toast.LENGTH_SHORT).show();
                    // Vibration and the looping player stop before rescheduling; isStop keeps a
                    // player from being stopped and released twice.
                    mVibrator.cancel();
                    if (!isStop) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        isStop = true;
                    }
                    // setDelayedAlarm uses mAlarmId from the last broadcast, so the ringing
                    // reminder is the one moved.
                    setDelayedAlarm(calendar);
                    mAlarmDialogShown = false;
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVibrator.cancel();
                    // Cancels the ringing reminder through the PendingIntent the receiver stored.
                    // Its switch stays on, so the next time its row is bound, setAlarm finds the
                    // time passed and schedules it for the next day.
                    alarmManagerSet.cancel(mPendingIntentSet);
                    if (!isStop) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        isStop = true;
                    }
                    mAlarmDialogShown = false;
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The flag is set only after show, and only either button clears it.
            mAlarmDialogShown = true;
        }


    }

    /**
     * Receives the "time" broadcast of every reminder. Each delivery restarts vibration, starts
     * music if none is playing and asks for the alarm dialog.
     */
    public class RepeatAlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shown on every delivery, so it repeats every three seconds while an alarm rings.
            Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
            Log.d("RepeatAlarmReceiver", "RepeatAlarmReceiver01");
            // The alarm that rang: confirm cancels it and snooze moves it.
            mAlarmId = intent.getIntExtra("id", 0);
            // Rebuilt with the same request code and action but no extra. PendingIntent matching
            // ignores extras, so this returns the ringing alarm's own PendingIntent for cancel.
            mPendingIntentSet = PendingIntent.getBroadcast(mContext, mAlarmId, new Intent("time"), 0);
            // 获取到系统的震动器服务
            long[] pattern = {500, 1000, 500, 1000};
            mVibrator = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // Index 0 makes the pattern loop until cancel: wait 500 ms, vibrate 1000 ms, pause 500
            // ms, vibrate 1000 ms. Each delivery starts it again from the beginning.
            mVibrator.vibrate(pattern, 0);
            // Deliveries repeat every three seconds, so a player is created only when none is
            // playing. isStop turns true again only when a dialog button releases the player.
            if (isStop) {
                mediaPlayer = MediaPlayer.create(mContext, R.raw.music);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                isStop=false;
            }
            alarmDialog();
        }

    }

    /**
     * 设置广播
     */
    private void setReceive() {
        // Rows are bound again and again; one receiver is enough.
        if (mReceiver != null) {
            return;
        }
        mReceiver = new RepeatAlarmReceiver();//实例化广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("time");
        // Registered dynamically on mContext for "time", the action every reminder's PendingIntent
        // carries, so it receives only while this registration lasts.
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Shows one row per stored reminder. Binding a row wires editing, deleting and the on/off
     * switch, and registers the alarm receiver.
     */
    private class MyAdapter extends BaseAdapter {
        List<BusinessBean> mList;

        public MyAdapter(List<BusinessBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // One row per reminder returned by searchAll; the list is not copied.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each bind gets
            // a fresh unchecked CheckBox, which the later setChecked relies on to fire the
            // listener.
            View inflate = View.inflate(mContext, R.layout.schendule_listview, null);
            TextView time = inflate.findViewById(R.id.id_listview_time);
            final TextView content = inflate.findViewById(R.id.id_listview_content);
            ImageView delete = inflate.findViewById(R.id.id_imageview_delete);
            CheckBox schendule = inflate.findViewById(R.id.id_schendule_checkbox);
            TextView week = inflate.findViewById(R.id.id_listview_week);
            LinearLayout linearLayout = inflate.findViewById(R.id.id_schendule_linear);
            final BusinessBean businessBean = mList.get(position);
            final String alarmTime = businessBean.getTime_machine();
            final String data_content = businessBean.getData_content();
            String repeatValue = businessBean.getRepeatValue();
            time.setText(alarmTime);
            content.setText(data_content);
            week.setText(repeatValue);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped row is passed through DataUtil.businessBean, because the
                    // no-argument showEditDialog reads its fields from there.
                    DataUtil.businessBean = businessBean;
                    showEditDialog();

                }
            });
            // 获取系统服务，初始化闹钟管理器
            alarmManagerSet = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            // The switch state is keyed by content text, so reminders with the same text share one
            // switch. Turning it off cancels the alarm whose request code is the item's id and
            // whose action is "time".
            schendule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setSwitchState(mContext, data_content, isChecked);
                    if (isChecked) {
                        // intValue turns the Long id into the int request code, the same
                        // conversion the cancel branch uses, so both reach the same alarm.
                        setAlarm(alarmTime, businessBean.getId().intValue());
                    } else {
                        alarmManagerSet.cancel(PendingIntent.getBroadcast(mContext, businessBean.getId().intValue(), new Intent("time"), 0));
                        Toast.makeText(mContext, "闹铃关闭", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The listener is attached before this call on purpose. A fresh, unchecked box set to
            // true fires onCheckedChanged, so binding an enabled row calls setAlarm and schedules
            // its alarm.
            schendule.setChecked(getSwitchState(mContext, data_content));


            //设置广播接收器
            setReceive();
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's time text is the delete key passed to the confirmation dialog.
                    showDeleteDialog(alarmTime);
                }
            });
            return inflate;
        }
    }


    // 重复天数
    private String mValue = "";

    /**
     * mValue holds digits 0 to 6 in tap order, one per picked weekday with 0 for Monday. It is a
     * field, so picks carry over to the next time the picker opens, for any reminder.
     */
    private void repetition() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.repetition_activity, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        TextView no = view.findViewById(R.id.id_repetition_cancel);
        ImageView yes = view.findViewById(R.id.id_repetition_confirm);
        ListView listView = view.findViewById(R.id.id_repetition_list);
        MyAdapterone adapterOne = new MyAdapterone();
        listView.setAdapter(adapterOne);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days are listed in weekday order whatever the tap order. For example, mValue
                // "40" gives 星期一 then 星期五, each name followed by '\r'.
                String days = "";
                if (mValue.contains("0")) {
                    days = days + "星期一\r";
                }
                if (mValue.contains("1")) {
                    days = days + "星期二\r";
                }
                if (mValue.contains("2")) {
                    days = days + "星期三\r";
                }
                if (mValue.contains("3")) {
                    days = days + "星期四\r";
                }
                if (mValue.contains("4")) {
                    days = days + "星期五\r";
                }
                if (mValue.contains("5")) {
                    days = days + "星期六\r";
                }
                if (mValue.contains("6")) {
                    days = days + "星期日\r";
                }
                // Goes into the repeat field of the dialog opened last, and is saved as
                // repeatValue when that dialog confirms.
                mRepeatText.setText(days);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the picker; taps already made stay in mValue.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Labels rows 1 to 6 with short weekday names; for row 0 the text is left as inflated from the
     * layout.
     */
    private void setDayName(int position, TextView textView) {
        switch (position) {
            case 0:
                break;
            case 1:
                textView.setText("周二");
                break;
            case 2:
                textView.setText("周三");
                break;
            case 3:
                textView.setText("周四");
                break;
            case 4:
                textView.setText("周五");
                break;
            case 5:
                textView.setText("周六");
                break;
            case 6:
                textView.setText("周日");
                break;
        }
    }

    /**
     * Seven fixed rows, one per weekday; a row's mark is visible when its position digit is in
     * mValue.
     */
    public class MyAdapterone extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.repetition_list, null);
            final TextView day = view.findViewById(R.id.id_list_day);
            final ImageView mark = view.findViewById(R.id.id_conceal);
            mark.setVisibility(View.INVISIBLE);
            setDayName(position, day);
            // Single-digit string for positions 0 to 6, matched against mValue with contains.
            final String digit = position + "";
            if (mValue.contains(digit)) {
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "点击事件");
                    // Tapping toggles the digit: it is removed if present and appended if not. For
                    // example, with mValue "13", tapping row 1 gives "3", and then tapping row 5
                    // gives "35".
                    if (mValue.contains(digit)) {
                        mValue = mValue.replace(digit, "");
                    } else {
                        mValue = mValue + digit;
                    }
                    // Redraws every row so the marks follow the new mValue.
                    notifyDataSetChanged();
                    Log.d(TAG, "结果" + mValue);
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            // Always seven rows, positions 0 to 6, matching the seven digits that repetition turns
            // into day names.
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
