/*
 * Holds one BusinessBean, MccalBean and UserBean in static fields any class may read or replace;
 * each starts null.
 */
package com.example.businessapplication.Util;

import com.example.businessapplication.SQL.BusinessBean;
import com.example.businessapplication.SQL.MccalBean;
import com.example.businessapplication.SQL.UserBean;

public class DataUtil {

    public static BusinessBean businessBean = null;
    public static MccalBean mccalBean = null;
    public static UserBean userData = null;
}
