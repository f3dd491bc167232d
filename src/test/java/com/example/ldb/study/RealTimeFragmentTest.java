/*
 * Checks RealTimeFragment's paging and the study tabs that host it. The first test puts a type "1"
 * fragment into a bare FragmentActivity. It then walks through the first page, a load-more that
 * fails, one that succeeds, the end of the list, a refresh, a row click and a recreation. Between
 * steps it idles the main looper so SmartRefreshLayout's finishing states settle. The second test
 * clicks each study tab in MainActivity and checks each tab's first id or its empty layout. The
 * static helpers row and text are shared with CommunistDetailActivityTest.
 */
package com.example.ldb.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ldb.AppTest;
import com.example.ldb.MainActivity;
import com.example.ldb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class RealTimeFragmentTest extends AppTest {

    @Test
    public void pagesAppendRefreshReplacesAndEmptyPageEndsPaging() throws Exception {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the unstarted activity so it applies when setup() creates it and the
        // fragment's views inflate under AppTheme.
        c.get().setTheme(R.style.AppTheme);
        FragmentActivity a = c.setup().get();
        RealTimeFragment f = new RealTimeFragment("1");
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The first page holds ten rows. The banner adapter is filled separately, so the test
        // waits for both.
        waitFor(() -> count(f) == 10 && f.xBannerStudy.getAdapter() != null);
        assertEquals(3, f.xBannerStudy.getAdapter().getRealCount());
        assertEquals("112人已看", text(row(f.homeRealtimeRy, 0), R.id.realtime_selectnum));
        assertEquals("2023-04-28", text(row(f.homeRealtimeRy, 1), R.id.realtime_time));
        assertEquals("央视", text(row(f.homeRealtimeRy, 2), R.id.tv_new_come_from));

        // A failed load-more leaves page 2 to the next one.
        answerOnly();
        // Only this load-more falls between answerOnly() and serveStub(), and it is the one
        // expected to fail.
        f.srlStudyOne.autoLoadMore();
        // The sleep gives the failing request real time to finish off the main thread. idleFor
        // then runs 3 s of scheduled main-looper work so the footer settles before the next load.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        serveStub();
        f.srlStudyOne.autoLoadMore();
        waitFor(() -> count(f) == 13);
        // Rows 0 to 9 are page 1, so index 10 is the first row of the next page. Id 111 there
        // shows the failed attempt did not move the page counter.
        assertEquals(111, f.laoDongInformationAdapter.getItem(10).getId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        f.srlStudyOne.autoLoadMore();
        View footer = f.srlStudyOne.getRefreshFooter().getView();
        // The footer text changes through posted work, so each poll first advances the looper by
        // 200 ms.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return text(footer, R.id.srl_classics_title).equals(a.getString(R.string.srl_footer_nothing));
        });
        // Once the list is marked as having no more data, autoLoadMore refuses to start, and the
        // count stays at 13.
        assertFalse(f.srlStudyOne.autoLoadMore());
        assertEquals(13, count(f));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A refresh replaces the list with page 1 (10 rows starting at 101) instead of appending
        // to it.
        assertTrue(f.srlStudyOne.autoRefresh());
        waitFor(() -> count(f) == 10);
        assertEquals(101, f.laoDongInformationAdapter.getItem(0).getId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Row 1 holds id 102, which is passed as a String "id" extra to the detail activity.
        row(f.homeRealtimeRy, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunistDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));

        // After recreation the fragment manager hands back the restored fragment, which must again
        // load a first page starting at 101.
        c.recreate();
        RealTimeFragment restored = (RealTimeFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> count(restored) == 10);
        assertEquals(101, restored.laoDongInformationAdapter.getItem(0).getId());
    }

    @Test
    public void eachStudyTabListsItsOwnTypeAndAnEmptyTypeShowsTheEmptyLayout() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_main_study).performClick();
        int[] tabs = {R.id.tv_study_xinwen, R.id.tv_study_minsu, R.id.tv_study_guoxue, R.id.tv_study_nongye, R.id.tv_study_laodong};
        // The expected first id for each tab, in click order. 0 marks the tab expected to be
        // empty.
        int[] first = {101, 201, 301, 0, 501};
        StudyFragment study = (StudyFragment) a.getSupportFragmentManager().getFragments().stream().filter(StudyFragment.class::isInstance).findFirst().get();
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            // skip(i) assumes the child fragment list holds one RealTimeFragment per tab, in tab
            // order.
            RealTimeFragment f = (RealTimeFragment) study.getChildFragmentManager().getFragments().stream().filter(RealTimeFragment.class::isInstance).skip(i).findFirst().get();
            if (first[i] == 0) {
                // An empty type swaps in the base_status_empty layout, detaches the refresh layout
                // and leaves the adapter with 0 items.
                waitFor(() -> f.getView().findViewById(R.id.base_status_empty) != null);
                assertNull(f.srlStudyOne.getParent());
                assertEquals(0, count(f));
            } else {
                waitFor(() -> count(f) > 0);
                assertEquals(first[i], f.laoDongInformationAdapter.getItem(0).getId());
            }
        }
    }

    /**
     * -1 while the adapter is unset, so "0 rows loaded" differs from "not loaded yet". A wait for
     * count == 10 cannot match early.
     */
    private static int count(RealTimeFragment f) {
        return f.laoDongInformationAdapter == null ? -1 : f.laoDongInformationAdapter.getItemCount();
    }

    /**
     * A holder exists only after the RecyclerView has laid out that position, so this waits before
     * reading it.
     */
    static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the id names a TextView inside v; any other view would fail the cast.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
