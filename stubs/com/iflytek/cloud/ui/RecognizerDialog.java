// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, dictation); written for this app, not the SDK's code.
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for microphone and recogniser: show() opens a dialog with a text field (id
 * android.R.id.edit) for the words to say and a "完成" button (the positive button). The button
 * hands the text to the listener as one final dictation result in the iat JSON form and closes
 * the dialog.
 */
public class RecognizerDialog {
    // One segment per Chinese character, per run of other letters or digits, or per other sign;
    // spaces stay with the segment that follows them, so joining the segments gives the text back.
    private static final Pattern SEGMENT = Pattern.compile("\\s*(?:\\p{script=Han}|(?:(?!\\p{script=Han})[\\p{L}\\p{N}])+|\\S)");
    private final Context mContext;
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, InitListener listener) {
        mContext = context;
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    public void show() {
        final EditText input = new EditText(mContext);
        input.setId(android.R.id.edit);
        input.setHint("请输入要说的话");
        new AlertDialog.Builder(mContext)
                .setTitle("语音输入")
                .setView(input)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String result = toIatJson(input.getText().toString().trim());
                        if (mListener != null) {
                            mListener.onResult(new RecognizerResult(result), true);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private static String toIatJson(String text) {
        try {
            JSONArray ws = new JSONArray();
            Matcher m = SEGMENT.matcher(text);
            while (m.find()) {
                JSONObject cw = new JSONObject().put("sc", 0).put("w", m.group());
                ws.put(new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw)));
            }
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0).put("ws", ws).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
