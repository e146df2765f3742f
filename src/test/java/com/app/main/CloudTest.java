/*
 * Tests the app-details screen, the cloud folder screen, the cloud search and the cloud list tab
 * against a MockWebServer on loopback. The dispatcher answers by path, and the volatile down flag
 * makes every request return 503, so a test can simulate a lost network mid-flow. Tests add to
 * static lists on FirstActivity, which tearDown clears. They wait on background requests through
 * waitFor, settle and RefreshEnds, which records how each refresh or load-more ended.
 */
package com.app.main;

import static com.app.main.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xxrjk.databinding.ActivityAppDetailsBinding;
import com.app.xxrjk.fragment.AppListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.BottomSheetActionListener;
import http.FormRequest;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import util.ViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * App details, the cloud folder and the cloud search, fed by a local server. Hidden strings are "" at run
 * time, so every intent extra and config key is named "" and every marker is "".
 */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Body for /app; the details test expects it verbatim in the download field and its text
     * without tags in the info field.
     */
    private static final String PAGE = "<p>Hello details</p>";

    private MockWebServer server;
    /** While set, every request fails, as when the network is gone. */
    private volatile boolean down;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The method is read first; only /folder answers by it.
                boolean post = "POST".equals(request.getMethod());
                if (down) {
                    // Checked before the path so that an outage covers every route.
                    return new MockResponse().setResponseCode(503);
                }
                switch (request.getPath()) {
                    case "/app": return new MockResponse().setBody(PAGE);
                    // GET returns the page "ab" and POST returns a form answer of three entries,
                    // so one folder load that sends both yields the five rows the tests expect.
                    case "/folder": return new MockResponse().setBody(post ? "{\"\":[{\"\":\"x\"},{\"\":\"y\"},{\"\":\"z\"}]}" : "ab");
                    case "/more": return new MockResponse().setBody("{\"\":[{\"\":\"w\"}]}");
                    case "/search": return new MockResponse().setBody("{\"\":[{\"\":\"app\"}]}");
                    // Any other path, such as /error, answers 500 to drive the failure paths.
                    default: return new MockResponse().setResponseCode(500);
                }
            }
        });
        // Port 0 lets the system pick a free port; server.url builds each test's address from it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        // These static lists outlive a test, so entries added here would leak into the next one.
        FirstActivity.lanzou.clear();
        FirstActivity.config.clear();
        server.shutdown();
    }

    /** Lets an answer that changes nothing on screen arrive and run. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms real time let the background request finish, while each looper step
        // advances 200 ms of clock time, 2 s in all.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static int rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // A screen whose list has no adapter yet counts as zero rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Starts the details screen with its URL extra. The screen reads its list extra under the same hidden
     * name "", so Gson is handed the URL as the list and throws at the end of onCreate, after the page request
     * has gone out; the screen is used as far as it got.
     */
    private AppDetailsActivity details(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class)
                .putExtra("", server.url(path).toString());
        ActivityController<AppDetailsActivity> controller = Robolectric.buildActivity(AppDetailsActivity.class, intent);
        try {
            // setup drives the whole create, start and resume sequence; the expected failure cuts
            // it short.
            controller.setup();
        } catch (RuntimeException expected) {
            // The JsonSyntaxException may arrive wrapped, so both the exception and its cause are
            // checked; any other failure fails the test.
            assertTrue(String.valueOf(expected), String.valueOf(expected).contains("JsonSyntaxException")
                    || String.valueOf(expected.getCause()).contains("JsonSyntaxException"));
        }
        return controller.get();
    }

    @Test
    public void detailsShowsThePageTheServerSent() throws Exception {
        AppDetailsActivity activity = details("/app");
        ActivityAppDetailsBinding binding = activity.binding;
        // The page request runs in the background, so the test waits until the download text
        // matches PAGE.
        waitFor(() -> PAGE.contentEquals(binding.download.getText()));
        assertEquals(PAGE, binding.download.getText().toString());
        assertEquals("Hello details", binding.info.getText().toString().trim());
        // takeRequest hands requests back in arrival order; the first must be the page request.
        assertEquals("/app", server.takeRequest().getPath());
    }

    @Test
    public void detailsServerErrorReachesTheFailurePath() throws Exception {
        AppDetailsActivity activity = details("/error");
        // Read right after setup, so the asserts below show that the 500 answer changed nothing.
        CharSequence before = activity.binding.download.getText().toString();
        assertEquals("/error", server.takeRequest().getPath());
        settle();
        assertEquals(before, activity.binding.download.getText().toString());
        assertEquals("", activity.binding.info.getText().toString());
    }

    @Test
    public void downloadOpensTaskWhileTheUnlockFileIsMissing() throws Exception {
        HashMap<String, Object> source = new HashMap<>();
        source.put("", "");
        FirstActivity.lanzou.add(source);
        // The unlock path below is built from this same value.
        FirstActivity.config.put("", "unlock");
        // No extras: the URL is null, the request fails and the list is empty.
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class)).setup().get();
        File unlock = new File(activity.getFilesDir() + "" + "unlock");
        // Precondition: a file left over from an earlier run would make the first click open the
        // dialog.
        assertFalse(unlock.exists());

        activity.binding.download.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Without the unlock file, the download button starts TaskActivity.
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());

        // With the unlock file there, the download dialog opens instead.
        assertTrue(unlock.createNewFile());
        try {
            activity.binding.download.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Null shows that this click started no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
        } finally {
            // Deleted in finally so that a failing assertion does not leave the file behind for
            // the next test.
            unlock.delete();
        }
    }

    @Test
    public void folderListsItsEntriesAndLoadsMore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class)
                .putExtra("", server.url("/folder").toString());
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        // Waiting for the first header end waits out the initial GET and POST.
        RefreshEnds ends = RefreshEnds.of(activity.binding.srl);
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(true), ends.header);
        // The page "ab" makes two folder rows (the split on the hidden marker), then the form answer three more.
        assertEquals(5, rows(activity));
        assertEquals(View.VISIBLE, activity.binding.contentCard.getVisibility());
        assertEquals("ab", activity.binding.content.getText().toString());
        // Requests are taken in order: the page GET first, then the form POST.
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals("POST", server.takeRequest().getMethod());

        // Load more: the page number is cut out of the page by hidden markers, so it is "", no request goes out
        // and the load-more ends as failed.
        activity.binding.srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
        assertEquals(2, server.getRequestCount());
        assertEquals(5, rows(activity));
        // The load-more answer, fetched as the screen would, inserts its rows at the end.
        List<String> inserts = TestHost.inserts(activity.binding.rv.getAdapter());
        FormRequest more = new FormRequest();
        more.url = server.url("/more").toString();
        // Recording began just above, so only this insert is collected. The /more answer holds one
        // entry, which lands after the five rows and is recorded as "5+1".
        more.build().enqueue(new LanzouFolderLoadMoreCallback(activity));
        waitFor(() -> rows(activity) > 5);
        assertEquals(6, rows(activity));
        assertEquals(List.of("5+1"), inserts);

        // An entry opens like the other cloud lists: the hidden folder marker is in every entry.
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Position 2 is the first of the rows the POST answer added.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());

        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.show();
        // Action 0 closes the sheet the listener was given.
        new BottomSheetActionListener(sheet, 0).onClick(null);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void folderLoadMoreThatFailsAsksForTheSamePageAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanzouFolderActivity.class)
                .putExtra("", server.url("/folder").toString());
        LanzouFolderActivity activity = Robolectric.buildActivity(LanzouFolderActivity.class, intent).setup().get();
        RefreshEnds ends = RefreshEnds.of(activity.binding.srl);
        waitFor(() -> !ends.header.isEmpty());
        // A page number as a real page gives it (the hidden markers leave it "").
        ReflectionHelpers.setField(activity, "pg", "1");
        down = true;
        activity.binding.srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
        assertEquals("1", ReflectionHelpers.getField(activity, "pg"));

        down = false;
        activity.binding.srl.autoLoadMore();
        waitFor(() -> ends.footer.size() > 1);
        // The footer list keeps every end in order: the failed try, then the successful one.
        assertEquals(List.of(false, true), ends.footer);
        // Success moves the page from 1 to 2 and appends the three POST entries: 5 + 3 = 8 rows.
        assertEquals("2", ReflectionHelpers.getField(activity, "pg"));
        assertEquals(8, rows(activity));
    }

    @Test
    public void searchKeyPicksASourceThenListsResultsAndOpensTheEntry() throws Exception {
        HashMap<String, Object> source = new HashMap<>();
        // The source's only entry is the search URL, so both the source page and the search go to
        // /search.
        source.put("", server.url("/search").toString());
        FirstActivity.lanzou.add(source);
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        activity.binding.searchText.setText("k");
        // The search key opens the source dialog instead of searching at once.
        activity.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The source dialog: its first source is checked; the pick fetches the source's page, then posts the search.
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        sources.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(activity) > 0);
        assertEquals(1, rows(activity));
        assertEquals("GET", server.takeRequest().getMethod());
        // The search is posted as a form, so the key "k" ends the encoded body.
        assertTrue(server.takeRequest().getBody().readUtf8().endsWith("=k"));

        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Every entry holds the hidden folder marker "", so the entry opens as a folder.
        assertEquals(LanzouFolderActivity.class.getName(), next.getComponent().getClassName());
        // Read with -1 as the default, so a missing extra would fail instead of passing as 0.
        assertEquals(0, next.getIntExtra("", -1));
    }

    private AppListFragment cloudTab(String path) {
        AppListFragment tab = new AppListFragment(server.url(path).toString(), 0, new ArrayList<>());
        TestHost.host(tab);
        return tab;
    }

    @Test
    public void cloudTabListsItsFolderPullsAndLoadsMore() throws Exception {
        AppListFragment tab = cloudTab("/folder");
        RefreshEnds ends = RefreshEnds.of(tab.binding.srl);
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(true), ends.header);
        // Two folder rows cut from the page, then the three the form answer holds.
        assertEquals(5, tab.binding.rv.getAdapter().getItemCount());
        // One folder load is two requests: the page GET, then the form POST.
        assertEquals(2, server.getRequestCount());

        tab.binding.srl.autoRefresh();
        waitFor(() -> ends.header.size() > 1);
        assertEquals(List.of(true, true), ends.header);
        assertEquals(5, tab.binding.rv.getAdapter().getItemCount());
        // The pull makes two more requests, four in all, and replaces the rows instead of adding
        // to them, so the count stays at five.
        assertEquals(4, server.getRequestCount());

        // Load more: the page number is cut out of the page by hidden markers, so no request goes out and the
        // load-more ends as failed.
        tab.binding.srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
        assertEquals(4, server.getRequestCount());

        // With a page number as a real page gives it: a lost network keeps the page, the next try loads it.
        ReflectionHelpers.setField(tab, "page", "1");
        down = true;
        tab.binding.srl.autoLoadMore();
        waitFor(() -> ends.footer.size() > 1);
        // The 503 makes the second load-more end as failed too.
        assertEquals(List.of(false, false), ends.footer);
        assertEquals("1", ReflectionHelpers.getField(tab, "page"));
        down = false;
        List<String> inserts = TestHost.inserts(tab.binding.rv.getAdapter());
        tab.binding.srl.autoLoadMore();
        waitFor(() -> ends.footer.size() > 2);
        assertEquals(List.of(false, false, true), ends.footer);
        assertEquals("2", ReflectionHelpers.getField(tab, "page"));
        // The three POST rows are inserted after the first five.
        assertEquals(List.of("5+3"), inserts);
    }

    @Test
    public void cloudTabComesBackAfterTheActivityIsRecreated() throws Exception {
        AppListFragment restored = (AppListFragment) TestHost.hostAndRecreate(
                new AppListFragment(server.url("/folder").toString(), 0, new ArrayList<>()));
        waitFor(() -> restored.binding.rv.getAdapter() != null);
        assertEquals(5, restored.binding.rv.getAdapter().getItemCount());
        // The restored tab keeps its URL and reloads its five rows without help from the test.
        assertEquals(server.url("/folder").toString(), restored.url);
    }

    @Test
    public void cloudTabServerErrorShowsRetryWhichRefreshes() throws Exception {
        AppListFragment tab = cloudTab("/error");
        RefreshEnds ends = RefreshEnds.of(tab.binding.srl);
        waitFor(() -> !ends.header.isEmpty());
        // A 500 on the first load ends the refresh as failed.
        assertEquals(List.of(false), ends.header);
        assertEquals(View.VISIBLE, tab.binding.layout.getVisibility());
        assertEquals(View.GONE, tab.binding.rv.getVisibility());

        // sx is the retry button: the click hides the error layout and starts a new refresh, which
        // fails again on /error.
        tab.binding.sx.performClick();
        assertEquals(View.GONE, tab.binding.layout.getVisibility());
        waitFor(() -> ends.header.size() > 1);
        assertEquals(List.of(false, false), ends.header);
        // One request per load: the failed GET stops each load before any POST.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void searchServerErrorClosesTheLoadingDialog() throws Exception {
        SearchAppActivity activity = Robolectric.buildActivity(SearchAppActivity.class).setup().get();
        // showLoading stores the dialog in the static loadingDialog field, which the test reads to
        // watch it.
        ViewUtils.showLoading(activity);
        Dialog loading = (Dialog) ViewUtils.loadingDialog;
        assertTrue(loading.isShowing());
        FormRequest search = new FormRequest();
        search.url = server.url("/error").toString();
        // The callback is driven directly with a 500 answer; its failure path must dismiss the
        // loading dialog and add no rows.
        search.build().enqueue(new SearchAppCallback(activity, 0));
        waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertEquals(0, rows(activity));
    }
}
