/*
 * Opens the three table helpers once per process. Application.onCreate runs before any activity,
 * so each SqlUtil singleton gets the application context before the screens use it.
 */
package com.example.businessapplication;

import android.app.Application;

import com.example.businessapplication.Util.BusinessBeanSqlUtil;
import com.example.businessapplication.Util.MccalBeanSqlUtil;
import com.example.businessapplication.Util.UserBeanSqlUtil;

/**
 * 应用入口：打开三个数据库，之后各个 SqlUtil 才能使用
 */
public class BusinessApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserBeanSqlUtil.getInstance().initDbHelp(this);
        BusinessBeanSqlUtil.getInstance().initDbHelp(this);
        MccalBeanSqlUtil.getInstance().initDbHelp(this);
    }
}
