/*
 * Reads a QR code from a camera photo. The scan button calls WordageActivity.openCamera, which
 * asks for permissions and starts the system camera; the camera writes its picture to the fixed
 * file from WordageActivity.photoFile(). When the camera returns with request code 1008 and
 * RESULT_OK, onActivityResult decodes that file into a bitmap. decodeQR turns the bitmap into
 * luminance data for ZXing, and the decoded text, or a not-found message, goes into the result
 * view.
 */
package com.example.businessapplication.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.businessapplication.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

//二维码识别：用系统相机拍照，识别照片中的二维码并显示其内容
public class QRActivity extends AppCompatActivity {
    private TextView mResultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        mResultText = findViewById(R.id.id_qr_result);
        findViewById(R.id.id_qr_fin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.id_qr_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openCamera sets the request code 1008 that onActivityResult below matches.
                WordageActivity.openCamera(QRActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request code leaves the previous result on screen.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            // If the file can't be read as an image, decodeFile gives null; decodeQR turns that
            // into null, so the not-found message is shown.
            String text = decodeQR(BitmapFactory.decodeFile(WordageActivity.photoFile().getAbsolutePath()));
            mResultText.setText(text == null ? "未识别到二维码" : text);
        }
    }

    /**
     * Returns the text of the QR code in the bitmap, or null if there is none (or no bitmap).
     */
    private static String decodeQR(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // This holds one ARGB int per pixel, row by row, with the stride equal to the width; a
        // 1080x600 photo gives 648000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer sets its black/white threshold per local block, which copes with uneven
        // lighting in photos.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER trades speed for accuracy, and CHARACTER_SET tells ZXing how to read
        // byte-mode content.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // No POSSIBLE_FORMATS hint is given, so MultiFormatReader tries every format it
            // supports, not only QR.
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            // NotFoundException, ChecksumException or FormatException: no readable code.
            return null;
        }
    }
}
