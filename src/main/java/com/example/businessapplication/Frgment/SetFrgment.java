/*
 * Runs the settings screen: a round portrait image plus rows for sharing, feedback, an about
 * screen, a contact toast and an upgrade check. A new portrait flows from showDialog through
 * startActivityForResult to onActivityResult, which hands the image to UCrop with img.jpg under
 * AutoToolIMG on external storage as the output, and onResume later displays that file. A boolean
 * in SharedPreferences, written by setDefaultPortrait and read by isDefaultPortrait, decides
 * whether onResume shows the default drawable or that file. zoomImg and saveBitmapToFile are
 * static bitmap helpers that need no instance.
 */
package com.example.businessapplication.Frgment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.ocr.sdk.utils.LogUtil;
import com.example.businessapplication.Activity.BusinessActivity;
import com.example.businessapplication.Activity.FeedbackActivity;
import com.example.businessapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.bugly.beta.Beta;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Lint's fragment-constructor check is suppressed because of the Context constructor. mContext is
 * set there and in onAttach, and almost every method here needs it.
 */
@SuppressLint("ValidFragment")
public class SetFrgment extends Fragment {
    @Bind(R.id.id_set_portrait)
    RoundedImageView mIdSetPortrait;
    @Bind(R.id.id_share)
    LinearLayout mIdShare;
    @Bind(R.id.id_opinion)
    LinearLayout mIdOpinion;
    @Bind(R.id.id_contactus)
    LinearLayout mIdContactus;
    @Bind(R.id.id_aboutus)
    LinearLayout mIdAboutus;
    @Bind(R.id.id_quit)
    LinearLayout mIdQuit;
    /**
     * Screen height and width in pixels, read from the default display in onCreateView; in this
     * class they are only logged.
     */
    private int mHeight;
    private int mWidth;
    private Context mContext;
    /**
     * Reused for both the gallery and the camera request; only the last intent built is kept.
     */
    private Intent mIntent;
    /**
     * Path the camera is told to write to, set in the permission callback; the 1008 branch of
     * onActivityResult reads it back, so that result depends on the same instance having launched
     * the capture.
     */
    private String mFilePath;
    /**
     * This and mAbsolutePath1 hold the crop output path from the gallery and camera branches; both
     * resolve to the same img.jpg.
     */
    private String mAbsolutePath;
    private FileInputStream mInputStream;
    private String mAbsolutePath1;
    /**
     * Holds the latest result of zoomImg; being static, it is shared by every instance.
     */
    private static Bitmap bitmap;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // The system recreates the fragment through the no-argument constructor.
        this.mContext = activity;
    }

    public Activity getMyActivity(){
        return mActivity;
    }
    /**
     * Used when the system restores the fragment; mContext then comes only from onAttach.
     */
    public SetFrgment() {
    }

    public SetFrgment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent drops the XML root's layout params; the fragment manager adds the returned
        // view to the container itself.
        View inflate = inflater.inflate(R.layout.frgment_set, null);
        ButterKnife.bind(this, inflate);
        // onAttach runs before onCreateView, so mContext is set here even when the no-argument
        // constructor was used.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();

        LogUtil.d("VerifyResult", "width:" + mWidth);
        LogUtil.d("VerifyResult", "height:" + mHeight);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, including after the crop screen closes, so a newly
        // written img.jpg appears here; the default drawable is used when the flag says default or
        // the file does not exist yet.
        if (isDefaultPortrait(mContext)) {
            mIdSetPortrait.setImageResource(R.drawable.figure_two);
        }else {
            File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", "img.jpg");
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                mIdSetPortrait.setImageBitmap(bitmap);
            } else {
                mIdSetPortrait.setImageResource(R.drawable.figure_two);
            }
        }
    }
    /**
     * 储存SharePreferences
     * @param context
     * @param isDefault
     */
    public static void setDefaultPortrait(Context context, boolean isDefault){
        // commit() writes synchronously, so the next isDefaultPortrait on this thread sees the new
        // value.
        context.getSharedPreferences("apdmin", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("piiiojfg", isDefault)
                .commit();
    }
    /**
     * Returns true if setDefaultPortrait was never called.
     */
    public static boolean isDefaultPortrait(Context context){
        SharedPreferences shared=context.getSharedPreferences("apdmin",Context.MODE_PRIVATE);
        return shared.getBoolean("piiiojfg",true);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six view fields through the view binder's unbind, releasing the destroyed
        // view hierarchy.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.id_set_portrait, R.id.id_share, R.id.id_opinion, R.id.id_contactus, R.id.id_aboutus, R.id.id_quit})
    public void onViewClicked(View view) {
        // Each case matches one id listed in @OnClick; the quit row runs Bugly's Beta.checkUpgrade
        // rather than closing anything.
        switch (view.getId()) {
            case R.id.id_set_portrait:
                showDialog();
                break;
            case R.id.id_share:
                showShare();
                break;
            case R.id.id_opinion:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.id_contactus:
                Toast.makeText(mContext, "请添加QQ:123456789", Toast.LENGTH_SHORT).show();
                break;
            case R.id.id_aboutus:
                startActivity(new Intent(mContext, BusinessActivity.class));
                break;
            case R.id.id_quit:
                Beta.checkUpgrade();
                break;
        }
    }

    private void showDialog() {
        // Builds a dialog with four buttons; each handler dismisses it after acting, and the flag
        // it writes decides what onResume shows next.
        View view = LayoutInflater.from(mContext).inflate(R.layout.client_dialogs, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        Button defaultButton = view.findViewById(R.id.id_dialog_st);
        Button select = view.findViewById(R.id.id_dialog_select);
        Button photograph = view.findViewById(R.id.id_dialog_photograph);
        Button cancel = view.findViewById(R.id.id_dialog_cancel);
        // Restores the default drawable at once and sets the flag to true, so onResume keeps
        // showing it even if an older img.jpg remains on disk.
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIdSetPortrait.setImageResource(R.drawable.figure_two);
                setDefaultPortrait(mContext,true);
                dialog.dismiss();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                mIntent.setType("image/*");
                startActivityForResult(mIntent, 1001);
                // The flag goes false before any image comes back; if the picker is cancelled no
                // crop happens and onResume falls back to the default drawable unless an earlier
                // img.jpg exists.
                setDefaultPortrait(mContext,false);
                dialog.dismiss();

            }
        });
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acp asks for the CAMERA permission and then calls onGranted or onDenied; the
                // flag below is set to false whatever the outcome.
                Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                try {
                                    // The camera writes the full-size photo to photo.png in the
                                    // external storage root, passed as a file Uri in EXTRA_OUTPUT;
                                    // the 1008 result reads it back through mFilePath.
                                    mFilePath = Environment.getExternalStorageDirectory().getPath();
                                    mFilePath = mFilePath + "/photo.png";
                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri = Uri.fromFile(new File(mFilePath));// 传递路径
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(mIntent, 1008);
                                } catch (Exception e) {
                                    // If no app handles the capture intent, startActivityForResult
                                    // throws and the exception is only printed.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                Toast.makeText(mContext, "缺少必要权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                setDefaultPortrait(mContext,false);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picked content Uri is cropped to a square of at most 500 by 500
        // pixels into img.jpg. With no data, for example after a cancel, getData throws and the
        // catch skips the crop.
        if (requestCode==1001){
            try {
                Uri uri = data.getData();
                File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG");
                if (!file.exists()) {
                    // mkdir creates only this one directory, which suffices because its parent is
                    // the external storage root.
                    file.mkdir();
                }
                File file1 = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", "img.jpg");
                Log.d("VerifyResult", "file1:" + file1);
                mAbsolutePath = file1.getAbsolutePath();
                Log.d("VerifyResult", "图片路径:" + mAbsolutePath);
                // UCrop is started from the host activity, so its result goes to that activity and
                // this fragment sees the new image only when onResume reloads img.jpg; if mContext
                // is not an Activity the cast throws into the catch.
                UCrop.of(uri, Uri.fromFile(file1))
                        .withAspectRatio(1,1)
                        .withMaxResultSize(500,500)
                        .start((Activity) mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A cancelled capture is ignored, so an old photo file is not cropped.
        if (requestCode==1008 && resultCode==Activity.RESULT_OK){
            Uri image = null;
            try {
                // Decodes the captured photo and inserts it into MediaStore to get a content Uri
                // for UCrop; if any step throws, image stays null.
                mInputStream = new FileInputStream(mFilePath);
                Bitmap bitmap = BitmapFactory.decodeStream(mInputStream);
                image = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    mInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG");
                if (!file.exists()) {
                    file.mkdir();
                }
                File file1 = new File(Environment.getExternalStorageDirectory() + "/AutoToolIMG", "img.jpg");
                mAbsolutePath1 = file1.getAbsolutePath();
                Log.d("VerifyResult", "路径：" + mAbsolutePath1);
                UCrop.of(image, Uri.fromFile(file1))
                        .withAspectRatio(1,1)
                        .withMaxResultSize(500,500)
                        .start((Activity) mContext);
                Bitmap portrait = BitmapFactory.decodeFile(mAbsolutePath1);
                mIdSetPortrait.setImageBitmap(portrait);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales bm on both axes by newWidth divided by its width, keeping the aspect ratio, with
     * filtering on; for example 1000 by 800 with newWidth 500 gives scale 0.5 and a 500 by 400
     * result, which is also stored in the static bitmap field.
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        float width = bm.getWidth();
        float height = bm.getHeight();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        float scale = newWidth / width;
        matrix.postScale(scale, scale);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bm, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Encodes the bitmap as PNG, copies the bytes through a second in-memory buffer in 10-byte
     * reads and writes them to path/name.png under external storage, returning its absolute path;
     * for path AutoToolIMG and name img that is AutoToolIMG/img.png. Any exception is printed and
     * the initial empty string is returned.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path, String name) {
        String absolutePath = "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            InputStream is = new ByteArrayInputStream(bos.toByteArray());
            File file = new File(Environment.getExternalStorageDirectory() + "/" + path);
            if (!file.exists()) {
                file.mkdir();
            }
            File file1 = new File(Environment.getExternalStorageDirectory() + "/" + path, name + ".png");
            FileOutputStream fout = new FileOutputStream(file1);
            byte[] bytes = new byte[10];
            int len = 0;
            ByteArrayOutputStream abos = new ByteArrayOutputStream();
            while ((len = is.read(bytes)) != -1) {
                abos.write(bytes, 0, len);
            }
            byte[] bs = abos.toByteArray();
            fout.write(bs);
            abos.close();
            is.close();
            fout.flush();
            fout.close();
            absolutePath = file1.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return absolutePath;
    }

    /**
     * 分享
     */
    private void showShare() {
        // Builds the share sheet from fixed title, text and links plus the app name from
        // resources, and shows it with mContext.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("业务助手");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // url是分享链接
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(mContext);
    }
}
