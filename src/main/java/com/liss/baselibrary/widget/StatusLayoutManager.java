package com.liss.baselibrary.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.ldb.R;

/**
 * Swaps the registered content view with a "no data" view in the same parent, at the same index,
 * with the same layout params.
 */
public class StatusLayoutManager {

    private final View contentView;
    private View emptyView;

    public StatusLayoutManager(View contentView) {
        this.contentView = contentView;
    }

    public void showEmptyLayout() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(contentView.getContext()).inflate(R.layout.base_status_empty, null);
        }
        replace(contentView, emptyView);
    }

    public void showSuccessLayout() {
        if (emptyView != null) {
            replace(emptyView, contentView);
        }
    }

    /** Does nothing when {@code shown} is not attached, i.e. {@code other} is already shown. */
    private static void replace(View shown, View other) {
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(shown);
        parent.removeViewAt(index);
        parent.addView(other, index, shown.getLayoutParams());
    }
}
