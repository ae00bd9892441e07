/*
 * Drives the schedule tab of the home activity end to end under Robolectric. It covers adding and
 * editing reminders through dialogs, the repeat-day picker, the rows in BusinessBeanSqlUtil, the
 * list rows and the alarms in the shadow AlarmManager. Tests that need rows seed them with store
 * before home and act through click, which drains the main looper before the next assertion. ring
 * fires the next scheduled alarm by resending its saved intent, and players collects each
 * MediaPlayer the app creates.
 */
package com.example.businessapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.businessapplication.Activity.HomepageActivity;
import com.example.businessapplication.SQL.BusinessBean;
import com.example.businessapplication.Util.BusinessBeanSqlUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    @Test
    public void addReminderChecksFieldsThenStoresAndLists() {
        HomepageActivity home = home();
        click(home.findViewById(R.id.id_setTime));
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("添加闹铃", text(add, R.id.id_custom_text));
        // With neither content nor time entered, confirming fails on the content check first; once
        // content is typed, the time check comes next.
        click(add.findViewById(R.id.id_button_confirm));
        assertEquals("请输入要提醒的事情", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.id_edittext_content)).setText("拜访张总");
        click(add.findViewById(R.id.id_button_confirm));
        assertEquals("请选择要提醒的时间", ShadowToast.getTextOfLatestToast());

        pickTime(add, 23, 59);
        assertEquals("23:59", text(add, R.id.id_textview_time));
        click(add.findViewById(R.id.id_linearlayout));
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = (ListView) days.findViewById(R.id.id_repetition_list);
        assertEquals("周一", text(child(dayList, 0), R.id.id_list_day));
        assertEquals("周日", text(child(dayList, 6), R.id.id_list_day));
        // Each click toggles a day: positions 4, 2, 6 and then 6 again leave 2 and 4 selected,
        // because the second click on 6 undoes the first.
        click(child(dayList, 4));
        click(child(dayList, 2));
        click(child(dayList, 6));
        click(child(dayList, 6));
        // id_conceal is the marker that a selected day shows and an unselected one hides.
        assertEquals(View.VISIBLE, child(dayList, 2).findViewById(R.id.id_conceal).getVisibility());
        assertEquals(View.INVISIBLE, child(dayList, 6).findViewById(R.id.id_conceal).getVisibility());
        click(days.findViewById(R.id.id_repetition_confirm));
        assertFalse(days.isShowing());
        // The summary follows list order, not click order: position 2 comes before position 4
        // although 4 was clicked first, and each day name ends with a carriage return.
        assertEquals("星期三\r星期五\r", text(add, R.id.id_custom_te));

        click(add.findViewById(R.id.id_button_confirm));
        assertFalse(add.isShowing());
        List<BusinessBean> stored = BusinessBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, stored.size());
        assertEquals("拜访张总", stored.get(0).getData_content());
        assertEquals("23:59", stored.get(0).getTime_machine());
        View row = row(home, 0);
        assertEquals("23:59", text(row, R.id.id_listview_time));
        assertEquals("拜访张总", text(row, R.id.id_listview_content));
        assertEquals("星期三\r星期五\r", text(row, R.id.id_listview_week));
        // Saving the reminder also schedules its alarm for the next 23:59.
        assertAlarmAt(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)), 23, 59);
    }

    @Test
    public void voiceInputFillsContentOnceMicrophoneAllowed() {
        HomepageActivity home = home();
        click(home.findViewById(R.id.id_setTime));
        Dialog add = ShadowDialog.getLatestDialog();
        click(add.findViewById(R.id.id_button_speechinput));
        // The first speech tap without microphone permission starts Acp's activity, and denying
        // there yields the permission toast.
        PermissionRequest.answer(shadowOf(home).getNextStartedActivity(), false);
        assertEquals("请申请同意权限", ShadowToast.getTextOfLatestToast());

        // With the permission granted directly, the second tap skips Acp and opens a separate
        // voice dialog, as assertNotSame checks.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(add.findViewById(R.id.id_button_speechinput));
        Dialog voice = ShadowDialog.getLatestDialog();
        assertNotSame(add, voice);
        ((EditText) voice.findViewById(android.R.id.edit)).setText("下午三点开会");
        // Confirming the voice dialog copies its text into the add dialog's content field.
        click(((android.app.AlertDialog) voice).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("下午三点开会", text(add, R.id.id_edittext_content));
    }

    @Test
    public void rowTapEditsAndDeleteIconRemovesAfterConfirm() {
        // Times are written unpadded, matching what the app stores: picking 10 and 5 below is
        // saved as 10:5.
        store("周会", "9:30", "星期一\r");
        store("午饭", "12:0", "");
        HomepageActivity home = home();
        // Tapping a row's body opens the same dialog in edit mode, prefilled from that row.
        click(row(home, 0).findViewById(R.id.id_schendule_linear));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("编辑闹铃", text(edit, R.id.id_custom_text));
        assertEquals("周会", text(edit, R.id.id_edittext_content));
        assertEquals("9:30", text(edit, R.id.id_textview_time));
        ((EditText) edit.findViewById(R.id.id_edittext_content)).setText("部门周会");
        pickTime(edit, 10, 5);
        click(edit.findViewById(R.id.id_button_confirm));
        assertFalse(edit.isShowing());
        List<BusinessBean> stored = BusinessBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, stored.size());
        assertEquals("部门周会", stored.get(0).getData_content());
        assertEquals("10:5", stored.get(0).getTime_machine());
        // The row's repeat days stay as they were when the edit does not touch them.
        assertEquals("星期一\r", stored.get(0).getRepeatValue());
        assertEquals("10:5", text(row(home, 0), R.id.id_listview_time));
        click(row(home, 1).findViewById(R.id.id_schendule_linear));
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.id_edittext_content)).setText("工作午饭");
        // Editing only the content must keep the stored time of 12:0.
        click(edit.findViewById(R.id.id_button_confirm));
        assertFalse(edit.isShowing());
        assertEquals("12:0", BusinessBeanSqlUtil.getInstance().searchAll().get(1).getTime_machine());

        click(row(home, 0).findViewById(R.id.id_imageview_delete));
        Dialog delete = ShadowDialog.getLatestDialog();
        click(delete.findViewById(R.id.id_NO));
        assertEquals(2, BusinessBeanSqlUtil.getInstance().searchAll().size());
        click(row(home, 0).findViewById(R.id.id_imageview_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_Are));
        stored = BusinessBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, stored.size());
        assertEquals("工作午饭", stored.get(0).getData_content());
        // The adapter shrinks along with the database, and the remaining row moves up to position
        // 0.
        assertEquals(1, list(home).getAdapter().getCount());
        assertEquals("工作午饭", text(row(home, 0), R.id.id_listview_content));
    }

    @Test
    public void switchSetsNextRepeatingAlarmAndOffCancelsIt() {
        store("晨会", "0:0", "");
        store("午饭", "12:0", "");
        HomepageActivity home = home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // Each of the two stored rows has its own alarm once home is set up.
        assertEquals(2, alarms.getScheduledAlarms().size());
        View box = row(home, 0).findViewById(R.id.id_schendule_checkbox);
        // Switching row 0 off cancels its 0:00 alarm and leaves only the noon one.
        click(box);
        assertAlarmAt(alarms, 12, 0);
        assertEquals("闹铃关闭", ShadowToast.getTextOfLatestToast());
        // A freshly built home activity still shows row 0 as off, so the switch state outlives the
        // activity, and building it does not bring the 0:00 alarm back.
        assertFalse(((CheckBox) row(home(), 0).findViewById(R.id.id_schendule_checkbox)).isChecked());
        assertAlarmAt(alarms, 12, 0);
        click(row(home, 1).findViewById(R.id.id_schendule_checkbox));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        click(box);
        assertAlarmAt(alarms, 0, 0);
    }

    /**
     * Filled by the create listener below; JUnit builds a fresh test instance for each test, so
     * the list starts empty every time.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Registered before each test so that players made during home setup or a ring are
        // captured in creation order.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
    }

    @Test
    public void alarmRingsOnceAndConfirmStopsEverything() {
        store("晨会", "0:0", "");
        HomepageActivity home = home();
        list(home).getAdapter().getView(0, null, list(home));
        // Counting toasts, rather than reading the latest one, proves that the ring itself shows
        // exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        ring();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        Dialog alarm = ShadowDialog.getLatestDialog();
        assertEquals("提醒时间到了", text(alarm, R.id.id_broadcast_content));
        // A second ring while the first dialog is showing must neither open a new dialog nor
        // create a second player.
        ring();
        assertSame(alarm, ShadowDialog.getLatestDialog());
        assertEquals(1, players.size());

        click(alarm.findViewById(R.id.id_broadcast_confirm));
        assertFalse(alarm.isShowing());
        assertFalse(shadowOf(vibrator).isVibrating());
        // Confirming releases the player, which moves it to the END state, and it also stops the
        // vibration and cancels the alarm.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void snoozeSetsAlarmFiveMinutesAhead() {
        store("晨会", "0:0", "");
        HomepageActivity home = home();
        ring();
        Dialog alarm = ShadowDialog.getLatestDialog();
        // Taken before the click; if a minute boundary passes meanwhile, the alarm lands on the
        // later reading instead, so both values are accepted below.
        long before = fiveMinutesOn();
        click(alarm.findViewById(R.id.id_broadcast_delayed));
        assertFalse(alarm.isShowing());
        assertFalse(shadowOf((Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // Only the snooze alarm is left scheduled.
        assertEquals(1, alarms.getScheduledAlarms().size());
        long at = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertTrue(at == before || at == fiveMinutesOn());
        assertEquals("闹铃开启", ShadowToast.getTextOfLatestToast());
        ring();
        // The snoozed alarm rings as a new dialog with a second player, so the earlier dismissal
        // does not block later rings.
        assertTrue(ShadowDialog.getLatestDialog() != alarm && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(players.get(1).isPlaying());
    }

    private static HomepageActivity home() {
        // setup runs create, start and resume, and idle then drains the work the activity posted.
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        idle();
        return home;
    }

    private static void store(String content, String time, String days) {
        BusinessBean bean = new BusinessBean();
        bean.setData_content(content);
        bean.setTime_machine(time);
        bean.setRepeatValue(days);
        // Writes straight into the database singleton, so rows must be stored before home is built
        // if the list and alarms are to include them.
        BusinessBeanSqlUtil.getInstance().add(bean);
    }

    private static void pickTime(Dialog dialog, int hour, int minute) {
        click(dialog.findViewById(R.id.id_button_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker as a user would; the positive button then delivers the time to the
        // calling dialog.
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Sends the broadcast of the next alarm; the player knows R.raw.music only. */
    private static void ring() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers that raw resource's URI with a 9000 ms duration and no preparation delay, so
        // the shadow player accepts it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.music), new ShadowMediaPlayer.MediaInfo(9000, 0));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // peekNextScheduledAlarm leaves the alarm scheduled, and sending its PendingIntent's saved
        // intent acts as if the alarm had gone off.
        app.sendBroadcast(shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent());
        idle();
    }

    /** The alarm is the next h:m, repeating every three seconds. */
    private static void assertAlarmAt(ShadowAlarmManager alarms, int hour, int minute) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(3000, alarm.interval);
        long now = System.currentTimeMillis();
        // The trigger must be the upcoming occurrence, after now and at most a day ahead: 23:59
        // set at 10:00 falls today, and set at 23:59:30 it falls tomorrow.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 3600 * 1000L);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
    }

    /** The start of the minute five minutes from now. */
    private static long fiveMinutesOn() {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 5);
        // Clearing seconds and milliseconds matches an alarm set on a whole minute, so 10:02:40
        // gives 10:07:00.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    private static ListView list(HomepageActivity home) {
        return (ListView) home.findViewById(R.id.id_lisetview);
    }

    private static View row(HomepageActivity home, int position) {
        return child(list(home), position);
    }

    /** Lays the list out tall enough for all its rows, then gives the row at that position. */
    private static View child(ListView list, int position) {
        // ListView has child views only for rows laid out within its bounds; 5000 pixels of height
        // fits every row these tests use, and measuring again on each call picks up adapter
        // changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Clicks post some of their work to the main looper, so the looper is drained before the
        // caller asserts.
        view.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
