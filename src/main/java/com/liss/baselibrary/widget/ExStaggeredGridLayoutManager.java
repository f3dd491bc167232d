/*
 * Staggered grid with spanCount columns when vertical or rows when horizontal, adding no behaviour
 * of its own.
 */
package com.liss.baselibrary.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
