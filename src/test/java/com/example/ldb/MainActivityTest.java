/*
 * Launches the main screen and walks its three tabs, each time waiting for one of its lists to be
 * filled by the server.
 */
package com.example.ldb;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ldb.home.HomeFragment;
import com.example.ldb.social.SocialFragment;
import com.example.ldb.study.StudyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void launchShowsTheHomeTabFilledAndReachesTheOtherTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView policy = activity.findViewById(R.id.rv_zhengce);
        // Home is shown first, and its policy list should hold 2 rows once the server answers.
        waitFor(() -> policy.getAdapter() != null && policy.getAdapter().getItemCount() == 2);

        // Tapping a tab adds or shows its fragment; the study list should then hold 10 articles.
        activity.findViewById(R.id.tv_main_study).performClick();
        RecyclerView articles = activity.findViewById(R.id.home_realtime_ry);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 10);

        activity.findViewById(R.id.tv_main_social).performClick();
        RecyclerView posts = activity.findViewById(R.id.must_ry);
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // After the social tab is chosen, the other two are hidden but still added, not removed.
        assertTrue(tab(activity, HomeFragment.class).isHidden());
        assertTrue(tab(activity, StudyFragment.class).isHidden());
        assertTrue(tab(activity, SocialFragment.class).isVisible());
    }

    private static Fragment tab(MainActivity activity, Class<?> type) {
        // Finds an added fragment by its class; get throws when none matches.
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
