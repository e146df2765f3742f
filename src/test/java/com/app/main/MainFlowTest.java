/*
 * Walks the main screens end to end under Robolectric: the splash retry loop until the main screen
 * opens, each bottom-navigation tab filled from the static lists on FirstActivity, and the startup
 * notice and back-press sheets. Background requests post to the main looper, so idleUntil
 * alternates real sleeps with looper time until a condition holds. Static lists are assigned
 * before the activity is built, so they are in place when the tabs are created.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.app.xxrjk.fragment.FourFragment;
import com.app.xxrjk.fragment.OneFragment;
import com.app.xxrjk.fragment.ThreeFragment;
import com.app.xxrjk.fragment.TwoFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    // Requests run on a background thread and post their result to the main looper.
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds, about 5 s of real time and 20 s of looper time; on timeout it
        // returns quietly and leaves the caller's assertions to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Builds one single-entry map per value; list("a", "b") gives two maps, each holding its value
     * under "".
     */
    private static ArrayList<HashMap<String, Object>> list(Object... values) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (Object value : values) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("", value); // every hidden key decodes to ""
            list.add(map);
        }
        return list;
    }

    @Test
    public void splashRetriesThenOpensMain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, launcher).setup().get();
        int clicks = 0;
        while (true) {
            // Wakes on either a shown dialog or a started activity, whichever comes first.
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    || shadowOf(activity).peekNextStartedActivity() != null);
            // peek leaves the started intent in place so the final check can still take it.
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                break;
            }
            AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
            // The positive button retries, and the dialog must close before the next failure opens
            // a new one.
            retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(retry.isShowing());
            // Fails once the retry dialog has appeared MAX_TRIES times, so the loop cannot run
            // forever.
            assertTrue(++clicks < activity.MAX_TRIES);
        }
        // The first request and one per answer: MAX_TRIES failures in all.
        assertEquals(activity.MAX_TRIES - 1, clicks);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsTheConfigLists() throws InterruptedException {
        // Replaced before the activity is built so that each tab sees these lists.
        FirstActivity.config = new HashMap<>();
        FirstActivity.homeTools = list("tool");
        FirstActivity.banner = list("banner");
        // The only cloud entry's value is an empty list, which the second tab shows as its text
        // "[]".
        FirstActivity.lanzou = list(new ArrayList<>());
        FirstActivity.inform = list("notice");
        FirstActivity.meLinks = list("a", "b", "c", "d");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.nav_one, R.id.nav_two, R.id.nav_three, R.id.nav_four};
        for (int tab : tabs) {
            // Selecting every tab in turn gets each fragment created, so find can locate all four;
            // 500 ms of looper time lets each one settle.
            activity.binding.nav.setSelectedItemId(tab);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        OneFragment one = find(activity, OneFragment.class);
        RecyclerView tools = one.binding.rv;
        assertEquals(1, tools.getAdapter().getItemCount());
        // One child means the tool row was actually laid out, not only counted.
        assertEquals(1, tools.getChildCount());
        assertEquals(1, ((ViewPager2) one.binding.banner.getChildAt(0)).getAdapter().getItemCount());

        TwoFragment two = find(activity, TwoFragment.class);
        assertEquals(1, two.binding.tabs.getTabCount());
        // String.valueOf keeps a null tab text comparable, as "null".
        assertEquals("[]", String.valueOf(two.binding.tabs.getTabAt(0).getText()));

        ThreeFragment three = find(activity, ThreeFragment.class);
        View notice = three.binding.rv.getChildAt(0);
        assertNotNull(notice);
        assertEquals("notice", ((TextView) notice.findViewById(R.id.name)).getText().toString());

        FourFragment four = find(activity, FourFragment.class);
        // The four links fill the name fields in order: "a" in the first, "d" in the fourth.
        assertEquals("a", four.binding.oneName.getText().toString());
        assertEquals("d", four.binding.fourName.getText().toString());
        // The last tab selected in the loop stays current.
        assertEquals(3, activity.binding.viewpager.getCurrentItem());
    }

    @Test
    public void alertAndSheetButtonsAct() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice dialog shows during setup, so it is already the latest dialog.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(View.VISIBLE, notice.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(notice.isShowing());

        activity.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // button1 closes the sheet and keeps the activity.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        BottomSheetDialog exit = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // button2 closes the sheet and finishes the activity.
        exit.findViewById(R.id.button2).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the first fragment of the given type; if none was added, the test fails with the
     * type's name.
     */
    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
