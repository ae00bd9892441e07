/*
 * Reads details of a picked contact whose URI comes as an Intent's data, querying on the caller's
 * thread through the context's ContentResolver. hasContact only checks that this URI yields a row.
 * getContactInfo takes the contact_id from that row, then reads every ContactsContract data row of
 * that contact and gathers name, phone, email and note values into a map under the keys "name",
 * "mobile", "email" and "momo". A key appears only when the contact has a row of that kind, so
 * callers must expect absent keys.
 */
package com.example.businessapplication.Util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.HashMap;

public class ContactUtil {
    private static final String TAG = "ContactUtil";

    public static boolean hasContact(Context context, Intent intent) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri contactData = intent.getData();
        Cursor cursor = contentResolver.query(contactData, null, null, null, null);
        // The cursor is closed on both branches before returning, so the result only says whether
        // the query gave at least one row.
        if (cursor.moveToFirst()) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return true;
        } else {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return false;
        }
    }

    public static HashMap<String, String> getContactInfo(Context context, Intent intent) {
        Cursor cursor = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri contactData = intent.getData();
            // A null cursor makes moveToFirst throw; the catch prints it and the method falls
            // through to return null.
            cursor = contentResolver.query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                // The id is read before this cursor is closed, because the variable is reused for
                // the data query. The picked row is a data row: its contact is in contact_id.
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                // Selects every data row of that contact, one per name, phone number, email, note
                // or other item, each marked by its mimetype column.
                cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, "contact_id = " + contactId, null, null);
                Log.d(TAG, "cursor:" + cursor);

                HashMap<String, String> resultData = new HashMap<>();
                int phoneType;
                // moveToNext from the start position visits each row once; when a contact has
                // several rows of one kind the last one read wins, so with two phone numbers only
                // the later one is left under "mobile".
                while (cursor.moveToNext()) {
                    String mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
                    String value;
                    switch (mimeType) {
                        case "vnd.android.cursor.item/name":
                            value = cursor.getString(cursor.getColumnIndex("data1"));
                            resultData.put("name", value);
                            break;
                        case "vnd.android.cursor.item/phone_v2":
                            int index = cursor.getColumnIndex("data1");
                            phoneType = cursor.getInt(cursor.getColumnIndex("data2"));
                            // Trims, then removes inner spaces: " 138 0000 1111 " becomes
                            // "13800001111", while dashes or other separators stay.
                            value = cursor.getString(index).trim();
                            value = value.replaceAll(" ", "");
                            resultData.put("mobile", value);
                            switch (phoneType) {
                                case 2:
                                case 5:
                                    break;
                                case 3:
                                default:
                                    break;
                            }
                            break;
                        case "vnd.android.cursor.item/email_v2":
                            value = cursor.getString(cursor.getColumnIndex("data1"));
                            resultData.put("email", value);
                            break;
                        case "vnd.android.cursor.item/note":
                            value = cursor.getString(cursor.getColumnIndex("data1"));
                            resultData.put("momo", value);
                            break;
                        case "vnd.android.cursor.item/postal-address_v2":
                            phoneType = cursor.getInt(cursor.getColumnIndex("data2"));
                            switch (phoneType) {
                                case 1:
                                case 3:
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

                // The finally block still runs after this return and closes the data-row cursor.
                return resultData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        // Reached when the picked URI gave no row or any step threw.
        return null;
    }
}
