/*
 * Robolectric tests that drive the clients tab of HomepageActivity through real clicks, touch
 * events and activity results. openClients stores the home controller in home, so a test can
 * reload the list with pause and resume. Screens that a tap starts are built from the exact intent
 * the tap produced. click, type and text accept an Activity, Dialog or View, and taps idle the
 * main looper so posted work finishes before the asserts. Contacts serves fixed rows for the
 * contacts authority, and PermissionRequest.answer replies to a permission prompt with allow or
 * deny.
 */
package com.example.businessapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.businessapplication.Activity.AdditionrActivity;
import com.example.businessapplication.Activity.CompileActivity;
import com.example.businessapplication.Activity.HomepageActivity;
import com.example.businessapplication.Activity.UserActivity;
import com.example.businessapplication.SQL.UserBean;
import com.example.businessapplication.Util.UserBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The clients tab: list, add (by hand, photo OCR, voice, contacts), swipe edit and delete,
 * details, portraits. A 1080 px wide phone screen: the row's swipe menu is two 200 px items,
 * which the library lays out wrongly when the row is narrower than the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ClientsTest {

    private ActivityController<HomepageActivity> home;

    @Test
    public void addChecksNameThenPhoneStoresAndLists() {
        // Validation runs in order: an empty name is rejected first, then an empty phone, and the
        // client is saved only when both are set.
        HomepageActivity a = openClients();
        AdditionrActivity add = startNext(a, AdditionrActivity.class, a.findViewById(R.id.id_client_add));
        click(add, R.id.id_additionr_save);
        assertEquals("请输入用户的名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.id_additionr_username, "张伟");
        click(add, R.id.id_additionr_save);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // Neither rejected save may have written a row to the table.
        assertTrue(UserBeanSqlUtil.getInstance().searchAll().isEmpty());
        type(add, R.id.id_additionr_phone, "13812345678");
        click(add, R.id.id_additionr_save);
        assertTrue(add.isFinishing());
        // The list reloads on resume, so pausing and resuming home brings in the new row.
        home.pause().resume();
        idle();
        assertEquals(1, list().getChildCount());
        assertEquals("张伟", text(list().getChildAt(0), R.id.id_client_username));
        assertEquals("13812345678", text(list().getChildAt(0), R.id.id_client_phonenumber));

        // A second add screen checks that its back arrow finishes the screen.
        AdditionrActivity back = startNext(a, AdditionrActivity.class, a.findViewById(R.id.id_client_add));
        click(back, R.id.id_imageview_fin);
        assertTrue(back.isFinishing());
    }

    @Test
    public void photoOfCardFillsNamePhoneAndWeb() throws Exception {
        // Storage and camera are granted beforehand, so the camera intent starts without a
        // permission prompt.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdditionrActivity add = openImport();
        click(ShadowDialog.getLatestDialog(), R.id.id_popup_richscan);
        // The camera intent is only recorded, not run, so the test acts as the camera by writing
        // the output file itself.
        Intent camera = shadowOf(add).getNextStartedActivity();
        // The system recreates the screen while the camera is open.
        add = adding.recreate().get();
        // The result is delivered to the recreated instance, which checks that the screen doesn't
        // depend on fields set before the camera started.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // As wide as the screen: the app scales the photo to the screen width, and Robolectric's
        // LEGACY graphics leaves a bitmap scaled through a Matrix black.
        BufferedImage card = new BufferedImage(1080, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1080, 600);
        g.setColor(Color.BLACK);
        // A CJK-capable TrueType font is loaded from this fixed path so that 张伟 is drawn as real
        // glyphs.
        g.setFont(Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc"))
                .deriveFont(48f));
        g.drawString("13812345678", 60, 120);
        g.drawString("www.example.com", 60, 230);
        g.drawString("张伟", 60, 340);
        g.dispose();
        // The card is written to the exact path from EXTRA_OUTPUT, as a camera would do.
        ImageIO.write(card, "png", new File(out.getPath()));
        // The data intent is null, as with a camera given EXTRA_OUTPUT, so the screen has to read
        // the file.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // Idling runs the posted work so the recognised values are in the fields before the
        // asserts.
        idle();
        // The three lines are sorted into separate fields, and the web address lands in remark.
        assertEquals("张伟", text(add, R.id.id_additionr_username));
        assertEquals("13812345678", text(add, R.id.id_additionr_phone));
        assertEquals("www.example.com", text(add, R.id.id_additionr_remark));
    }

    @Test
    public void voiceNeedsMicrophoneThenFillsName() {
        AdditionrActivity add = openImport();
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup, R.id.id_popup_voice);
        // Denying the microphone prompt only shows a toast.
        PermissionRequest.answer(shadowOf(add).getNextStartedActivity(), false);
        assertEquals("请申请同意权限", ShadowToast.getTextOfLatestToast());
        // The same popup is still open, so it can be tapped a second time.
        click(popup, R.id.id_popup_voice);
        PermissionRequest.answer(shadowOf(add).getNextStartedActivity(), true);
        // After a grant, voice input appears as an AlertDialog, and the test types into its edit
        // field instead of speaking.
        AlertDialog voice = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) voice.findViewById(android.R.id.edit)).setText("张伟");
        voice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("张伟", text(add, R.id.id_additionr_username));
    }

    @Test
    public void contactsPickerFillsNameAndNumber() {
        // Registers Contacts under the contacts authority so the screen's queries reach its fixed
        // rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.GET_ACCOUNTS);
        AdditionrActivity add = openImport();
        click(ShadowDialog.getLatestDialog(), R.id.id_popup_com);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // Returns data row 11, the chosen phone entry, as a picker would.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "11")));
        idle();
        // The name comes from contact 7's name row, and the spaces in "139 1234 5678" are
        // stripped.
        assertEquals("王芳", text(add, R.id.id_additionr_username));
        assertEquals("13912345678", text(add, R.id.id_additionr_phone));
    }

    /** Picked row 11 is a phone row of contact 7; contact 7's data rows are its name and phone. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns follow ContactsContract.Data: data1 holds the value and data2 the phone
            // type, where 2 means mobile.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "contact_id", "mimetype", "data1", "data2"});
            // A URI ending in 11 returns only the phone row. The selection must be exactly the
            // text "contact_id = 7", with no ? arguments, to get both rows. Any other query gets
            // an empty cursor.
            if (uri.getLastPathSegment().equals("11")) {
                c.addRow(new Object[]{11, 7, "vnd.android.cursor.item/phone_v2", "139 1234 5678", 2});
            } else if ("contact_id = 7".equals(selection)) {
                c.addRow(new Object[]{10, 7, "vnd.android.cursor.item/name", "王芳", null});
                c.addRow(new Object[]{11, 7, "vnd.android.cursor.item/phone_v2", "139 1234 5678", 2});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void swipeMenuDeletesAndEdits() {
        // A null id lets the table assign one; 张伟 is added first and appears as row 0, which the
        // delete below relies on.
        UserBeanSqlUtil.getInstance().add(new UserBean(null, "张伟", "13812345678", "男", "", "", ""));
        UserBeanSqlUtil.getInstance().add(new UserBean(null, "李娜", "13900000000", "女", "", "", ""));
        HomepageActivity a = openClients();
        // In the swipe menu, item 1 deletes and item 0 edits.
        swipeMenuItem(0, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list().getChildCount());
        assertEquals("李娜", text(list().getChildAt(0), R.id.id_client_username));
        // The row must be gone from the table as well as from the list.
        assertNull(UserBeanSqlUtil.getInstance().searchOne("张伟"));

        // Same position again: the list is rebuilt after a menu action, and the swiped row it
        // remembers never finishes closing, so a first touch on another row would only close it.
        swipeMenuItem(0, 0);
        // The edit screen is built from the intent that the edit item started.
        CompileActivity edit = Robolectric.buildActivity(CompileActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("李娜", text(edit, R.id.id_compole_name));
        assertEquals("女", text(edit, R.id.id_compole_gender));
        // An empty phone number is rejected, and the edit screen stays open.
        type(edit, R.id.id_compole_number, "");
        click(edit, R.id.id_compole_more);
        assertEquals("请输入修改的电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.id_compole_number, "13700000000");
        click(edit, R.id.id_compole_more);
        assertTrue(edit.isFinishing());
        // After the reload, the new number must appear both in the list row and in the table.
        home.pause().resume();
        idle();
        assertEquals("13700000000", text(list().getChildAt(0), R.id.id_client_phonenumber));
        assertEquals("13700000000", UserBeanSqlUtil.getInstance().searchOne("李娜").getNumber());
    }

    @Test
    public void rowTapShowsDetails() {
        // Every field is filled so the details screen can be checked field by field.
        UserBeanSqlUtil.getInstance().add(new UserBean(null, "张伟", "13812345678", "男", "12345", "zw", "老客户"));
        HomepageActivity a = openClients();
        // Tapping the row's id_linear area, not its portrait, opens the details.
        UserActivity user = startNext(a, UserActivity.class, list().getChildAt(0).findViewById(R.id.id_linear));
        assertEquals("张伟", text(user, R.id.id_user_name));
        assertEquals("13812345678", text(user, R.id.id_user_number));
        assertEquals("12345", text(user, R.id.id_user_qq));
        assertEquals("老客户", text(user, R.id.id_user_remark));
    }

    @Test
    public void portraitFromGalleryOrCameraIsCroppedAndShown() throws Exception {
        UserBeanSqlUtil.getInstance().add(new UserBean(null, "张伟", "13812345678", "", "", "", ""));
        HomepageActivity a = openClients();
        Intent gallery = portraitSource(R.id.id_dialog_select);
        // The select button opens the gallery through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        // A cancelled pick must not create the portrait file, which is named from the client name
        // plus img.jpg under AutoToolIMG.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AutoToolIMG/张伟img.jpg").exists());
        File picked = new File(a.getCacheDir(), "picked.png");
        // A 900x600 picture is picked, and the row then shows a 500 px square.
        ImageIO.write(new BufferedImage(900, 600, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(a).receiveResult(portraitSource(R.id.id_dialog_select), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertEquals(500, shownPortraitSize());

        // Denying the camera prompt shows a toast.
        PermissionRequest.answer(portraitSource(R.id.id_dialog_photograph), false);
        assertEquals("缺少必要权限", ShadowToast.getTextOfLatestToast());
        grant(Manifest.permission.CAMERA);
        Intent camera = portraitSource(R.id.id_dialog_photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 300x400 photo from the camera comes back as a 300 px square.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(300, shownPortraitSize());
        // A cancelled capture leaves the portrait, though an old photo is still in the file.
        ImageIO.write(new BufferedImage(200, 400, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
        shadowOf(a).receiveResult(portraitSource(R.id.id_dialog_photograph), Activity.RESULT_CANCELED, null);
        // The portrait stays at 300, not 200, so a RESULT_CANCELED capture must not read the file.
        assertEquals(300, shownPortraitSize());
    }

    /** Taps the first row's portrait, then a button of its dialog; returns the screen started. */
    private Intent portraitSource(int button) {
        // Row 0's portrait opens a dialog whose buttons choose the picture source.
        list().getChildAt(0).findViewById(R.id.id_client_portrait).performClick();
        click(ShadowDialog.getLatestDialog(), button);
        // getNextStartedActivity consumes the intent, so each call sees the next start in turn.
        return shadowOf(home.get()).getNextStartedActivity();
    }

    /** Back on the list (which reloads on resume): the side of the row's square portrait. */
    private int shownPortraitSize() {
        // Pausing and resuming triggers the list reload, so the row shows the saved portrait.
        home.pause().resume();
        idle();
        ImageView shown = list().getChildAt(0).findViewById(R.id.id_client_portrait);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The portrait must be square, so returning one side is enough.
        assertEquals(bitmap.getWidth(), bitmap.getHeight());
        return bitmap.getWidth();
    }

    private HomepageActivity openClients() {
        // The controller is kept so tests can later pause and resume the home screen.
        home = Robolectric.buildActivity(HomepageActivity.class).setup();
        // id_classify switches the home screen to the clients tab.
        click(home.get(), R.id.id_classify);
        return home.get();
    }

    private static void grant(String... permissions) {
        // Permissions are granted at the application level, so later checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The controller is kept so the photo test can recreate the add screen.
     */
    private ActivityController<AdditionrActivity> adding;

    /** The add screen with its import popup open. */
    private AdditionrActivity openImport() {
        HomepageActivity a = openClients();
        a.findViewById(R.id.id_client_add).performClick();
        // The add screen is built from the intent that the add button started.
        adding = Robolectric.buildActivity(AdditionrActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        // id_additionr_select opens the import popup with its camera, voice and contacts entries.
        click(adding.get(), R.id.id_additionr_select);
        return adding.get();
    }

    /** Swipes row left until its menu is open, then taps the menu item. */
    private void swipeMenuItem(int row, int item) {
        RecyclerView list = list();
        ViewGroup layout = (ViewGroup) list.getChildAt(row);
        // The vertical middle of the row makes sure every event falls inside it.
        float y = layout.getTop() + layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture starts at x 1000 on the 1080 px screen and ends at 500; the 500 px drag is
        // more than the 400 px menu width.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        // A short 50 px first move starts the drag before the long move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 950, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, y, 0));
        // Idling lets the menu finish opening before one of its items is tapped.
        idle();
        // The library's right-side menu container; its children are the items in order.
        ViewGroup menu = layout.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        menu.getChildAt(item).performClick();
        idle();
    }

    private RecyclerView list() {
        return home.get().findViewById(R.id.id_client_list);
    }

    /** Taps the view and builds the screen that the tap started, from the very intent. */
    private static <T extends Activity> T startNext(Activity from, Class<T> type, View tapped) {
        tapped.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The test fails if the tap started a different screen than expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A view of an Activity, a Dialog or a View. */
    private static View find(Object root, int id) {
        // An Activity, a Dialog and a View each have their own findViewById, so the root's type
        // selects the call.
        if (root instanceof Activity) {
            return ((Activity) root).findViewById(id);
        }
        return root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    private static void click(Object root, int id) {
        find(root, id).performClick();
        // Idling after each tap runs the posted work before the next step.
        idle();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    private static void idle() {
        // Runs every main-looper task that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
