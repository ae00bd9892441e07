/*
 * Robolectric tests that drive each tool reached from the home screen's discover tab: QR scan,
 * timer, text recognition, map and notepad. Every test enters through openTool, which taps the
 * discover tab and a tool row. It then builds the activity whose launch intent the home screen
 * recorded, because Robolectric records started activities rather than running them. takePhoto
 * stands in for the camera: it writes a PNG to the path the app asked for and returns RESULT_OK.
 * Time moves only through advance and idle on the main looper, so timer ticks and location scans
 * run exactly when a test says. The notepad tests share the database behind MccalBeanSqlUtil, so
 * each one clears it first.
 */
package com.example.businessapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.businessapplication.Activity.HomepageActivity;
import com.example.businessapplication.Activity.MapActivity;
import com.example.businessapplication.Activity.MemoActivity;
import com.example.businessapplication.Activity.NotepadActivity;
import com.example.businessapplication.Activity.QRActivity;
import com.example.businessapplication.Activity.TimerActivity;
import com.example.businessapplication.Activity.WordageActivity;
import com.example.businessapplication.SQL.MccalBean;
import com.example.businessapplication.Util.MccalBeanSqlUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void qrScanShowsCodeTextOrNotFound() throws Exception {
        QRActivity qr = openTool(R.id.id_tool_zxing, QRActivity.class);
        click(qr.findViewById(R.id.id_qr_scan));
        // The first scan tap launches a permission request instead of the camera. Answering no
        // must leave no further activity started.
        PermissionRequest.answer(shadowOf(qr).getNextStartedActivity(), false);
        assertNull(shadowOf(qr).getNextStartedActivity());

        grantCamera();
        // The payload mixes ASCII and Chinese, so the UTF-8 hint is needed for the decoded text to
        // match exactly.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.com/名片", BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage code = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A set module becomes black (0) and every other pixel white (0xFFFFFF), giving a
                // plain black-on-white code at one pixel per matrix cell.
                code.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        takePhoto(qr, R.id.id_qr_scan, code);
        assertEquals("https://example.com/名片", text(qr, R.id.id_qr_result));

        // A fresh TYPE_INT_RGB image is all zero, so it is entirely black and holds no code; the
        // activity must fall back to its not-found text.
        takePhoto(qr, R.id.id_qr_scan, new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB));
        assertEquals("未识别到二维码", text(qr, R.id.id_qr_result));
    }

    @Test
    public void timerCountsPausesAndResets() {
        TimerActivity timer = openTool(R.id.id_tool_timer, TimerActivity.class);
        // The display is minutes:seconds.tenths. For example, 61200 ms is 1 min 1.2 s, which shows
        // as 01:01.2 below.
        assertEquals("00:00.0", text(timer, R.id.id_timer_time));
        click(timer.findViewById(R.id.id_timer_start));
        advance(61200);
        assertEquals("01:01.2", text(timer, R.id.id_timer_time));
        click(timer.findViewById(R.id.id_timer_pause));
        advance(5000);
        assertEquals("01:01.2", text(timer, R.id.id_timer_time));
        // Tapping start while already running must neither reset nor pause the clock: 61.2 s + 0.3
        // s + 0.4 s = 61.9 s, shown as 01:01.9.
        click(timer.findViewById(R.id.id_timer_start));
        advance(300);
        click(timer.findViewById(R.id.id_timer_start));
        advance(400);
        assertEquals("01:01.9", text(timer, R.id.id_timer_time));
        click(timer.findViewById(R.id.id_timer_reset));
        assertEquals("00:00.0", text(timer, R.id.id_timer_time));
        // Two idle seconds after reset must still show zero, so reset has to stop the ticking as
        // well as clear the time.
        advance(2000);
        assertEquals("00:00.0", text(timer, R.id.id_timer_time));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordageShowsRecognisedLines() throws Exception {
        WordageActivity wordage = openTool(R.id.id_tool_recognize, WordageActivity.class);
        grantCamera();
        BufferedImage card = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = card.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.BLACK);
        // The card needs a font that has the Chinese glyphs, read from a fixed system path.
        // createFont throws if that file is not installed.
        g.setFont(Font.createFont(Font.TRUETYPE_FONT, new File("/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc"))
                .deriveFont(36f));
        g.drawString("业务助手", 30, 65);
        g.drawString("13812345678", 30, 135);
        g.dispose();
        takePhoto(wordage, R.id.id_wordage_photo, card);
        // Spaces are stripped before comparing because the recogniser may put them between
        // characters. The two lines must still come back in drawing order, joined by a newline.
        assertEquals("业务助手\n13812345678", text(wordage, R.id.id_wordage_result).replace(" ", ""));
    }

    @Test
    public void mapCentresOnDeviceOnceLocationAllowed() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated before the activity opens, so a last known location already exists
        // when the map starts asking.
        shadowOf(manager).simulateLocation(fix(39.9087, 116.3975));
        MapActivity denied = openTool(R.id.id_tool_map, MapActivity.class);
        PermissionRequest.answer(shadowOf(denied).getNextStartedActivity(), false);
        advance(2000);
        // With the permission denied, even after two seconds the map has no centre.
        assertTrue(text(denied, R.id.bmapView).startsWith("地图中心: 未定"));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permissions are granted before this second launch, so the map centres on the fix at
        // once, at zoom 18, with the location layer showing.
        MapActivity map = openTool(R.id.id_tool_map, MapActivity.class);
        String shown = text(map, R.id.bmapView);
        assertTrue(shown, shown.startsWith("地图中心: 39.908700, 116.397500\n缩放级别: 18.0\n我的位置: 39.908700, 116.397500"));

        // The map must follow a new fix within one second, so the activity has to keep asking for
        // updates rather than read the location once.
        shadowOf(manager).simulateLocation(fix(31.2304, 121.4737));
        advance(1000);
        shown = text(map, R.id.bmapView);
        assertTrue(shown, shown.startsWith("地图中心: 31.230400, 121.473700\n缩放级别: 18.0\n我的位置: 31.230400, 121.473700"));
    }

    @Test
    public void notepadAddsMemoAndEditsItOnTap() {
        // Records persist across tests, so the table is emptied first to make the counts below
        // exact.
        MccalBeanSqlUtil.getInstance().delAll();
        ActivityController<NotepadActivity> notepad = openNotepad();
        click(notepad.get().findViewById(R.id.id_notepad_add));
        MemoActivity memo = next(notepad.get(), MemoActivity.class);
        assertEquals("新建记事本", text(memo, R.id.id_list_text));
        // Saving with empty text must keep the memo screen open and store nothing.
        click(memo.findViewById(R.id.id_list_save));
        assertFalse(memo.isFinishing());
        assertTrue(MccalBeanSqlUtil.getInstance().searchAll().isEmpty());
        ((EditText) memo.findViewById(R.id.id_list_edittext)).setText("下周一交报价单");
        click(memo.findViewById(R.id.id_list_save));
        assertTrue(memo.isFinishing());
        // The memo screen has finished, so the list is taken back through its lifecycle before it
        // is read.
        back(notepad);
        List<MccalBean> stored = MccalBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, stored.size());
        // The stored time must have the form 2024年05月06日 09:30:00, which is also the text the row
        // shows.
        assertTrue(stored.get(0).getTime().matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}:\\d{2}"));
        View row = row(notepad.get(), 0);
        assertEquals("下周一交报价单", text(row, R.id.id_notepad_incident));
        assertEquals(stored.get(0).getTime(), text(row, R.id.id_notepad_time));

        // Tapping a row opens the memo screen in edit mode, prefilled with that record's text.
        click(row.findViewById(R.id.id_notepad_linearlayout));
        memo = next(notepad.get(), MemoActivity.class);
        assertEquals("编辑记事本", text(memo, R.id.id_list_text));
        assertEquals("下周一交报价单", text(memo, R.id.id_list_edittext));
        ((EditText) memo.findViewById(R.id.id_list_edittext)).setText("下周二交报价单");
        click(memo.findViewById(R.id.id_list_save));
        back(notepad);
        stored = MccalBeanSqlUtil.getInstance().searchAll();
        // Editing must update the same record rather than add one, both in the table and in the
        // adapter.
        assertEquals(1, stored.size());
        assertEquals("下周二交报价单", stored.get(0).getMatter());
        assertEquals(1, list(notepad.get()).getAdapter().getItemCount());
        assertEquals("下周二交报价单", text(row(notepad.get(), 0), R.id.id_notepad_incident));

        // A new memo after an edit must open in add mode again, so nothing from the edit carries
        // over.
        click(notepad.get().findViewById(R.id.id_notepad_add));
        assertEquals("新建记事本", text(next(notepad.get(), MemoActivity.class), R.id.id_list_text));
    }

    @Test
    public void notepadSwipeMenuEditsAndDeletes() {
        MccalBeanSqlUtil.getInstance().delAll();
        MccalBeanSqlUtil.getInstance().add(new MccalBean(null, "拜访王总", "2024年05月06日 09:30:00"));
        MccalBeanSqlUtil.getInstance().add(new MccalBean(null, "寄合同", "2024年05月07日 10:00:00"));
        ActivityController<NotepadActivity> notepad = openNotepad();
        // Row 1's edit item opens the second record added, so rows follow insertion order.
        menuItem(notepad.get(), 1, 0);
        MemoActivity memo = next(notepad.get(), MemoActivity.class);
        assertEquals("编辑记事本", text(memo, R.id.id_list_text));
        assertEquals("寄合同", text(memo, R.id.id_list_edittext));

        // Row 0's delete item must remove only the first record, show a toast and shrink the list
        // to one row.
        menuItem(notepad.get(), 0, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<MccalBean> stored = MccalBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, stored.size());
        assertEquals("寄合同", stored.get(0).getMatter());
        assertEquals(1, list(notepad.get()).getAdapter().getItemCount());
        assertEquals("寄合同", text(row(notepad.get(), 0), R.id.id_notepad_incident));
    }

    /**
     * Passing HomepageActivity returns the home screen without building the started activity.
     * openNotepad uses this to take the intent itself and keep a controller.
     */
    private static <T extends Activity> T openTool(int rowId, Class<T> type) {
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        // Runs work that setup posted to the main looper before any tap.
        idle();
        click(home.findViewById(R.id.id_discover));
        click(home.findViewById(rowId));
        return type == HomepageActivity.class ? type.cast(home) : next(home, type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /**
     * Takes the latest recorded launch and fails if it names another class. A NullPointerException
     * means nothing was started. The activity is built with that same intent so its extras reach
     * it.
     */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    private static ActivityController<NotepadActivity> openNotepad() {
        HomepageActivity home = openTool(R.id.id_tool_notepad, HomepageActivity.class);
        return start(home, NotepadActivity.class);
    }

    /** The memo screen has closed: the list comes back to the front. */
    private static void back(ActivityController<NotepadActivity> notepad) {
        // Runs the list through the callbacks it gets when it comes back to the front. Anything it
        // reloads there is done before the test reads rows.
        notepad.pause().stop().restart().start().resume();
        idle();
    }

    private static void grantCamera() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the photo button, lets the camera write the image where asked, and returns RESULT_OK. */
    private static void takePhoto(Activity activity, int buttonId, BufferedImage image) throws Exception {
        click(activity.findViewById(buttonId));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app must use request code 1008 and the fixed file A01/img.png under external
        // storage; both are checked before the image is written.
        assertEquals(1008, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory() + "/A01", "img.png");
        assertEquals(file.getAbsolutePath(), output.getPath());
        // The file is written before the result is delivered, so the activity reads a complete
        // image.
        ImageIO.write(image, "png", file);
        // Result data is null because the photo is carried by the file named in EXTRA_OUTPUT, not
        // by the returned intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        // The time is set to now so that a later fix counts as newer than an earlier one when
        // fixes are compared by time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static RecyclerView list(Activity notepad) {
        return (RecyclerView) notepad.findViewById(R.id.id_recyclerView);
    }

    /**
     * RecyclerView creates row views only after measure and layout, so a fixed 480x800 pass runs
     * first. getChildAt counts visible children, which matches the adapter position only while
     * every row fits on screen.
     */
    private static View row(Activity notepad, int position) {
        RecyclerView list = list(notepad);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    /** Swipes row open and taps its menu item (0 edit, 1 delete). */
    private static void menuItem(Activity notepad, int position, int item) {
        SwipeMenuLayout row = (SwipeMenuLayout) row(notepad, position);
        // A zero duration plus computeScroll completes the swipe at once instead of over several
        // frames.
        row.smoothOpenRightMenu(0);
        row.computeScroll();
        assertTrue(row.isRightMenuOpen());
        // The library's right-menu container holds the menu items in order, so the child index is
        // the item index.
        ViewGroup menu = (ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        click(menu.getChildAt(item));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * performClick returns true only when a click listener ran, so a tap on a view without a
     * listener fails the test.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Moves the looper clock forward by ms and runs every task that falls due in that span.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs only the tasks already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
