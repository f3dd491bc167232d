/*
 * Checks three behaviours of the base library through minimal subclasses that inflate
 * base_status_empty. RxBaseActivity subscribes to the default EventBus only when isRegisterEvent
 * says so, and stops at destroy. RxLazyFragment calls lazyLoad when it is added and again when it
 * is shown after being hidden. bindToLifecycle ends a subscription at destroy. screen() builds
 * each activity with its register flag and theme set before the lifecycle runs.
 */
package com.liss.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.example.ldb.R;
import com.liss.baselibrary.base.RxBaseActivity;
import com.liss.baselibrary.base.RxLazyFragment;
import com.liss.baselibrary.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * Records the action of each EventMessage it receives, in order. Its register flag decides
     * what isRegisterEvent returns.
     */
    public static class Screen extends RxBaseActivity {
        boolean register;
        final List<String> events = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.base_status_empty;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
        }

        @Override
        protected boolean isRegisterEvent() {
            return register;
        }

        @Override
        public void onEventBus(EventMessage event) {
            events.add(event.getAction());
        }
    }

    /**
     * Counts lazyLoad calls.
     */
    public static class Tab extends RxLazyFragment {
        int loads;

        @Override
        public int getLayoutResId() {
            return R.layout.base_status_empty;
        }

        @Override
        public void finishCreateView(Bundle state) {
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    /**
     * The register flag and theme go on the unstarted activity, so whatever the base class reads
     * while setup() drives the lifecycle sees them.
     */
    private static ActivityController<Screen> screen(boolean register) {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        controller.get().register = register;
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup();
    }

    @Test
    public void eventsReachOnlyRegisteredScreensUntilDestroyed() {
        ActivityController<Screen> registered = screen(true);
        Screen silent = screen(false).get();
        // "A" reaches only the registered screen. "B", posted after it is destroyed, reaches no
        // one, so the list holds just "A".
        EventBus.getDefault().post(new EventMessage<>("A"));
        registered.destroy();
        EventBus.getDefault().post(new EventMessage<>("B"));
        assertEquals(List.of("A"), registered.get().events);
        assertTrue(silent.events.isEmpty());
    }

    @Test
    public void lazyLoadRunsWhenTheFragmentIsShown() {
        Screen host = screen(false).get();
        Tab tab = new Tab();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Adding the fragment visibly gives one load. Hiding it and showing it again gives the
        // second.
        assertEquals(1, tab.loads);
        host.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        assertEquals(2, tab.loads);
    }

    @Test
    public void aBoundSubscriptionStopsAtDestroy() {
        ActivityController<Screen> controller = screen(false);
        PublishSubject<String> source = PublishSubject.create();
        List<String> got = new ArrayList<>();
        source.compose(controller.get().<String>bindToLifecycle()).subscribe(got::add);
        source.onNext("before");
        controller.destroy();
        source.onNext("after");
        assertEquals(List.of("before"), got);
        // No observers remain, so destroy unsubscribed the chain rather than merely filtering
        // later items.
        assertFalse(source.hasObservers());
    }
}
