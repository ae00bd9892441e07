/*
 * Home screen with a bottom navigation bar. navigation creates four fragments once, then each
 * selected tab swaps its fragment into the main frame layout with a replace transaction. Selecting
 * the schedule tab after the listener is set fires the listener, which is what shows the first
 * fragment when the screen opens.
 */
package com.example.businessapplication.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.example.businessapplication.Frgment.ClientFrgment;
import com.example.businessapplication.Frgment.ScheduleFrgment;
import com.example.businessapplication.Frgment.SetFrgment;
import com.example.businessapplication.Frgment.ToolFrgment;
import com.example.businessapplication.R;

/**
 * 首页面
 */
public class HomepageActivity extends AppCompatActivity {

    private BottomNavigationView mNavigation;
    /**
     * The four fragments are kept for the activity's lifetime, so switching tabs reuses the same
     * instances rather than making new ones.
     */
    private ScheduleFrgment mScheduleFrgment;
    private ClientFrgment mClientFrgment;
    private ToolFrgment mToolFrgment;
    private SetFrgment mSetFrgment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        mNavigation = findViewById(R.id.navigation);
        // navigation uses mNavigation, so the view lookup must come first.
        navigation();
    }

    private void navigation() {
        // Each fragment is given this activity when it is constructed.
        mScheduleFrgment = new ScheduleFrgment(HomepageActivity.this);
        mClientFrgment = new ClientFrgment(HomepageActivity.this);
        mToolFrgment = new ToolFrgment(HomepageActivity.this);
        mSetFrgment = new SetFrgment(HomepageActivity.this);
        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    //选择
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            //日程
                            case R.id.id_bookrack:
                                // replace removes whatever fragment is in the frame before adding
                                // this one. commitAllowingStateLoss does not throw if the activity
                                // state has already been saved, but the change may then be lost on
                                // restore.
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mScheduleFrgment).commitAllowingStateLoss();
                                break;
                            //客户
                            case R.id.id_classify:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mClientFrgment).commitAllowingStateLoss();
                                break;
                            //工具
                            case R.id.id_discover:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mToolFrgment).commitAllowingStateLoss();
                                break;
                            //设置
                            case R.id.id_mine:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSetFrgment).commitAllowingStateLoss();
                                break;
                            default:
                                break;
                        }
                        // Returning true marks the tapped item as selected, even for an unknown id
                        // that changes no fragment.
                        return true;
                    }
                });
        // This must follow setOnNavigationItemSelectedListener, because this call fires the
        // listener that puts the schedule fragment on screen at start.
        mNavigation.setSelectedItemId(R.id.id_bookrack);//设置默认显示的Frgment为id_bookrack
        // Labels are shown under every tab, not only under the selected one.
        mNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);//将首页面底部导航栏的标签设为始终显示的状态

    }
}
