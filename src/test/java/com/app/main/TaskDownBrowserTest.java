/*
 * Covers three screens with one MockWebServer. Its dispatcher answers /file.bin as a slow
 * 204800-byte file with byte-range support, and every other path with a small HTML page titled
 * Local Page. The unlock test stores a code in FirstActivity.config and checks that TaskActivity
 * writes the unlock file and finishes only when the typed code matches. The browser test follows a
 * download from the BrowserActivity page through the confirmation dialog to DownActivity, waits
 * for Aria to finish, checks the row and removes every task. FirstActivity.config is static and is
 * cleared after each test.
 */
package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.xxrjk.adapter.DownAdapter;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

/**
 * TaskActivity's code gate, the browser (page title, download dialog) and the Aria download list.
 * Hidden strings decode to "" here, so config keys and intent extra names are "".
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDownBrowserTest {

    /**
     * 200 KiB, or 204800 bytes. Both full and ranged answers are built from it, and the finished
     * file must have exactly this length.
     */
    private static final int FILE_SIZE = 200 * 1024;

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/file.bin")) {
                    // Served with byte ranges, as most file servers do.
                    String range = request.getHeader("Range");
                    // throttleBody sends 32768 bytes, then pauses 250 ms. The whole file therefore
                    // takes seven chunks, so the download is still in progress when the list first
                    // shows it.
                    MockResponse response = new MockResponse().setHeader("Content-Type", "application/octet-stream")
                            .setHeader("Accept-Ranges", "bytes").throttleBody(32 * 1024, 250, TimeUnit.MILLISECONDS);
                    // Without a Range header, or with one in another unit, the whole file is sent
                    // with status 200.
                    if (range == null || !range.startsWith("bytes=")) {
                        return response.setBody(new Buffer().write(new byte[FILE_SIZE]));
                    }
                    // For "bytes=1000-", splitting with limit -1 keeps the empty end, giving
                    // ["1000", ""]. The start is then 1000 and the end defaults to 204799.
                    String[] bounds = range.substring(6).split("-", -1);
                    int start = Integer.parseInt(bounds[0]);
                    // An end past the file is clamped to 204799, so "bytes=0-999999" is answered
                    // as bytes 0-204799.
                    int end = bounds[1].isEmpty() ? FILE_SIZE - 1 : Math.min(Integer.parseInt(bounds[1]), FILE_SIZE - 1);
                    // For the example above this sends 206 with Content-Range "bytes
                    // 1000-204799/204800" and a body of end - start + 1 = 203800 bytes.
                    return response.setResponseCode(206).setHeader("Content-Range", "bytes " + start + "-" + end + "/" + FILE_SIZE)
                            .setBody(new Buffer().write(new byte[end - start + 1]));
                }
                // Every other path, including /page, gets this same page; its title is the text
                // the browser test expects.
                return new MockResponse().setHeader("Content-Type", "text/html")
                        .setBody("<html><head><title>Local Page</title></head><body>hi</body></html>");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        // config is static, so the code stored by the unlock test would otherwise stay for later
        // tests.
        FirstActivity.config.clear();
        server.shutdown();
    }

    @Test
    public void taskActivityWritesTheUnlockFileOnlyForTheRightCode() {
        // The code the screen compares against is stored under the "" key.
        FirstActivity.config.put("", "4321");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // saveConfig writes getFilesDir() + "" + config.get(""), as the hidden strings decode here.
        File unlock = new File(activity.getFilesDir() + "4321");
        // Deleted before the checks so the file can exist only if this test writes it.
        unlock.delete();

        // An empty code and a wrong code must both leave the file absent and the screen open. Only
        // the matching code writes it and finishes.
        activity.binding.searchEdit.setText("");
        activity.binding.button1.performClick();
        assertFalse(unlock.exists());
        assertFalse(activity.isFinishing());

        activity.binding.searchEdit.setText("1234");
        activity.binding.button1.performClick();
        assertFalse(unlock.exists());
        assertFalse(activity.isFinishing());

        activity.binding.searchEdit.setText("4321");
        activity.binding.button1.performClick();
        assertTrue(unlock.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browserShowsTitleAndQueuesADownloadThatDownActivityListsAndClears() throws Exception {
        String pageUrl = "http://127.0.0.1:" + server.getPort() + "/page";
        // The page address goes in the "" extra, the name the browser reads it from here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("", pageUrl);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        WebView webView = browser.agentWeb.getWebCreator().getWebView();
        ShadowWebView shadowWebView = shadowOf(webView);
        // The browser must load exactly the address it was given.
        assertEquals(pageUrl, shadowWebView.getLastLoadedUrl());
        // Robolectric's WebView has no engine, so the test plays it: it fetches the page the WebView was
        // asked to load and reports its <title> to the screen's chrome client.
        String html;
        try (InputStream in = new URL(shadowWebView.getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // indexOf("<title>") + 7 skips the seven characters of the tag, so the substring is Local
        // Page.
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
        assertEquals("Local Page", browser.binding.title.getText().toString());

        // The page offers a file: the WebView hands it to the download listener, which opens the dialog.
        String fileUrl = "http://127.0.0.1:" + server.getPort() + "/file.bin";
        // Aria checks the free space where it saves; Robolectric reports none unless told.
        ShadowStatFs.registerStats(new File(util.ViewUtils.getDownloadDir()), 100000, 100000, 100000);
        // Called with the file address, a user agent, a content disposition naming file.bin, the
        // MIME type and FILE_SIZE as the content length.
        shadowWebView.getDownloadListener().onDownloadStart(fileUrl, "test", "attachment; filename=\"file.bin\"", "application/octet-stream", FILE_SIZE);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms. The dialog must then close, and the browser must start
        // DownActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(DownActivity.class.getName(), next.getComponent().getClassName());
        // DownActivity is built from the very intent the browser started, so whatever extras it
        // carries reach the list screen.
        DownActivity down = Robolectric.buildActivity(DownActivity.class, next).setup().get();
        RecyclerView rv = down.binding.rv;
        DownAdapter adapter = (DownAdapter) rv.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The download must still be running when the list first shows it; the throttled server
        // keeps it so.
        assertTrue(adapter.data.get(0).getState() != IEntity.STATE_COMPLETE);
        // An array so the anonymous observer can change the count.
        int[] rowUpdates = {0};
        // Registered after setup, so only row changes made while the download runs are counted.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                rowUpdates[0]++;
            }
        });

        // Aria downloads on its own threads (the server sends slowly) and reports on the main looper to
        // DownActivity through the committed DownActivity$$DownloadListenerProxy, which updates the row.
        long end = System.currentTimeMillis() + 20000;
        // Polls for at most 20 s of real time, running the main looper every 50 ms.
        while (System.currentTimeMillis() < end && adapter.data.get(0).getState() != IEntity.STATE_COMPLETE) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The state flips on Aria's thread before its completion callback reaches the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        AbsEntity entity = adapter.data.get(0);
        assertTrue(rowUpdates[0] > 0);
        assertEquals(fileUrl, entity.getKey());
        assertEquals(IEntity.STATE_COMPLETE, entity.getState());
        File file = new File(((DownloadEntity) entity).getFilePath());
        // The file on disk must hold all 204800 bytes, whether they were served whole or in
        // ranges.
        assertEquals(FILE_SIZE, file.length());

        // Robolectric does not lay views out on its own. Measuring and laying out at 1080 by 1920
        // creates the view holders, so position 0 can be found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        BaseAdapter.BindingHolder holder = (BaseAdapter.BindingHolder) rv.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        // The row's holder carries its ItemDownBinding, from which the file name, state text and
        // progress are read.
        ItemDownBinding row = (ItemDownBinding) holder.binding;
        assertEquals(file.getName(), row.name.getText().toString());
        // A finished row shows the text complete and a progress of 100.
        assertEquals("complete", row.state.getText().toString());
        assertEquals(100, row.progress.getProgress());

        // "Remove all" is the first entry of the switch list.
        RecyclerView switchRv = down.binding.switchRv;
        // The switch list needs the same manual layout before its first row can be clicked.
        switchRv.measure(0, 0);
        switchRv.layout(0, 0, 1080, 1920);
        switchRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItemCount());
        // Clicking that entry must empty both the adapter and Aria's task list. A null task list
        // is accepted as empty.
        assertTrue(Aria.download(down).getTotalTaskList() == null || Aria.download(down).getTotalTaskList().isEmpty());
    }
}
