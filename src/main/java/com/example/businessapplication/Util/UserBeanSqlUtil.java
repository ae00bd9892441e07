/*
 * Provides one shared, eagerly created wrapper around a greenDAO DAO for UserBean rows, with
 * insert, update, delete and lookups keyed on the name property. initDbHelp is required first: it
 * opens the writable UserBean_db database and stores the DAO that every other method reads, so an
 * earlier call throws NullPointerException. searchOne and searchList catch query errors, while
 * add, update, delByName and searchAll let them propagate.
 */
package com.example.businessapplication.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.businessapplication.SQL.DaoMaster;
import com.example.businessapplication.SQL.UserBean;
import com.example.businessapplication.SQL.UserBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * UserBean增删改查的工具类
 */
public class UserBeanSqlUtil {
    /**
     * Made at class load; the private constructor keeps it the sole instance, so all callers share
     * one DAO.
     */
    private static final UserBeanSqlUtil ourInstance = new UserBeanSqlUtil();
    private UserBeanDao mUserBeanDao;

    public static UserBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private UserBeanSqlUtil() {
    }

    /**
     * 初始化方法
     */
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "UserBean_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Every call replaces the stored DAO with one from a new session.
        mUserBeanDao = new DaoMaster(db).newSession().getUserBeanDao();
    }

    /**
     * 添加数据
     */
    public void add(UserBean userBean) {
        // Overwrites any stored row with the same primary key.
        mUserBeanDao.insertOrReplace(userBean);
    }

    /**
     * 添加List数据
     */
    public void addList(List<UserBean> mList) {
        mUserBeanDao.insertOrReplaceInTx(mList);
    }

    /**
     * 更新数据
     */
    public void update(UserBean userBean) {
        mUserBeanDao.update(userBean);
    }

    /**
     * 根据name删除
     */
    public void delByName(String name) {
        // Removes every user with this exact name, not just one; query errors propagate.
        List<UserBean> notes = mUserBeanDao.queryBuilder().where(UserBeanDao.Properties.Name.eq(name)).list();
        if (notes.size() > 0) {
            mUserBeanDao.deleteInTx(notes);
        }
    }

    /**
     * 全部删除
     */
    public void delAll() {
        try {
            // Loads all rows, then deletes them in one transaction; failures are only printed.
            List<UserBean> notes = mUserBeanDao.queryBuilder().build().list();
            mUserBeanDao.deleteInTx(notes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询一个
     */
    public UserBean searchOne(String name) {
        List<UserBean> book;
        try {
            // When several users share the name, the first row returned is the one given back;
            // null on no match or error.
            book = mUserBeanDao.queryBuilder().where(UserBeanDao.Properties.Name.eq(name)).list();
            if (book != null) {
                if (book.size() > 0)
                    return book.get(0);
                else
                    return null;
            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据搜索记录 快速搜索  返回 List<UserBean>
     */
    public List<UserBean> searchList(String name) {
        List<UserBean> book;
        book = new ArrayList<>();
        try {
            // A throwing query leaves book as the empty list set above, which the catch returns.
            book = mUserBeanDao.queryBuilder().where(UserBeanDao.Properties.Name.eq(name)).list();
            if (book != null) {
                return book;
            } else
                return new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
            return book;
        }
    }

    /**
     * 查询全部属性
     */
    public List<UserBean> searchAll() {
        List<UserBean> notes = mUserBeanDao.queryBuilder().build().list();
        if (notes != null) {
            return notes;
        } else
            return new ArrayList<>();
    }
}
