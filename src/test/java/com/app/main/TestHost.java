/*
 * Helpers shared by the list tests. host and hostAndRecreate place a fragment in
 * android.R.id.content of a bare AppCompatActivity, inserts records adapter insert ranges, and
 * waitFor runs Robolectric's paused main looper while background threads work. Tests host a
 * fragment, attach their listeners, then call waitFor before asserting.
 */
package com.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared by the list tests: a fragment hosted alone, and a wait that lets the main looper run. */
final class TestHost {
    private TestHost() {
    }

    /** Shows the fragment alone in a plain activity, as a tab's pager would. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Hosts the fragment, then recreates the host as the system does after a rotation; returns the fragment it restored. */
    static Fragment hostAndRecreate(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // recreate saves state, destroys the activity and builds a new one. The fragment manager
        // restores the fragment from saved state, so the fragment returned below is a new
        // instance, not the one passed in.
        controller.recreate();
        return controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** Records each range the adapter reports as inserted, as "start+count". */
    static List<String> inserts(RecyclerView.Adapter<?> adapter) {
        List<String> ranges = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // An insert of one row after two existing ones is recorded as "2+1".
                ranges.add(start + "+" + count);
            }
        });
        return ranges;
    }

    /** Runs the main looper until done holds (five seconds at most), then two seconds more. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time and advances the looper clock by 100 ms. The
        // closing 2 s also runs tasks posted with delays of up to two seconds, so state settles
        // before the caller asserts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
