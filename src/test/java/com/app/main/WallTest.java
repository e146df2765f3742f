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

    private RefreshEnds ends;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/wall/0": return new MockResponse().setBody("{\"\":{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}}");
                    case "/wall/30": return new MockResponse().setBody("{\"\":{\"\":[{\"\":\"c\"}]}}");
                    case "/vxat/1": return new MockResponse().setBody("xy");
                    case "/vxat/2": return new MockResponse().setBody("z");
                    case "/hlx": return new MockResponse().setBody("{\"\":[{\"\":1700000000000},{\"\":1700000000001}]}");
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

    private SmartRefreshLayout host(Fragment fragment) {
        activity = TestHost.host(fragment);
        SmartRefreshLayout srl = activity.findViewById(R.id.srl);
        ends = RefreshEnds.of(srl);
        return srl;
    }

    private int rows() {
        RecyclerView rv = activity.findViewById(R.id.rv);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void hiddenAddressesEndInTheFailurePath() throws Exception {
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
        for (boolean twoColumn : new boolean[]{false, true}) {
            SmartRefreshLayout srl = host(new WallFragment(server.url("/wall/").toString(), twoColumn));
            waitFor(() -> !ends.header.isEmpty());
            assertEquals(List.of(true), ends.header);
            assertEquals(2, rows());
            srl.autoLoadMore();
            waitFor(() -> !ends.footer.isEmpty());
            assertEquals(List.of(true), ends.footer);
            assertEquals(3, rows());
        }
        // A wallpaper opens in the browser screen.
        RecyclerView rv = activity.findViewById(R.id.rv);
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
        srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(true), ends.footer);
        assertEquals(3, rows());
        // MultiPageListener's refresh route reaches the same first page again.
        srl.setOnRefreshListener(new MultiPageListener(0, vxat, vxat.binding));
        srl.autoRefresh();
        waitFor(() -> ends.header.size() > 1);
        assertEquals(List.of(true, true), ends.header);
        assertEquals(2, rows());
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
        srl.setOnLoadMoreListener(new StickerListener(sticker, sticker.binding));
        srl.autoLoadMore();
        waitFor(() -> !ends.footer.isEmpty());
        assertEquals(List.of(false), ends.footer);
    }

    @Test
    public void hcWallRendersThePageItsWebViewLoads() throws Exception {
        HcWallFragment hcWall = new HcWallFragment("k");
        SmartRefreshLayout srl = host(hcWall);
        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        HtmlWebView webView = (HtmlWebView) field.get(hcWall);
        // Each page the web view loads then finishes, and the fragment's script asks for its HTML.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        waitFor(() -> srl.getState() == RefreshState.Refreshing);
        assertEquals("k1", shadowOf(webView).getLastLoadedUrl());
        // An empty page is the failure path; a page with content lists its pieces.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(false), ends.header);
        srl.autoRefresh();
        waitFor(() -> srl.getState() == RefreshState.Refreshing);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ab\"");
        waitFor(() -> ends.header.size() > 1);
        assertEquals(List.of(false, true), ends.header);
        assertEquals(2, rows());
    }
}
