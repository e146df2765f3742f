package com.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.xxrjk.adapter.ViewPager2Adapter;
import com.app.xxrjk.fragment.MusicOneFragment;
import com.app.xxrjk.listener.SongClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * SearchActivity: a keyword and a type picked in the switch panel open the tabs. Hidden strings are "" at run
 * time, so every branch of the type switch matches and the music list's hidden address fails; a chosen song's
 * address comes from its row, so a local server answers it and the song plays in the play sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url(...) then builds addresses with
        // that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls done at most 300 times. Each round sleeps 10 ms of real time so network threads can
     * progress, then advances the main looper's clock by 100 ms, running posted and delayed tasks.
     * On timeout (about 3 s real, 30 s of looper time) it returns without failing, so the
     * assertions after it report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Returns the activity after the type row at adapter position 0 has been clicked. That row
     * exists only once the idle after the switch click has laid the panel out; otherwise
     * findViewHolderForAdapterPosition returns null and the click throws a NullPointerException.
     */
    private SearchActivity search(String keyword) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.binding.searchEdit.setText(keyword);
        // The switch button opens the type panel; a picked row searches.
        activity.binding.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
        activity.binding.switchRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void keywordAndTypeOpenTheTabs() {
        SearchActivity activity = search("k");
        assertEquals(View.VISIBLE, activity.binding.tabs.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.viewpager.getVisibility());
        int pages = activity.binding.viewpager.getAdapter().getItemCount();
        assertTrue(pages > 0);
        assertEquals(pages, activity.binding.tabs.getTabCount());
        // Non-null agentWeb and binding show that the search has created both the web tab and the
        // music tab.
        assertNotNull(activity.sniffWebFragment.agentWeb);
        assertNotNull(activity.musicOneFragment.binding);
    }

    @Test
    public void backOnTheWebTabGoesBackOnePage() {
        SearchActivity activity = search("k");
        WebView web = activity.sniffWebFragment.agentWeb.getWebCreator().getWebView();
        for (String page : new String[]{"/a", "/b", "/c"}) {
            // pushEntryToHistory fills the shadow's back-forward list without loading anything, so
            // no request reaches the server, and /c becomes the current page.
            shadowOf(web).pushEntryToHistory(server.url(page).toString());
        }
        activity.onBackPressed();
        // One back press must move the web view from /c to /b and leave the activity open instead
        // of finishing it.
        assertEquals(server.url("/b").toString(), web.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void musicTabReleasesItsPlayerWithItsView() {
        // Hosted alone, outside the pager, so removing it tears its view down directly.
        MusicOneFragment music = new MusicOneFragment("k");
        AppCompatActivity host = TestHost.host(music);
        // Taken before the removal so the same player instance is checked afterwards.
        MediaPlayer player = music.mediaPlayer;
        host.getSupportFragmentManager().beginTransaction().remove(music).commitNow();
        // END is the state a MediaPlayer enters after release(), so the fragment must release its
        // player when it is removed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void musicListEndsInTheFailurePathAndAChosenSongPlays() throws Exception {
        SearchActivity activity = search("k");
        MusicOneFragment music = activity.musicOneFragment;
        // Attached before the tab is shown so the refresh started on first display is recorded.
        RefreshEnds ends = RefreshEnds.of(music.binding.srl);
        // Shown for the first time, the tab starts its refresh (lazyLoad).
        ViewPager2Adapter pages = (ViewPager2Adapter) activity.binding.viewpager.getAdapter();
        // Relies on createFragment returning the adapter's stored instance, so the identity check
        // finds the music tab's index.
        for (int i = 0; i < pages.getItemCount(); i++) {
            if (pages.createFragment(i) == music) {
                activity.binding.viewpager.setCurrentItem(i, false);
            }
        }
        // A single false means the list request failed, and the null adapter means no rows were
        // bound.
        waitFor(() -> !ends.header.isEmpty());
        assertEquals(List.of(false), ends.header);
        assertNull(music.binding.rv.getAdapter());

        String songUrl = server.url("/song.mp3").toString();
        // ShadowMediaPlayer prepares only data sources it has been told about. Registering the
        // song address with a 5000 ms duration and no preparation delay lets playback start and
        // sets the seek bar range checked at the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(songUrl), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Map<String, String> body = new HashMap<>();
        // The detail response maps the key from stringDecrypt("", 91) to the song address. The
        // same key in the row map holds the detail address, so the click requests /detail and then
        // plays /song.mp3.
        body.put(MusicOneFragment.stringDecrypt("", 91), songUrl);
        server.enqueue(new MockResponse().setBody(new Gson().toJson(body)));
        HashMap<String, Object> song = new HashMap<>();
        song.put(MusicOneFragment.stringDecrypt("", 91), server.url("/detail").toString());
        // onItemClick is called directly with position 0 and the row map, as if that row had been
        // tapped; the list itself has no adapter.
        new SongClickListener(music).onItemClick(music.binding.rv, 0, song);
        waitFor(() -> music.mediaPlayer.isPlaying());

        // takeRequest returns the first request the server received, which must be the detail
        // lookup.
        assertEquals("/detail", server.takeRequest().getPath());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        assertTrue(music.mediaPlayer.isPlaying());
        // A value of 5000 ties the seek bar's maximum to the registered duration.
        assertEquals(5000f, music.seekBar.getValueTo(), 0f);
    }
}
