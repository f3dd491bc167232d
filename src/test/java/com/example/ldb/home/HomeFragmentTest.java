/*
 * Tests the home tab against the server AppTest starts. It checks that the five sections (banner,
 * hot points, lesson grid, message badge and policy list) fill and open their screens, that a
 * refresh reloads them, and how empty and failed answers are handled. It also covers the location
 * permission with the saved city and the guard against quick repeat taps. Each test starts from a
 * launched MainActivity with every section loaded and the launch's started screens cleared.
 */
package com.example.ldb.home;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.AppTest;
import com.example.ldb.MainActivity;
import com.example.ldb.R;
import com.example.ldb.home.bean.VideoClasshourBean;
import com.example.ldb.home.lesson.LessonDatailActivity;
import com.example.ldb.home.lesson.TeacherLessonActivity;
import com.example.ldb.home.remind.HomeRemindActivity;
import com.example.ldb.home.search.SearchActivity;
import com.example.ldb.home.task.SpecialDetailActivity;
import com.example.ldb.home.task.TaskActivity;
import com.example.ldb.home.test.EvaluaActivity;
import com.example.ldb.home.vrschool.VrSchoolActivity;
import com.example.ldb.home.zhengce.ZhengceShowActivtiy;
import com.example.ldb.study.CommunistDetailActivity;
import com.example.ldb.utils.LocationUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HomeFragmentTest extends AppTest {
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 is expected to be the home tab, the one shown at launch.
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // All five sections must be loaded before a test runs; the badge counts as loaded once it
        // is visible.
        waitFor(() -> data(R.id.rv_hotpoint) != null && data(R.id.rl_home_message) != null
                && data(R.id.rv_zhengce) != null && banner().getAdapter() != null && badge().getVisibility() == View.VISIBLE);
        // Clears the intents started during launch, so each tap's intent is the next one read.
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void sectionsFillFromTheServerAndTheirTapsOpenTheirScreens() {
        assertEquals(3, banner().getRealCount());
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder at the
        // current item gives the page on screen.
        RecyclerView pages = (RecyclerView) banner().getViewPager2().getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(banner().getCurrentItem()).itemView;
        assertEquals("劳动创造美好生活", ((TextView) page.findViewById(R.id.tv_home_banner_title)).getText().toString());
        // The banner page titled 劳动创造美好生活 should open the article with id 101.
        assertEquals("101", assertOpens(CommunistDetailActivity.class, tap(page)).getStringExtra("id"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_home_child_hotpoint).getVisibility());
        assertEquals(3, data(R.id.rv_hotpoint).size());
        // Row 1 of the hot points opens its special with the extra Id set to 2; note the key is
        // spelled Id here.
        assertEquals("2", assertOpens(SpecialDetailActivity.class, tap(R.id.rv_hotpoint, 1)).getStringExtra("Id"));

        RecyclerView lessons = activity.findViewById(R.id.rl_home_message);
        assertEquals(2, ((StaggeredGridLayoutManager) lessons.getLayoutManager()).getSpanCount());
        // Row 2 of the lesson grid opens the lesson detail with the tapped lesson, the whole list
        // of 6 and position 2.
        Intent lesson = assertOpens(LessonDatailActivity.class, tap(R.id.rl_home_message, 2));
        assertEquals("家务劳动小能手", ((VideoClasshourBean.DataBean) lesson.getSerializableExtra("videourl")).getTitle());
        assertEquals(6, ((List<?>) lesson.getSerializableExtra("allvideo")).size());
        assertEquals(2, lesson.getIntExtra("position", -1));

        // The badge shows the count from the message answer, 2 here.
        assertEquals("2", badge().getText().toString());

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_zhengce)).getAdapter().getItemCount());
        assertEquals("1302", assertOpens(CommunistDetailActivity.class, tap(R.id.rv_zhengce, 1)).getStringExtra("id"));
    }

    @Test
    public void pullToRefreshReloadsAllFiveSections() {
        // The old adapter and lists are kept so the wait can tell, by identity, that each section
        // was replaced and not just left alone.
        Object pages = banner().getAdapter();
        List<?> hot = data(R.id.rv_hotpoint), lessons = data(R.id.rl_home_message), policy = data(R.id.rv_zhengce);
        // Hiding the badge first lets the wait see the reload make it visible again.
        badge().setVisibility(View.GONE);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.srl_home_one);
        swipe.setRefreshing(true);
        home.onRefresh();
        // onRefresh clears the spinner at once, not when the answers arrive.
        assertFalse(swipe.isRefreshing());
        waitFor(() -> banner().getAdapter() != pages && data(R.id.rv_hotpoint) != hot && data(R.id.rl_home_message) != lessons
                && data(R.id.rv_zhengce) != policy && badge().getVisibility() == View.VISIBLE);
        assertEquals(3, banner().getRealCount());
        assertEquals(6, data(R.id.rl_home_message).size());
    }

    @Test
    public void emptyAnswersHideHotPointsAndBadgeAndAFailedLessonAnswerKeepsTheGrid() throws Exception {
        List<?> lessons = data(R.id.rl_home_message);
        // Only these three paths answer: empty hot points, an empty message list, and lessons with
        // code 1; the banner and policy calls get 404.
        answerOnly("/home/special", "{\"code\":0,\"data\":[]}", "/message/remind", "{\"code\":0,\"data\":[]}",
                "/home/lessons", "{\"code\":1,\"data\":[{\"title\":\"x\"}]}");
        home.onRefresh();
        waitFor(() -> data(R.id.rv_hotpoint).isEmpty() && badge().getVisibility() == View.GONE);
        // The wait ends once the hot points and badge update; the pause and idle let the lesson
        // answer arrive and be handled before the grid is checked.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_home_child_hotpoint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_hotpoint).getVisibility());
        // The hidden badge still reads 0 for the empty list.
        assertEquals("0", badge().getText().toString());
        // A code other than 0 must leave the grid's list object untouched.
        assertSame(lessons, data(R.id.rl_home_message));
    }

    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("长沙市");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void permissionResultShowsAndSavesTheCityAndDenialSavesCity20() {
        // cityName is static and would otherwise carry over from an earlier test.
        LocationUtils.cityName = null;
        // Launch asked for location permission; the first step answers that request with no
        // results, as when it is cancelled.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        // With no location, the label and saved city should read 广东 and the saved id 20.
        assertCity("广东", 20);

        // Clearing the preferences makes the next check read only what the granted case writes.
        prefs().edit().clear().commit();
        Location here = new Location(GPS_PROVIDER);
        here.setLatitude(28.2);
        here.setLongitude(112.9);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // An enabled GPS provider with a cached fix gives LocationUtils a location to geocode.
        locations.setProviderEnabled(GPS_PROVIDER, true);
        locations.setLastKnownLocation(GPS_PROVIDER, here);
        // Answered on the fragment with request code 116; a grant should give the label and saved
        // city 长沙, without the 市 the address carries, and no saved id, so the getter's -1 default.
        home.onRequestPermissionsResult(116, asked.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertCity("长沙", -1);
        // A later denial keeps 长沙 from before but saves id 20.
        home.onRequestPermissionsResult(116, asked.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertCity("长沙", 20);

        // Granted on an earlier launch: no request, the city is resolved at once.
        prefs().edit().clear().commit();
        // With permission granted at app level before a new launch, no request should be made and
        // the city should be found at once.
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertCity("长沙", -1);
    }

    @Test
    public void shortcutsOpenTheirScreensAndQuickRepeatTapsAreIgnored() {
        // Shortcut views and the screens they open, paired by index.
        int[] shortcuts = {R.id.iv_home_course_all_wechat, R.id.ll_home_child_zhengce, R.id.tv_home_guide, R.id.tv_home_vr,
                R.id.tv_home_test, R.id.tv_home_task, R.id.ll_home_course_all_search};
        Class<?>[] screens = {HomeRemindActivity.class, ZhengceShowActivtiy.class, TeacherLessonActivity.class,
                VrSchoolActivity.class, EvaluaActivity.class, TaskActivity.class, SearchActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            assertOpens(screens[i], tap(activity.findViewById(shortcuts[i])));
        }
        // This tap skips tap(), so the clock stays where the last accepted tap left it; coming 0
        // ms later, the repeat must open nothing.
        activity.findViewById(R.id.tv_home_vr).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private Banner<?, ?> banner() {
        return activity.findViewById(R.id.x_banner);
    }

    private TextView badge() {
        return activity.findViewById(R.id.tv_shop_car_count);
    }

    private List<?> data(int list) {
        // Null until the list has an adapter; otherwise the adapter's own data list, so identity
        // checks can see it replaced.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? null : ((BaseQuickAdapter<?, ?>) adapter).getData();
    }

    private Intent tap(int list, int row) {
        return tap(((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(row).itemView);
    }

    private Intent tap(View view) {
        // Moving the clock 1 s ahead keeps each tap outside the quick-repeat window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs the click's posted work before reading the next started intent, which is null when
        // nothing opened.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent assertOpens(Class<?> screen, Intent intent) {
        // Compares by class name, so a wrong screen fails with both names shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private SharedPreferences prefs() {
        // Uses the same file name as SharedPreferencesUtil, so the saved city values are read back
        // here.
        return activity.getSharedPreferences("ldb_config", Context.MODE_PRIVATE);
    }

    private void assertCity(String city, int id) {
        // Checks the header label, the saved city under locationcity and the id under
        // selectedcityId, where -1 means none was saved.
        assertEquals(city, ((TextView) activity.findViewById(R.id.tv_address_name_one)).getText().toString());
        assertEquals(city, prefs().getString("locationcity", null));
        assertEquals(id, prefs().getInt("selectedcityId", -1));
    }
}
