// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk); written for this app, not the SDK's code.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.sdk.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * General text recognition done on this machine by Tesseract (Debian's tesseract-ocr with the
 * chi_sim and eng models) instead of Baidu's service. The answer comes back on the caller's
 * thread before recognizeGeneralBasic returns.
 */
public class OCR {
    private static final String TAG = "OCR";
    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            listener.onError(new OCRError("image file not found: " + image));
            return;
        }
        List<String> command = new ArrayList<>();
        command.add("tesseract");
        command.add(image.getAbsolutePath());
        command.add("stdout");
        command.add("-l");
        command.add("chi_sim+eng");
        if (params.isDetectDirection()) {
            // Page segmentation with orientation detection: a turned card is read upright.
            command.add("--psm");
            command.add("1");
        }
        command.add("-c");
        command.add("preserve_interword_spaces=1");

        String out;
        String err;
        int exit;
        try {
            Process process = new ProcessBuilder(command).start();
            process.getOutputStream().close();
            out = readAll(process.getInputStream());
            err = readAll(process.getErrorStream());
            exit = process.waitFor();
        } catch (IOException e) {
            listener.onError(new OCRError("cannot run tesseract: " + e.getMessage(), e));
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onError(new OCRError("interrupted", e));
            return;
        }
        if (exit != 0) {
            listener.onError(new OCRError("tesseract failed (" + exit + "): " + err.trim()));
            return;
        }

        List<WordSimple> words = new ArrayList<>();
        JSONArray wordsResult = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            for (String line : out.split("\n")) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                words.add(new WordSimple(line));
                wordsResult.put(new JSONObject().put("words", line));
            }
            // log_id here is the local clock in milliseconds, whereas Baidu's service returns its
            // own id for the request. No direction field is added even when detection is asked
            // for, unlike the service's answer in that case.
            json.put("log_id", System.currentTimeMillis());
            json.put("words_result_num", words.size());
            json.put("words_result", wordsResult);
        } catch (JSONException e) {
            listener.onError(new OCRError("cannot build the result", e));
            return;
        }
        LogUtil.d(TAG, json.toString());
        listener.onResult(new GeneralResult(words, json.toString()));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
