/*
 * Hosts each list fragment alone through TestHost, watches its SmartRefreshLayout with
 * RefreshEnds, and waits on the recorded success flags before counting rows. A dispatcher on a
 * local MockWebServer answers fixed paths with small bodies and 404 elsewhere. It fails any path
 * in failOnce exactly once with 503, which lets the load-more tests drop a request and retry.
 * host() keeps the current activity and RefreshEnds in fields, so rows() and the assertions always
 * read the fragment hosted last.
 */
package com.app.main;

import static com.app.main.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xxrjk.fragment.HcWallFragment;
import com.app.xxrjk.fragment.HlxAppFragment;
import com.app.xxrjk.fragment.HlxSqAppFragment;
import com.app.xxrjk.fragment.StickerFragment;
import com.app.xxrjk.fragment.VxatAppFragment;
import com.app.xxrjk.fragment.WallFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.listener.MultiPageListener;
import app.listener.StickerListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import web.HtmlWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallpaper, sticker and app-source tabs of SearchActivity, each hosted alone. Hidden URLs are "" at run
 * time, so a tab whose address is all hidden ends its refresh in the failure path; where the keyword makes the
 * address, a local server answers and the rows are listed and load more appends.
 */
@RunWith(RobolectricTestRunner.class)
public class WallTest {
    private MockWebServer server;
    /** Paths that fail once, as when the network drops for one request. */
    private final Set<String> failOnce = ConcurrentHashMap.newKeySet();

