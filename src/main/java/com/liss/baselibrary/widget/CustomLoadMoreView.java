package com.liss.baselibrary.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer handed to the list adapters.
 */
public class CustomLoadMoreView extends LoadMoreView {
}
