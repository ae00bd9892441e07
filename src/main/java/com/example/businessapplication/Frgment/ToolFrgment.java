/*
 * Shows a panel of five tool rows and opens a separate activity for each. onCreateView inflates
 * the layout and binds the rows through ButterKnife, and onViewClicked maps the clicked row's id
 * to the activity it starts, building each Intent from mContext. mContext must be set first,
 * either by the Context constructor or by onAttach, which runs before any view exists.
 */
package com.example.businessapplication.Frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.businessapplication.Activity.MapActivity;
import com.example.businessapplication.Activity.NotepadActivity;
import com.example.businessapplication.Activity.QRActivity;
import com.example.businessapplication.Activity.TimerActivity;
import com.example.businessapplication.Activity.WordageActivity;
import com.example.businessapplication.R;

/**
 * Lint's fragment-constructor check is suppressed because of the Context constructor. That
 * constructor and onAttach set mContext, and the click handler needs it.
 */
@SuppressLint("ValidFragment")
public class ToolFrgment extends Fragment {
    @Bind(R.id.id_tool_zxing)
    LinearLayout mIdToolZxing;
    @Bind(R.id.id_tool_timer)
    LinearLayout mIdToolTimer;
    @Bind(R.id.id_tool_recognize)
    LinearLayout mIdToolRecognize;
    @Bind(R.id.id_tool_map)
    LinearLayout mIdToolMap;
    @Bind(R.id.id_tool_notepad)
    LinearLayout mIdToolNotepad;
    /**
     * Set by the one-argument constructor and by onAttach.
     */
    private Context mContext;
    /**
     * Kept from onAttach and exposed by getMyActivity; nothing else here reads it.
     */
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
    public ToolFrgment() {
    }

    public ToolFrgment(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root element's layout params from the XML; the
        // fragment manager attaches the returned view to the container itself.
        View inflate = inflater.inflate(R.layout.frgment_tool, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * The ids listed here and the cases below must stay in step, since a click whose id has no
     * case falls through the switch and does nothing.
     */
    @OnClick({R.id.id_tool_zxing, R.id.id_tool_timer, R.id.id_tool_recognize, R.id.id_tool_map,R.id.id_tool_notepad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tool_zxing:
                // startActivity on the fragment needs it attached to an activity; clicks only
                // arrive while the bound views exist, which is after onAttach.
                startActivity(new Intent(mContext,QRActivity.class));
                break;
            case R.id.id_tool_timer://计时器
                startActivity(new Intent(mContext,TimerActivity.class));

                break;
            case R.id.id_tool_recognize:
                startActivity(new Intent(mContext,WordageActivity.class));
                break;
            case R.id.id_tool_map://地图
                startActivity(new Intent(mContext,MapActivity.class));
                break;
            case R.id.id_tool_notepad://记事本
                startActivity(new Intent(mContext,NotepadActivity.class));
                break;
        }
    }
}
