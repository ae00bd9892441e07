/*
 * Covers the launch flow and the home tabs. MainActivity shows a PrivacyDialog until agreement is
 * stored through MainActivity.setAgreed and isAgreed, and it opens the terms and policy pages from
 * the dialog's links. Once agreement is stored, it moves on to HomepageActivity after three
 * seconds or on a tap. launch starts MainActivity with a launcher intent and drains the looper,
 * buildFrom builds whatever screen was last asked for, and fragmentOf reads the fragment in the
 * home frame after each tab click or recreate.
 */
package com.example.businessapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.businessapplication.Activity.HomepageActivity;
import com.example.businessapplication.Activity.MainActivity;
import com.example.businessapplication.Activity.PrivacyPolicyActivity;
import com.example.businessapplication.Activity.TermsActivity;
import com.example.businessapplication.Frgment.ClientFrgment;
import com.example.businessapplication.Frgment.ScheduleFrgment;
import com.example.businessapplication.Frgment.SetFrgment;
import com.example.businessapplication.Frgment.ToolFrgment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application, where the agreement flag is read and written.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchShowsAgreementWithLinksAndAgreeOpensHome() {
        MainActivity main = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The spans are checked on the dialog's own text, which must equal the privacy_tips
        // string.
        assertEquals(app.getString(R.string.privacy_tips), text.toString());

        assertKey(main, text, R.string.privacy_tips_key1, TermsActivity.class, R.string.terms_content);
        assertKey(main, text, R.string.privacy_tips_key2, PrivacyPolicyActivity.class, R.string.privacy_policy_content);

        dialog.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Agreeing stores the flag, so a later launch skips the dialog.
        assertTrue(MainActivity.isAgreed(app));
        assertEquals(app.getString(R.string.confirmed), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        HomepageActivity home = buildFrom(shadowOf(main).getNextStartedActivity(), HomepageActivity.class);
        assertTrue(fragmentOf(home) instanceof ScheduleFrgment);
    }

    @Test
    public void exitClosesAndTheAgreementComesBack() {
        MainActivity main = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
        // Exit finishes without starting home and without storing agreement, as the second launch
        // shows.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Within the same test the flag is still unset, so the new activity shows a new dialog.
        launch();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again instanceof PrivacyDialog && again.isShowing());
    }

    @Test
    public void laterLaunchOpensHomeAfterThreeSeconds() {
        // Storing agreement first sends launch down the timed path, with no dialog.
        MainActivity.setAgreed(app, true);
        MainActivity main = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // At 2900 ms nothing has started; the next 100 ms reach 3000 ms, and home starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomepageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tapOnLaterLaunchOpensHomeOnceAtOnce() {
        MainActivity.setAgreed(app, true);
        MainActivity main = launch();
        main.findViewById(R.id.textview).performClick();
        assertEquals(HomepageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Letting the full three seconds run afterwards must start nothing more, so the tap
        // replaces the timed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeTabsShowTheirFragments() {
        HomepageActivity home = Robolectric.buildActivity(HomepageActivity.class).setup().get();
        int[] tabs = {R.id.id_classify, R.id.id_discover, R.id.id_mine, R.id.id_bookrack};
        // Paired with tabs by index: each click must show the fragment at the same position.
        Class<?>[] shown = {ClientFrgment.class, ToolFrgment.class, SetFrgment.class, ScheduleFrgment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(R.id.navigation).findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], fragmentOf(home).getClass());
        }
    }

    @Test
    public void homeIsRecreatedOnEveryTab() {
        ActivityController<HomepageActivity> controller = Robolectric.buildActivity(HomepageActivity.class).setup();
        // Starts on the schedule tab and ends on the settings tab.
        for (int tab : new int[]{R.id.id_bookrack, R.id.id_classify, R.id.id_discover, R.id.id_mine}) {
            controller.get().findViewById(R.id.navigation).findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After recreating with the settings tab selected, the new activity shows ScheduleFrgment
        // again, so recreation returns to the schedule tab.
        assertTrue(fragmentOf(controller.get()) instanceof ScheduleFrgment);
    }

    private MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Robolectric's setup runs create, start and resume, and the idle that follows lets the
        // dialog or the delayed start be posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The key is blue and its tap opens the page that shows the given text. */
    private void assertKey(MainActivity main, Spanned text, int key, Class<? extends Activity> page, int content) {
        // Finds the key by its first occurrence in the text; its span range runs from start to
        // start plus the key's length.
        int start = text.toString().indexOf(app.getString(key));
        int end = start + app.getString(key).length();
        ForegroundColorSpan[] colours = text.getSpans(start, end, ForegroundColorSpan.class);
        // Only the first colour span over the key is compared.
        assertEquals(app.getResources().getColor(R.color.colorBlue), colours[0].getForegroundColor());
        ClickableSpan[] links = text.getSpans(start, end, ClickableSpan.class);
        assertEquals(1, links.length);
        // Invoking the link's handler directly starts the page as a tap would.
        links[0].onClick(null);
        Activity opened = buildFrom(shadowOf(main).getNextStartedActivity(), page);
        assertEquals(app.getString(key), ((TextView) opened.findViewById(R.id.id_text_title)).getText().toString());
        assertEquals(app.getString(content), ((TextView) opened.findViewById(R.id.id_text_content)).getText().toString());
    }

    /** Builds the screen that was asked for, from that very intent. */
    private static <T extends Activity> T buildFrom(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Object fragmentOf(HomepageActivity home) {
        // Whatever fragment currently occupies the home frame, or null if there is none.
        return home.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
    }
}
