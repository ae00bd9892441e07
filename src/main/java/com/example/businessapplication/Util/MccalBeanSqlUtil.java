/*
 * Gives one shared, eagerly created wrapper around a greenDAO DAO for MccalBean rows, with insert,
 * update, delete and lookups keyed on the matter property. initDbHelp has to run first: it opens
 * the writable MccalBean_db database and stores the DAO that every other method reads, so a call
 * made before it throws NullPointerException. searchOne and searchList turn query errors into null
 * or an empty list, while add, update, delByMatter and searchAll pass them on.
 */
package com.example.businessapplication.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.businessapplication.SQL.DaoMaster;
import com.example.businessapplication.SQL.MccalBean;
import com.example.businessapplication.SQL.MccalBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * MccalBean增删改查的工具类
 */
public class MccalBeanSqlUtil {
    /**
     * Created once at class load; with the private constructor it is the only instance, so all
     * callers share its DAO field.
     */
    private static final MccalBeanSqlUtil ourInstance = new MccalBeanSqlUtil();
    private MccalBeanDao mMccalBeanDao;

    public static MccalBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MccalBeanSqlUtil() {
    }

    /**
     * 初始化方法
     */
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "MccalBean_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Repeated calls open a new session each time and replace the stored DAO used by every
        // later call.
        mMccalBeanDao = new DaoMaster(db).newSession().getMccalBeanDao();
    }

    /**
     * 添加数据
     */
    public void add(MccalBean mccalBean) {
        // A row whose primary key is already stored is overwritten rather than rejected.
        mMccalBeanDao.insertOrReplace(mccalBean);
    }

    /**
     * 添加List数据
     */
    public void addList(List<MccalBean> mList) {
        // The whole list is written in one transaction, and an empty list writes nothing.
        mMccalBeanDao.insertOrReplaceInTx(mList);
    }

    /**
     * 更新数据
     */
    public void update(MccalBean mccalBean) {
        mMccalBeanDao.update(mccalBean);
    }

    /**
     * 根据Matter删除
     */
    public void delByMatter(String matter) {
        // Deletes all rows with this matter; query errors propagate, unlike delAll.
        List<MccalBean> notes = mMccalBeanDao.queryBuilder().where(MccalBeanDao.Properties.Matter.eq(matter)).list();
        // The delete call is skipped when the query finds nothing.
        if (notes.size() > 0) {
            mMccalBeanDao.deleteInTx(notes);
        }
    }

    /**
     * 全部删除
     */
    public void delAll() {
        try {
            // All rows are read before one transactional delete; errors are printed and dropped,
            // so the caller gets no signal of failure.
            List<MccalBean> notes = mMccalBeanDao.queryBuilder().build().list();
            mMccalBeanDao.deleteInTx(notes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询一个
     */
    public MccalBean searchOne(String matter) {
        // First match wins when rows share matter; null on no match or error.
        List<MccalBean> book;
        try {
            book = mMccalBeanDao.queryBuilder().where(MccalBeanDao.Properties.Matter.eq(matter)).list();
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
     * 根据搜索记录 快速搜索  返回 List<MccalBean>
     */
    public List<MccalBean> searchList(String matter) {
        List<MccalBean> book;
        book = new ArrayList<>();
        try {
            // When the query throws, book keeps the empty list set just above, so the catch hands
            // back an empty list, not null.
            book = mMccalBeanDao.queryBuilder().where(MccalBeanDao.Properties.Matter.eq(matter)).list();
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
    public List<MccalBean> searchAll() {
        // Unlike searchList there is no catch here, so a query error reaches the caller.
        List<MccalBean> notes = mMccalBeanDao.queryBuilder().build().list();
        if (notes != null) {
            return notes;
        } else
            return new ArrayList<>();
    }
}
