/*
 * Recognises text in a camera photo. The photo button calls openCamera, which requests storage and
 * camera permissions through Acp; once they are granted, it starts the system camera with request
 * code 1008, writing to the fixed file from photoFile(). QRActivity reuses both static methods. On
 * a successful result, the photo is scaled and rewritten in place with AdditionrActivity helpers
 * and sent to AdditionrActivity.recGeneralBasic. The reply passes through parseWords into the
 * result view.
 */
package com.example.businessapplication.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.businessapplication.R;
import com.example.businessapplication.SQL.CharactersBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//文字识别：拍照后通过 OCR 识别照片中的文字并显示
public class WordageActivity extends AppCompatActivity {
    private TextView mResultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordage);
        mResultText = findViewById(R.id.id_wordage_result);
        findViewById(R.id.id_wordage_fin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.id_wordage_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera(WordageActivity.this);
            }
        });
    }

    //启动系统照相机，照片写入 A01/img.png（QRActivity 也用它拍照）
    static void openCamera(final Activity activity) {
        // The camera opens only from onGranted, and onDenied is empty, so a refused permission
        // leaves the tap with no visible effect.
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                try {
                    // The file is created first so the camera has an existing target, and mkdirs
                    // creates the A01 folder when it is absent.
                    File file = photoFile();
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the full-size photo to this file
                    // instead of returning a thumbnail in the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    // The result goes to the activity passed in, and both this class and
                    // QRActivity check for 1008.
                    activity.startActivityForResult(intent, 1008);
                } catch (Exception e) {
                    // Any exception is only logged, so the camera just doesn't open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }

    //照片的存放路径
    static File photoFile() {
        // The path is the same on every call, so each capture overwrites the previous photo.
        return new File(Environment.getExternalStorageDirectory() + "/A01", "img.png");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // As in AdditionrActivity: scale to the screen width, rewrite as JPEG quality 50, then OCR.
            String path = photoFile().getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // The scaled JPEG replaces the original photo in the same file before recognition
            // reads it.
            AdditionrActivity.saveBitmapToFile(AdditionrActivity.zoomImg(bitmap, width, height), path, 50);
            // The reply string may be OCR JSON or an error message, and parseWords tells them
            // apart.
            AdditionrActivity.recGeneralBasic(this, path, new AdditionrActivity.ServiceListener() {
                @Override
                public void onResult(String str) {
                    mResultText.setText(parseWords(str));
                }
            });
        }
    }

    /**
     * The OCR JSON gives its lines joined with "\n"; anything else (the error message) is returned as is.
     */
    private static String parseWords(String str) {
        try {
            // For example, {"words_result":[{"words":"a"},{"words":"b"}]} yields "a\nb".
            CharactersBean charactersBean = new Gson().fromJson(str, CharactersBean.class);
            // Gson gives null for null or empty input. An error object parses but has no
            // words_result, so both cases fall through and return the raw string.
            if (charactersBean != null && charactersBean.getWords_result() != null) {
                List<String> lines = new ArrayList<>();
                for (CharactersBean.WordsResultBean wordsResultBean : charactersBean.getWords_result()) {
                    lines.add(wordsResultBean.getWords());
                }
                // An empty words_result list yields an empty string, not the raw reply.
                return TextUtils.join("\n", lines);
            }
        } catch (JsonParseException e) {
            // Text that is not a JSON object, such as a plain error message, throws here and is
            // returned unchanged below.
            e.printStackTrace();
        }
        return str;
    }
}
