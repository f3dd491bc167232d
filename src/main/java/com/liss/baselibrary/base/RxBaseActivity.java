/*
 * Gives each screen a fixed onCreate order: keep the context, inflate getLayoutId, bind views,
 * register on EventBus when isRegisterEvent is true, then call initViews. On destroy it emits
 * DESTROY, which ends subscriptions wrapped by bindToLifecycle, and then unregisters. It also
 * keeps one lazily made progress dialog and an optional StatusLayoutManager for subclasses.
 */
package com.liss.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.ldb.R;
import com.liss.baselibrary.utils.EventMessage;
import com.liss.baselibrary.widget.StatusLayoutManager;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subjects.BehaviorSubject;

/**
 * Base of every screen: sets the layout, binds the views, runs initViews, and optionally receives
 * EventMessages on the main thread.
 */
public abstract class RxBaseActivity extends AppCompatActivity {

    protected Context mContext;

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private StatusLayoutManager statusLayoutManager;
    private ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // ButterKnife needs the views from setContentView, and initViews can rely on the bound
        // fields.
        ButterKnife.bind(this);
        // isRegisterEvent must give the same answer here and in onDestroy so that registering and
        // unregistering match.
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Override to return true to receive EventMessages through onEventBus.
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        onEventBus(event);
    }

    public void onEventBus(EventMessage event) {
    }

    /** Ends the subscription when this screen is destroyed. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    public void setStatusView(View view) {
        statusLayoutManager = new StatusLayoutManager(view);
    }

    public StatusLayoutManager getStatusLayoutManager() {
        // Null until setStatusView has been called.
        return statusLayoutManager;
    }

    public void showProgressBar() {
        showProgressBar(getString(R.string.base_loading));
    }

    public void showProgressBar(String message) {
        // Made once and reused, so later calls only change the message; the user cannot dismiss
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressBar() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
