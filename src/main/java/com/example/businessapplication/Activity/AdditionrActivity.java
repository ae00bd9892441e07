/*
 * Screen for entering a new contact record with name, phone, gender, QQ, WeChat and remark fields,
 * saved through UserBeanSqlUtil once name and phone are checked. The select label opens a dialog
 * with three import paths, and each path first asks for its permissions through Acp. The camera
 * path takes a photo, scales and re-encodes it, and sends it to Baidu OCR; regexes then pull a
 * name, a mobile number and a www address from the recognised text. The other two paths are
 * iFlytek dictation, which writes into the name field, and the system contact picker, which fills
 * name and phone. Camera and picker results return through onActivityResult under request codes
 * 1008 and 1, and the photo path and screen size are kept in fields that survive recreation via
 * the saved instance state.
 */
package com.example.businessapplication.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.example.businessapplication.JsonParser;
import com.example.businessapplication.R;
import com.example.businessapplication.SQL.CharactersBean;
import com.example.businessapplication.SQL.UserBean;
import com.example.businessapplication.Util.ContactUtil;
import com.example.businessapplication.Util.UserBeanSqlUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AdditionrActivity extends AppCompatActivity {
    private static final String TAG = "AdditionrActivity";
    /**
     * mImgPath is where the camera writes its photo and is set before the camera starts. mOcrText
     * holds the lines recognised in the latest photo, one per line, and it is the text the
     * filtration methods search.
     */
    private String mImgPath,mOcrText;
    /**
     * Screen size in pixels, read in showDialog and later used as the target when scaling the
     * photo.
     */
    private int mWidth,mHeight;
    private String mEngineType = "cloud";
    private String resultType = "json";
    private String language = "zh_cn";
    /**
     * Starts true and nothing here changes it, so xunfeiSound takes the dialog branch.
     */
    private boolean isShowDialog = true;
    private SpeechRecognizer mIat;
    private RecognizerDialog mIatDialog;
    /**
     * Dictation pieces keyed by their sn field. The linked map keeps arrival order, so joining the
     * values rebuilds the spoken text.
     */
    private LinkedHashMap<String, String> mIatResults;

    @Bind(R.id.id_imageview_fin)
    ImageView idImageviewFin;
    @Bind(R.id.id_additionr_select)
    TextView idAdditionrSelect;
    @Bind(R.id.id_additionr_username)
    EditText idAdditionrUsername;
    @Bind(R.id.id_additionr_gender)
    EditText idAdditionrGender;
    @Bind(R.id.id_additionr_qq)
    EditText idAdditionrQq;
    @Bind(R.id.id_additionr_WeChat)
    EditText idAdditionrWeChat;
    @Bind(R.id.id_additionr_phone)
    EditText idAdditionrPhone;
    @Bind(R.id.id_additionr_remark)
    EditText idAdditionrRemark;
    @Bind(R.id.id_additionr_save)
    ImageView idAdditionrSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additionr);
        // Must come after setContentView, because the binder looks the ids up in the layout that
        // was just set.
        ButterKnife.bind(this);
        // Recreated while the camera was open: the photo's path and the screen size come back.
        if (savedInstanceState != null) {
            mImgPath = savedInstanceState.getString("mImgPath");
            mWidth = savedInstanceState.getInt("mWidth");
            mHeight = savedInstanceState.getInt("mHeight");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without these keys, a camera round trip that destroys the activity would lose the path
        // the photo is written to and the size used to scale it.
        outState.putString("mImgPath", mImgPath);
        outState.putInt("mWidth", mWidth);
        outState.putInt("mHeight", mHeight);
    }

    @OnClick({R.id.id_imageview_fin, R.id.id_additionr_select, R.id.id_additionr_username,R.id.id_additionr_save,R.id.id_additionr_remark
    ,R.id.id_additionr_phone,R.id.id_additionr_gender,R.id.id_additionr_qq,R.id.id_additionr_WeChat})
    public void onViewClicked(View view) {
        // Only the back image, the select label and the save button act; taps on the input fields
        // fall to default and do nothing.
        switch (view.getId()) {
            case R.id.id_imageview_fin:
                finish();
                break;
            case R.id.id_additionr_select:
                selectClick();
                break;
            case R.id.id_additionr_save:
                saveData();
                break;
            default:
                break;
        }
    }

    //点击保存按钮，保存数据
    private void saveData() {
        // Username and phone are required and checked in that order, so an empty name is reported
        // first even when the phone is also empty. The other four fields may be empty strings.
        String username = idAdditionrUsername.getText().toString();
        String phone = idAdditionrPhone.getText().toString();
        String gender = idAdditionrGender.getText().toString();
        String qq = idAdditionrQq.getText().toString();
        String wechat = idAdditionrWeChat.getText().toString();
        String remark = idAdditionrRemark.getText().toString();
        if (TextUtils.isEmpty(username)){
            Toast.makeText(AdditionrActivity.this, "请输入用户的名称", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phone)){
            Toast.makeText(AdditionrActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        }else {
            // The first constructor argument is passed as null. The record goes to the shared
            // UserBeanSqlUtil instance and the screen then closes.
            UserBean userBean = new UserBean(null,username,phone,gender,qq,wechat,remark);
            UserBeanSqlUtil.getInstance().add(userBean);//添加到数据库中
            Log.d(TAG, "保存成功");
            finish();
        }
    }

    //通过选择点击，触发弹框事件
    private void selectClick() {
        // From now on the select label's own listener opens the dialog directly, replacing the one
        // the view binder attached.
        idAdditionrSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //把弹框写在这里面
                showDialog();
            }
        });
        // The tap that sets the listener opens the dialog too.
        showDialog();
    }

    private void showDialog() {
        // A new dialog and popup view are built on each call, so the three option listeners below
        // are attached afresh every time.
        View popupView = LayoutInflater.from(AdditionrActivity.this).inflate(R.layout.additionr_popup, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(AdditionrActivity.this)
                .setView(popupView)
                .create();
        ImageView richscan = popupView.findViewById(R.id.id_popup_richscan);
        ImageView voice = popupView.findViewById(R.id.id_popup_voice);
        ImageView contacts = popupView.findViewById(R.id.id_popup_com);

        // getHeight and getWidth give the display size in pixels. For example, a 1080-wide screen
        // makes mWidth 1080, which later sets the photo's scale factor.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();

        //拍照导入
        richscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera();
            }
        });

        //语音导入,权限
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dictation needs RECORD_AUDIO; the recognizer objects are created only after it
                // is granted.
                Acp.getInstance(AdditionrActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.RECORD_AUDIO)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {//权限被同意，执行一些操作
                        // Order matters here. setParam configures mIat, so mIat must exist first.
                        // xunfeiSound clears mIatResults and shows mIatDialog, so both must be
                        // built before it runs.
                        mIatResults = new LinkedHashMap<String, String>();
                        mIat = SpeechRecognizer.createRecognizer(AdditionrActivity.this, mInitListener);
                        setParam();
                        mIatDialog = new RecognizerDialog(AdditionrActivity.this, mInitListener);
                        xunfeiSound();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toast.makeText(AdditionrActivity.this, "请申请同意权限", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        //跳入通讯电话
        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three permissions must be granted before the picker opens; if any is denied,
                // nothing happens.
                Acp.getInstance(AdditionrActivity.this).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,Manifest.permission.GET_ACCOUNTS).build(), new AcpListener() {
                    @Override
                    public void onGranted() {//同意权限后触发的事件
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        // Request code 1 is matched in onActivityResult, which reads the picked
                        // row through ContactUtil.
                        startActivityForResult(intent, 1);//打开联系人界面
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
            }
        });


        alertDialog.show();
    }
    //讯飞语音，点击语音输入
    public void xunfeiSound(){
        //清空参数
        idAdditionrUsername.setText(null);
        // Together with the name field cleared just above, this keeps a new dictation from
        // appending to old text.
        mIatResults.clear();

        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            Toast.makeText(this, "请开始说话", Toast.LENGTH_SHORT).show();
        }else{
            // 不显示听写对话框
            ret = mIat.startListening(mRecognizerListener);
            // ret holds the start code from startListening; the prompt appears only when it equals
            // SUCCESS.
            if (ret == ErrorCode.SUCCESS) {
                Toast.makeText(this, "请开始说话", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void printResult(RecognizerResult results) {
        // text is the words of this one piece; the sn read below identifies the piece within the
        // session.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns an empty string when sn is absent. If the JSON fails to parse, sn
            // stays null, which the linked map still accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its earlier text and keeps its original position.
        mIatResults.put(sn, text);

        // The name field is rewritten from all pieces on every result. For example, pieces '张' and
        // '三' give '张三'. The cursor is then moved to the end.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        Log.d(TAG, "结果："+resultBuffer.toString());
        idAdditionrUsername.setText(resultBuffer.toString());
        idAdditionrUsername.setSelection(idAdditionrUsername.length());
    }
    //显示听写对话框时的回调
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every result, partial or final, goes to printResult; isLast is not checked and
            // errors are ignored.
            printResult(results);
        }

        @Override
        public void onError(SpeechError arg0) {

        }
    };
    //不显示听写对话框时的回调
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            Toast.makeText(AdditionrActivity.this, "请开始说话", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SpeechError error) {

        }

        @Override
        public void onEndOfSpeech() {
            Toast.makeText(AdditionrActivity.this, "听写已经结束", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            Log.d(TAG, "声音大小i:"+volume);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * Return code of startListening, compared with ErrorCode.SUCCESS in xunfeiSound.
     */
    int ret = 0; // 函数调用返回值
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "CCSpeechRecognizer init() code = " + code);
            // A failed init is reported with its code in a toast.
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(AdditionrActivity.this, "初始化失败" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 参数设置
     */
    public void setParam() {
        // Clears any earlier parameters before the new ones are set.
        mIat.setParameter(SpeechConstant.PARAMS, null);
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);

        if (language.equals("zh_cn")) {
            Log.e(TAG, "language:" + language);
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        } else {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, language);
        }
        Log.e(TAG, "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recorded audio is also written under external storage as msc/iat.wav.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    //点击拍照导入,启动系统照相机
    private void openCamera() {
        // The storage permissions are requested along with CAMERA because the photo is written to
        // external storage.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {//同意授予权限
                try {
                    //获取内存卡的路径
                    File file_path = new File(Environment.getExternalStorageDirectory() + "/A01");
                    //判断文件路径是否存在
                    if (!file_path.exists()) {
                        file_path.mkdirs();
                    }
                    //图像路径
                    File file = new File(Environment.getExternalStorageDirectory() + "/A01", "img.png");
                    //判断这个文件在当前目录是否存在
                    if (!file.exists()) {
                        //不存在的话 在这个路径下新建一个
                        File parentFile = new File(file.getParent());
                        parentFile.mkdirs();
                        // The empty file is created ahead of time, so the path exists when the
                        // camera writes to it.
                        file.createNewFile();
                    }
                    //返回照片路径
                    mImgPath = file.getAbsolutePath();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //把文件地址转换成Uri格式
                    Uri uri = Uri.fromFile(new File(mImgPath));
                    //设置系统相机拍摄照片完成后图片文件的存放地址
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The camera writes the full photo to the EXTRA_OUTPUT path. Request 1008
                    // brings control back to onActivityResult, which reads the photo through
                    // mImgPath.
                    startActivityForResult(intent, 1008);
                } catch (Exception e) {
                    // Any failure while preparing the file is only logged, and the camera is not
                    // started.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });

    }
    //照相成功后的活动返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // The steps run in order on one path: decode the photo, scale it to the screen width,
            // write it back over the same file as JPEG at quality 50, then send that file to OCR.
            Bitmap bitmap= BitmapFactory.decodeFile(mImgPath);
            Bitmap zoomImg=zoomImg(bitmap,mWidth,mHeight);
            saveBitmapToFile(zoomImg,mImgPath,50);
            resolveJpeg(mImgPath);
        }
        // The contacts picker (request 1) returns the picked phone row.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // contact may be null; in that case both fields keep their current text.
            HashMap<String, String> contact = ContactUtil.getContactInfo(this, data);
            if (contact != null) {
                idAdditionrUsername.setText(contact.get("name"));
                idAdditionrPhone.setText(contact.get("mobile"));
            }
        }
    }
    //压缩bitmap图像,按照百分比
    public static String saveBitmapToFile(Bitmap bitmap,String path,int quality){
        // quality is the JPEG quality, 0 to 100. Returns the file's absolute path, or "" if any
        // step throws.
        try {

            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            //进行压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            //把压缩后的数据转成输入流
            InputStream is=new ByteArrayInputStream(baos.toByteArray());
            File file=new File(path);
            FileOutputStream fos=new FileOutputStream(file);
            // The compressed bytes are copied 10 at a time into a second buffer and then written
            // in one call, so the file receives exactly the bytes that compress produced.
            byte[] buffer=new byte[10];

            //抄写Stream
            ByteArrayOutputStream bufferOutput=new ByteArrayOutputStream();
            int count=0;
            while((count=is.read(buffer))!=-1){
                bufferOutput.write(buffer, 0, count);
            }
            //把输入流所有数据写入文件
            fos.write(bufferOutput.toByteArray());

            bufferOutput.close();
            is.close();
            fos.flush();
            fos.close();
            //返回文件
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*图片的缩放*/
    public static Bitmap zoomImg(Bitmap bm, int newWidth ,int newHeight){
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例，宽高按同一比例缩放
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Both factors are newWidth divided by the bitmap's width, so the aspect ratio is kept.
        // For example, a 3000x4000 photo with newWidth 1080 scales by 0.36 to 1080x1440.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Single callback for recGeneralBasic. It receives the OCR JSON text on success or an error
     * message on failure, through the same method.
     */
    interface  ServiceListener{
        void onResult(String str);
    }

    public static void recGeneralBasic(Context context, String path,final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        // Direction detection lets a rotated photo still be read.
        param.setDetectDirection(true);
        param.setImageFile(new File(path));

        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                // The listener gets the raw JSON from getJsonRes, and resolveJpeg parses the lines
                // from it again.
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                // Errors arrive as plain text through the same callback; resolveJpeg tells them
                // apart because the JSON parse fails.
                listener.onResult(error.getMessage());
            }
        });
    }

    /*处理Jpeg*/
    private void resolveJpeg(String path){
        // str is JSON on success but plain error text on failure, which is why the Gson parse sits
        // in a try; the error text is shown and the fields are left as they are.
        recGeneralBasic(this,path, new ServiceListener() {
            @Override
            public void onResult(String str) {
                Log.d(TAG, "结果"+str);

                Gson gson=new Gson();
                try {
                    // The JSON is read into CharactersBean, whose words_result list holds one
                    // entry per recognised line.
                    CharactersBean charactersBean=gson.fromJson(str, CharactersBean.class);
                    List<CharactersBean.WordsResultBean> words_result = charactersBean.getWords_result();
                    // Reset before appending so each photo yields only its own lines.
                    mOcrText="";
                    for (CharactersBean.WordsResultBean wordsResultBean : words_result) {
                        // For example, lines 'A' and 'B' make mOcrText 'A\nB\n'.
                        mOcrText+=wordsResultBean.getWords()+"\n";
                    }
                    Log.d(TAG, "当前内容："+mOcrText);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    Toast.makeText(AdditionrActivity.this, str, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each field is overwritten, with "" when its pattern found nothing.
                String num = filtrationNum(str);
                // All three filters search mOcrText, which was built above; str is passed only for
                // logging.
                String name = filtrationName(str);
                String web = filtrationWeb(str);
                idAdditionrUsername.setText(name);
                idAdditionrPhone.setText(num);
                idAdditionrRemark.setText(web);
            }
        });
    }

    //过滤数字
    private String filtrationNum(String str){
        // Matches 11 digits that start with 1 followed by a digit from 3 to 8. The loop keeps the
        // last match, so '13812345678 15900001111' yields '15900001111'.
        Pattern p = Pattern.compile("1[345678]\\d{9}");
        Matcher m = p.matcher(mOcrText);
        String num="";
        while (m.find())
        {
            num=m.group();
            Log.d(TAG, "过滤"+num);
        }
        Log.d(TAG, str);
        return num;
    }
    //网址
    private String filtrationWeb(String str){
        Log.d(TAG, "如果有内容："+str);
        Pattern p= Pattern.compile("www[.].+[.]com");
        Matcher m=p.matcher(mOcrText);
        String web="";
        while (m.find()){
            web=m.group();
            Log.d(TAG, "过滤的网址："+web);
        }
        Log.d(TAG, str);
        return web;
    }
    //姓名
    private String filtrationName(String str){
        // Matches runs of 2 to 4 Chinese characters, optionally joined by '·'. Longer runs split:
        // a 6-character run gives a 4-character match and then a 2-character match. The last match
        // in the whole text becomes the name.
        Pattern p=Pattern.compile("[\\u4e00-\\u9fa5]{2,4}(?:·[\\u4e00-\\u9fa5]{2,4})*");
        Matcher m=p.matcher(mOcrText);
        String name="";
        while (m.find()){
            name=m.group();
            Log.d(TAG, "过滤的姓名"+name);
        }
        Log.d(TAG, str);
        return name;
    }
}
