// Stand-in for the uCrop image-cropping library (com.yalantis.ucrop); written for this app, not the library's code.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * There is no crop screen here: start() crops at once. It reads the source image, cuts the
 * largest centred piece of the asked aspect ratio, scales it down to fit the max size and writes
 * it as a JPEG to the destination file. Nothing is returned to the activity.
 */
public class UCrop {
    private static final String TAG = "UCrop";
    private final Uri mSource;
    private final Uri mDestination;
    private float mAspectX;
    private float mAspectY;
    private int mMaxWidth;
    private int mMaxHeight;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mAspectX = x;
        mAspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mMaxWidth = width;
        mMaxHeight = height;
        return this;
    }

    public void start(Activity activity) {
        if (mSource == null) {
            Log.e(TAG, "no source image, nothing cropped");
            return;
        }
        Bitmap source;
        try {
            InputStream in = activity.getContentResolver().openInputStream(mSource);
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + mSource, e);
            return;
        }
        if (source == null) {
            Log.e(TAG, "not an image: " + mSource);
            return;
        }

        // Largest centred rectangle of the aspect ratio; the whole image when none was set.
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (mAspectX > 0 && mAspectY > 0) {
            cropHeight = Math.round(width * mAspectY / mAspectX);
            if (cropHeight > height) {
                cropHeight = height;
                cropWidth = Math.min(width, Math.round(height * mAspectX / mAspectY));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

        // Only ever scaled down, keeping the ratio.
        float scale = 1f;
        if (mMaxWidth > 0) {
            scale = Math.min(scale, (float) mMaxWidth / cropWidth);
        }
        if (mMaxHeight > 0) {
            scale = Math.min(scale, (float) mMaxHeight / cropHeight);
        }
        Bitmap result = cropped;
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }

        File file = new File(mDestination.getPath());
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            Log.d(TAG, "cropped " + mSource + " to " + file + " (" + result.getWidth() + "x" + result.getHeight() + ")");
        } catch (Exception e) {
            Log.e(TAG, "cannot write " + file, e);
        }
    }
}
