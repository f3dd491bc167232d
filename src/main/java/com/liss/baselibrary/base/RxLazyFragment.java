/*
 * Base for tab fragments. onCreateView inflates getLayoutResId without attaching it, binds views,
 * calls finishCreateView and optionally registers on EventBus; onDestroyView emits DESTROY_VIEW
 * and then undoes the registration and the binding. lazyLoad runs from onResume when the fragment
 * is visible and from onHiddenChanged when it is shown again, which suits a host that adds each
 * fragment once and then shows or hides it.
 */
package com.liss.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.liss.baselibrary.utils.EventMessage;
import com.liss.baselibrary.widget.StatusLayoutManager;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subjects.BehaviorSubject;

/**
 * Base of the tab fragments. lazyLoad runs each time the fragment is shown once its view exists
 * (resumed while not hidden, or shown again with show/hide).
 */
public abstract class RxLazyFragment extends Fragment {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;
    private StatusLayoutManager statusLayoutManager;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is skipped on resume; when the activity resumes with three added tabs, only
        // the shown one reloads.
        if (!isHidden()) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive before the view exists, so lazyLoad runs only once views are
        // bound.
        if (!hidden && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Emitted before unbind, so subscriptions stop before the bound views are cleared.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    protected void lazyLoad() {
    }

    protected boolean isRegisterEvent() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        onEventBus(event);
    }

    public void onEventBus(EventMessage event) {
    }

    /** Ends the subscription when the fragment's view is destroyed (its bound views are cleared then). */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW);
    }

    public Context getApplicationContext() {
        // Needs the fragment attached, since getActivity is null otherwise.
        return getActivity().getApplicationContext();
    }

    public void setStatusView(View view) {
        statusLayoutManager = new StatusLayoutManager(view);
    }

    public StatusLayoutManager getStatusLayoutManager() {
        return statusLayoutManager;
    }

    /** The progress dialog belongs to the hosting screen. */
    public void hideProgressBar() {
        // Does nothing when the host is not an RxBaseActivity.
        if (getActivity() instanceof RxBaseActivity) {
            ((RxBaseActivity) getActivity()).hideProgressBar();
        }
    }
}
