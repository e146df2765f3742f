/*
 * Starts ShortVideoActivity and AtlasActivity from intents prepared by intent() and lets their own
 * startup requests fail. It then feeds the per-link tasks and callbacks two addresses on a local
 * MockWebServer and checks that each answer becomes one list entry holding the body length. The
 * Atlas test then fills the list by hand and checks that the download-all listener queues each
 * address with Aria and starts DownActivity. FirstActivity's static api lists are shared between
 * tests and cleared in tearDown.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.listener.DownloadAllClickListener;
import app.listener.ShortVideoFetchTask;
import app.listener.SniffRunnable;

import com.arialyy.aria.core.Aria;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ShortVideoActivity and AtlasActivity started from their intents, with a local server answering the
 * per-link requests. Every hidden key decodes to "" here, so the api entries and the intent extra sit
 * under "" and the list entries hold the last value the code puts under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // The api lists are static, so entries added by intent() would otherwise carry over into
        // the next test.
        FirstActivity.shortvideo_api.clear();
        FirstActivity.atlas_api.clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 500);
    }

    /**
     * For at most rounds rounds, sleeps 10 ms of real time, then runs everything due on the paused
     * main looper without advancing its clock. It returns without failing when the rounds run out.
     */
    private static void waitFor(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Adds one api entry mapping "" to "" to the list the chosen screen reads (atlas_api for
     * AtlasActivity, shortvideo_api otherwise). Returns an intent whose "" extra is "".
     */
    private static Intent intent(Class<?> screen) {
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "");
        (screen == AtlasActivity.class ? FirstActivity.atlas_api : FirstActivity.shortvideo_api).add(api);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", "");
    }

    /**
     * Queued responses are served in the order requests arrive, not by path, so whichever link
     * asks first gets the 5-byte body. The tests therefore compare sets rather than order.
     */
    private void enqueueLinks() {
        server.enqueue(new MockResponse().setHeader("Content-Type", "video/mp4").setBody("12345"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "video/mp4").setBody("1234567"));
    }

    /**
     * takeRequest blocks until a request arrives, so this waits for exactly two requests and
     * collects their paths as a set.
     */
    private Set<String> requestedPaths() throws InterruptedException {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            paths.add(server.takeRequest().getPath());
        }
        return paths;
    }

    /**
     * Collects the value under "" of every entry. With bodies of 5 and 7 bytes the expected set is
     * {"5", "7"}.
     */
    private static Set<Object> sizes(ArrayList<HashMap<String, Object>> list) {
        Set<Object> sizes = new HashSet<>();
        for (HashMap<String, Object> entry : list) {
            sizes.add(entry.get(""));
        }
        return sizes;
    }

    @Test
    public void shortVideoListsWhatTheServerAnswersForEachLink() throws Exception {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent(ShortVideoActivity.class)).setup().get();
        // The screen's own requests go to the hidden (empty) api address and end in their failure path.
        waitFor(() -> false, 100);
        assertEquals(0, activity.shortVideoAdapter.getItemCount());

        // What the screen runs for each link of a response: the HttpRequest branch and the FormRequest branch.
        enqueueLinks();
        // Each task is run directly on the test thread with one server address. waitFor below
        // keeps running the main looper until both entries are listed.
        new ShortVideoFetchTask(activity, server.url("/one.mp4").toString()).run();
        new SniffRunnable(0, activity, server.url("/two.mp4").toString()).run();
        waitFor(() -> activity.shortVideoAdapter.getItemCount() == 2);

        assertEquals(Set.of("/one.mp4", "/two.mp4"), requestedPaths());
        assertEquals(2, activity.shortVideoAdapter.getItemCount());
        // The entries record 5 and 7 as strings, the lengths of the two queued bodies.
        assertEquals(Set.of("5", "7"), sizes(activity.shortVideoAdapter.data));
    }

    @Test
    public void atlasListsEachLinkAndDownloadsEveryEntry() throws Exception {
        AtlasActivity activity = Robolectric.buildActivity(AtlasActivity.class, intent(AtlasActivity.class)).setup().get();
        waitFor(() -> false, 100);
        assertEquals(0, activity.listmap.size());

        // Each link goes through AtlasLinkCallback (LoadVideoTask 0) or AtlasFormLinkCallback (ShortVideoEntryTask 0).
        enqueueLinks();
        String one = server.url("/one.jpg").toString();
        String two = server.url("/two.jpg").toString();
        // loadLink takes the address together with the callback that handles its answer; the two
        // callbacks are the two routes a link can take.
        activity.loadLink(one, new AtlasLinkCallback(activity, one));
        activity.loadLink(two, new AtlasFormLinkCallback(activity, two));
        waitFor(() -> activity.listmap.size() == 2);

        assertEquals(Set.of("/one.jpg", "/two.jpg"), requestedPaths());
        assertEquals(Set.of("5", "7"), sizes(activity.listmap));

        // The download button's listener (wired when the list response arrives) queues every entry.
        activity.listmap.clear();
        for (String link : List.of(server.url("/a.jpg").toString(), server.url("/b.jpg").toString())) {
            HashMap<String, Object> entry = new HashMap<>();
            entry.put("", link);
            activity.listmap.add(entry);
        }
        // The listener is built here with 1 and the activity, then clicked on the download button.
        new DownloadAllClickListener(1, activity).onClick(activity.binding.download);

        // Aria keeps a download entity per queued address, so a non-null first entity shows each
        // entry was queued.
        assertNotNull(Aria.download(activity).getFirstDownloadEntity(server.url("/a.jpg").toString()));
        assertNotNull(Aria.download(activity).getFirstDownloadEntity(server.url("/b.jpg").toString()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity returns null if nothing was started, so the null check turns that
        // case into a failed assertion rather than an exception.
        assertTrue(next != null && DownActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
