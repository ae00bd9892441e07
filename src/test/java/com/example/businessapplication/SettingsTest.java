/*
 * Checks the settings tab of the home activity and the screens it opens. It covers choosing a
 * portrait from the gallery, the camera or the default, plus sharing, feedback, contact, the about
 * pages and the update check. Each test begins with openSettings, which keeps a controller so that
 * returnResult can pause and resume home around activity results. Started screens are taken from
 * the home shadow's queue and built with start, and dialog choices go through tapInDialog.
 */
package com.example.businessapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.example.businessapplication.Activity.BusinessActivity;
import com.example.businessapplication.Activity.FeedbackActivity;
import com.example.businessapplication.Activity.HomepageActivity;
import com.example.businessapplication.Activity.PrivacyPolicyActivity;
import com.example.businessapplication.Activity.TermsActivity;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by openSettings; null until it runs.
     */
    private ActivityController<HomepageActivity> controller;
    private HomepageActivity home;

    @Test
    public void portraitFromGalleryCameraAndDefault() throws Exception {
        openSettings();
        // Before any choice is made, the portrait comes from the figure_two drawable.
        assertEquals(R.drawable.figure_two, shadowOf(portrait()).getCreatedFromResId());

        tap(home, R.id.id_set_portrait);
        tapInDialog(R.id.id_dialog_select);
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // A solid red 800 by 600 PNG is returned as the picked image.
        File picked = png(new File(home.getCacheDir(), "picked.png"), Color.RED);
        returnResult(gallery, new Intent().setData(Uri.fromFile(picked)));
        // The app copies the pick into external storage before showing it.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AutoToolIMG/img.jpg").exists());
        assertPortrait(Color.RED);

        tap(home, R.id.id_set_portrait);
        tapInDialog(R.id.id_dialog_photograph);
        // Without the camera permission, the photo choice goes through Acp, and denying ends with
        // a toast and no camera intent.
        PermissionRequest.answer(shadowOf(home).getNextStartedActivity(), false);
        assertEquals("缺少必要权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(home, R.id.id_set_portrait);
        tapInDialog(R.id.id_dialog_photograph);
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the EXTRA_OUTPUT path, so the test puts a blue image there and
        // returns OK with no data.
        png(new File(output.getPath()), Color.BLUE);
        returnResult(camera, null);
        assertPortrait(Color.BLUE);
        // A cancelled capture leaves the portrait, though an old photo is still in the file.
        png(new File(output.getPath()), Color.RED);
        tap(home, R.id.id_set_portrait);
        tapInDialog(R.id.id_dialog_photograph);
        // Follows the same pause, result and resume order as returnResult, but with a cancelled
        // result.
        controller.pause();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        controller.resume();
        idle();
        assertPortrait(Color.BLUE);

        tap(home, R.id.id_set_portrait);
        tapInDialog(R.id.id_dialog_st);
        assertEquals(R.drawable.figure_two, shadowOf(portrait()).getCreatedFromResId());
        // The default choice survives a pause and resume, so resuming does not bring back the
        // earlier photo.
        controller.pause().resume();
        assertEquals(R.drawable.figure_two, shadowOf(portrait()).getCreatedFromResId());
    }

    @Test
    public void shareHandsTitleTextAndUrlToTheShareSheet() {
        openSettings();
        tap(home, R.id.id_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(0, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("业务助手", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The share sheet wraps the actual ACTION_SEND intent as EXTRA_INTENT, and its title and
        // subject are the same string.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("业务助手", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("我是分享文本"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://sharesdk.cn"));
    }

    @Test
    public void feedbackNeedsTextThenCloses() {
        openSettings();
        tap(home, R.id.id_opinion);
        FeedbackActivity feedback = start(home, FeedbackActivity.class);
        tap(feedback, R.id.id_feedback_confirm);
        assertEquals("如有什么意见请留言哦", ShadowToast.getTextOfLatestToast());
        // An empty submission keeps the feedback screen open.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.id_feedback_edittext)).setText("很好用");
        tap(feedback, R.id.id_feedback_confirm);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void contactUsToasts() {
        openSettings();
        tap(home, R.id.id_contactus);
        assertEquals("请添加QQ:123456789", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensAgreementPolicyVersionAndGoesBack() {
        openSettings();
        tap(home, R.id.id_aboutus);
        BusinessActivity about = start(home, BusinessActivity.class);
        tap(about, R.id.id_agreement);
        // Each about link opens a page whose title is the same string resource as the matching key
        // in the start agreement.
        assertTitle(start(about, TermsActivity.class), R.string.privacy_tips_key1);
        tap(about, R.id.id_policy);
        assertTitle(start(about, PrivacyPolicyActivity.class), R.string.privacy_tips_key2);
        tap(about, R.id.id_version_name);
        assertEquals("当前版本:1.0", ShadowToast.getTextOfLatestToast());
        tap(about, R.id.id_fin);
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateCheckSaysTheInstalledVersionIsLatest() {
        openSettings();
        tap(home, R.id.id_quit);
        assertEquals("当前已是最新版本:1.0", ShadowToast.getTextOfLatestToast());
    }

    private Bitmap portrait() {
        RoundedImageView view = home.findViewById(R.id.id_set_portrait);
        // The portrait view holds a RoundedDrawable, and its source bitmap is the image before
        // rounding, so its pixels can be compared.
        return ((RoundedDrawable) view.getDrawable()).getSourceBitmap();
    }

    private void assertPortrait(int colour) {
        Bitmap shown = portrait();
        // Whatever the source size, here 800 by 600, the shown portrait is 500 by 500.
        assertEquals(500, shown.getWidth());
        assertEquals(500, shown.getHeight());
        int pixel = shown.getPixel(250, 250);
        // Only the red and blue channels of the centre pixel are compared, each within 8 of the
        // expected value, which is enough to tell the red and blue test images apart.
        assertEquals(Color.red(colour), Color.red(pixel), 8);
        assertEquals(Color.blue(colour), Color.blue(pixel), 8);
    }

    /** The picker or camera returns: the result arrives, then the settings tab resumes. */
    private void returnResult(Intent started, Intent data) {
        // Pausing first and resuming after delivery mirrors the platform, where a returning result
        // reaches the activity before it resumes.
        controller.pause();
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, data);
        controller.resume();
        idle();
    }

    /** Builds the activity that the last started screen asked for, from that very intent. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each start call consumes
        // one started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertTitle(Activity page, int title) {
        assertEquals(page.getString(title), ((TextView) page.findViewById(R.id.id_text_title)).getText().toString());
    }

    private static File png(File file, int colour) throws Exception {
        // At 800 by 600, the image differs from the 500 by 500 size that assertPortrait expects.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private void openSettings() {
        // The controller is kept so that tests can pause and resume this same activity.
        controller = Robolectric.buildActivity(HomepageActivity.class).setup();
        home = controller.get();
        tap(home, R.id.id_mine);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
        // Every choice in the portrait dialog must also dismiss it.
        assertFalse(dialog.isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