    private RefreshEnds ends;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // remove returns true only for the first request to a listed path, so a retry of
                // the same path gets its normal answer.
                if (failOnce.remove(request.getPath())) {
                    return new MockResponse().setResponseCode(503);
                }
                switch (request.getPath()) {
                    // Two rows for offset 0 and one row for offset 30, every key being "".
                    case "/wall/0": return new MockResponse().setBody("{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
                    case "/wall/30": return new MockResponse().setBody("{\"\":{\"\":[{\"\":\"c\"}]}}");
                    // Page 1 yields two rows and page 2 one row, as the row counts below expect.
                    case "/vxat/1": return new MockResponse().setBody("xy");
                    case "/vxat/2": return new MockResponse().setBody("z");
                    // Two entries, each with a single number value; the list shows one row per
                    // entry.
                    case "/hlx": return new MockResponse().setBody("{\"\":[{\"\":1700000000000},{\"\":1700000000001}]}");
                    // Unknown paths are answered with 404.
                    default: return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Finds srl and rv by id in the host activity, so it works for every tab whose layout uses
     * those ids. Each call replaces activity and ends with those of the new host.
     */
    private SmartRefreshLayout host(Fragment fragment) {
        activity = TestHost.host(fragment);
        SmartRefreshLayout srl = activity.findViewById(R.id.srl);
        ends = RefreshEnds.of(srl);
        return srl;
    }

    /**
     * A list that never received data has no adapter, which counts as zero rows.
     */
    private int rows() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void hiddenAddressesEndInTheFailurePath() throws Exception {
        // Each tab gets an empty address, so its requests use the hidden address alone. The
        // assertion message names the tab that failed.
        Fragment[] tabs = {new WallFragment("", false), new WallFragment("", true), new StickerFragment(""),
                new VxatAppFragment(""), new HlxAppFragment(""), new HlxSqAppFragment("")};
        for (Fragment tab : tabs) {
            host(tab);
            waitFor(() -> !ends.header.isEmpty());
            assertEquals(tab.getClass().getSimpleName(), List.of(false), ends.header);
            assertEquals(0, rows());
        }
    }

    @Test
    public void wallListsRowsAndLoadMoreAppends() throws Exception {
        // Both column modes must list, fail and retry the same way.
        for (boolean twoColumn : new boolean[]{false, true}) {
            SmartRefreshLayout srl = host(new WallFragment(server.url("/wall/").toString(), twoColumn));
            waitFor(() -> !ends.header.isEmpty());
            assertEquals(List.of(true), ends.header);
            assertEquals(2, rows());
            // A load-more that the network drops keeps the offset; the next one asks for that page again.
            failOnce.add("/wall/30");
            srl.autoLoadMore();
            waitFor(() -> !ends.footer.isEmpty());
            assertEquals(List.of(false), ends.footer);
            // Attached only after the failed load more, so it records just what the retry inserts:
            // one row after the first two, "2+1".
            List<String> inserts = TestHost.inserts(((RecyclerView) activity.findViewById(R.id.rv)).getAdapter());
            srl.autoLoadMore();
            waitFor(() -> ends.footer.size() > 1);
            // First the dropped request, then the retry of /wall/30, which adds row c.
            assertEquals(List.of(false, true), ends.footer);
            assertEquals(3, rows());
            assertEquals(List.of("2+1"), inserts);
        }
        // A wallpaper opens in the browser screen.
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Clicking the first row must start BrowserActivity.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vxatListsRowsAndLoadMoreAppends() throws Exception {
        VxatAppFragment vxat = new VxatAppFragment(server.url("/vxat/").toString());
        SmartRefreshLayout srl = host(vxat);
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(true), ends.header);
        assertEquals(2, rows());
        // A load-more that the network drops keeps the page number; the next one asks for that page again.
        failOnce.add("/vxat/2");
        srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
        List<String> inserts = TestHost.inserts(vxat.binding.rv.getAdapter());
        srl.autoLoadMore();
        waitFor(() -> ends.footer.size() > 1);
        assertEquals(List.of(false, true), ends.footer);
        assertEquals(3, rows());
        assertEquals(List.of("2+1"), inserts);
        // MultiPageListener's refresh route reaches the same first page again.
        srl.setOnRefreshListener(new MultiPageListener(0, vxat, vxat.binding));
        srl.autoRefresh();
        waitFor(() -> ends.header.size() > 1);
        assertEquals(List.of(true, true), ends.header);
        assertEquals(2, rows());
    }

    @Test
    public void tabsComeBackWithTheirAddressAfterTheActivityIsRecreated() throws Exception {
        // The sticker address is all hidden, so the restored sticker tab ends in the failure path.
        Fragment[] tabs = {new WallFragment(server.url("/wall/").toString(), true),
                new VxatAppFragment(server.url("/vxat/").toString()), new StickerFragment("")};
        // Rows expected after the restore: the wall and vxat tabs keep their server address and
        // list two rows each, while the sticker tab lists none.
        int[] expected = {2, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = TestHost.hostAndRecreate(tabs[i]);
            assertEquals(tabs[i].getClass(), restored.getClass());
            // A new RefreshEnds is needed because the restored fragment has a new view and a new
            // layout.
            RefreshEnds restoredEnds = RefreshEnds.of(restored.requireView().findViewById(R.id.srl));
            waitFor(() -> !restoredEnds.header.isEmpty());
            // expected > 0 doubles as the expected success flag: true where rows arrive, false for
            // the sticker tab.
            assertEquals(List.of(expected[i] > 0), restoredEnds.header);
            RecyclerView rv = restored.requireView().findViewById(R.id.rv);
            assertEquals(expected[i], rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void hlxListsRowsAndItsLoadMoreAddressFails() throws Exception {
        HlxAppFragment hlx = new HlxAppFragment(server.url("/hlx").toString());
        SmartRefreshLayout srl = host(hlx);
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(true), ends.header);
        assertEquals(2, rows());
        // Through MultiPageListener's load-more route: the page number goes in front of the hidden address.
        srl.setOnLoadMoreListener(new MultiPageListener(2, hlx, hlx.binding));
        srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
        assertEquals(2, rows());

        // host() replaces activity and ends, so the checks below read only the HlxSqAppFragment
        // host.
        host(new HlxSqAppFragment(server.url("/hlx").toString()));
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(true), ends.header);
        assertEquals(2, rows());
    }

    @Test
    public void stickerLoadMoreRouteEndsInTheFailurePath() throws Exception {
        StickerFragment sticker = new StickerFragment("");
        SmartRefreshLayout srl = host(sticker);
        waitFor(() -> !ends.header.isEmpty());
        // StickerListener is set after the first refresh, so the footer end recorded comes from
        // its route.
        srl.setOnLoadMoreListener(new StickerListener(sticker, sticker.binding));
        srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
    }

    @Test
    public void hcWallRendersThePageItsWebViewLoads() throws Exception {
        HcWallFragment hcWall = new HcWallFragment("k");
        SmartRefreshLayout srl = host(hcWall);
        // webView is private, so it is read through reflection.
        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        HtmlWebView webView = (HtmlWebView) field.get(hcWall);
        // Each page the web view loads then finishes, and the fragment's script asks for its HTML.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> srl.getState() == RefreshState.Refreshing);
        // The loaded address is the keyword with page 1 appended: "k" + 1 gives "k1".
        assertEquals("k1", shadowOf(webView).getLastLoadedUrl());
        // An empty page is the failure path; a page with content lists its pieces.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(false), ends.header);
        srl.autoRefresh();
        waitFor(() -> srl.getState() == RefreshState.Refreshing);
        // "ab" yields two rows and a successful header end, recorded after the earlier false.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ab\"");
        waitFor(() -> ends.header.size() > 1);
        assertEquals(List.of(false, true), ends.header);
        assertEquals(2, rows());
    }
}
