/*
 * Keeps one shared, eagerly created wrapper around a greenDAO DAO for BusinessBean rows, with
 * insert, update, delete and lookups keyed on the time_machine property. initDbHelp must run
 * before anything else: it opens the writable BusinessBean_db database and stores the DAO that
 * every other method reads, so an earlier call throws NullPointerException. searchOne and
 * searchList catch query errors and return null or an empty list. add, update, delByTime and
 * searchAll let errors reach the caller.
 */
package com.example.businessapplication.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.businessapplication.SQL.BusinessBean;
import com.example.businessapplication.SQL.BusinessBeanDao;
import com.example.businessapplication.SQL.DaoMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * BusinessBean增删改查的工具类
 */
public class BusinessBeanSqlUtil {
    /**
     * Built when the class loads; the private constructor stops any other instance, so every
     * caller shares the one DAO field.
     */
    private static final BusinessBeanSqlUtil ourInstance = new BusinessBeanSqlUtil();
    private BusinessBeanDao mBusinessBeanDao;

    public static BusinessBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private BusinessBeanSqlUtil() {
    }

    /**
     * 初始化方法
     */
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "BusinessBean_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each call opens a new session and overwrites the stored DAO, which all later calls
        // through the shared instance then use.
        mBusinessBeanDao = new DaoMaster(db).newSession().getBusinessBeanDao();
    }

    /**
     * 添加数据
     */
    public void add(BusinessBean businessBean) {
        // insertOrReplace overwrites a stored row with the same primary key instead of failing on
        // the duplicate.
        mBusinessBeanDao.insertOrReplace(businessBean);
    }

    /**
     * 添加List数据
     */
    public void addList(List<BusinessBean> mList) {
        // All rows are written in one transaction; an empty list writes nothing.
        mBusinessBeanDao.insertOrReplaceInTx(mList);
    }

    /**
     * 更新数据
     */
    public void update(BusinessBean businessBean) {
        mBusinessBeanDao.update(businessBean);
    }

    /**
     * 根据time_machine删除
     */
    public void delByTime(String time_machine) {
        List<BusinessBean> notes = mBusinessBeanDao.queryBuilder().where(BusinessBeanDao.Properties.Time_machine.eq(time_machine)).list();
        // With no matching row the delete is skipped; otherwise every matching row is removed in
        // one transaction.
        if (notes.size() > 0) {
            mBusinessBeanDao.deleteInTx(notes);
        }
    }

    /**
     * 全部删除
     */
    public void delAll() {
        try {
            // Every row is loaded into memory before the single-transaction delete; any failure is
            // printed and swallowed, so the caller cannot tell it happened.
            List<BusinessBean> notes = mBusinessBeanDao.queryBuilder().build().list();
            mBusinessBeanDao.deleteInTx(notes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询一个
     */
    public BusinessBean searchOne(String time_machine) {
        List<BusinessBean> book;
        try {
            // Several rows may share a time_machine value; only the first returned is used.
            book = mBusinessBeanDao.queryBuilder().where(BusinessBeanDao.Properties.Time_machine.eq(time_machine)).list();
            if (book != null) {
                if (book.size()>0)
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
     * 根据搜索记录 快速搜索  返回 List<BusinessBean>
     */
    public List<BusinessBean> searchList(String time_machine) {
        List<BusinessBean> book;
        book = new ArrayList<>();
        try {
            // If this query throws, book still holds the empty list assigned above, so the catch
            // returns an empty list rather than null.
            book = mBusinessBeanDao.queryBuilder().where(BusinessBeanDao.Properties.Time_machine.eq(time_machine)).list();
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
    public List<BusinessBean> searchAll() {
        List<BusinessBean> notes = mBusinessBeanDao.queryBuilder().build().list();
        if (notes != null) {
            return notes;
        } else
            return new ArrayList<>();
    }
}
