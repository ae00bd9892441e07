package com.example.businessapplication.Util;

/**
 * 启动页的跳转状态
 */
public class SPUtil {
    /**
     * True once the launch screen has opened the home page, so the timed jump doesn't open it again.
     */
    public static boolean hasJump = false;
}
