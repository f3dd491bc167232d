/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the load-more view a screen
 * hands its adapter. The adapter stand-in shows no footer row (paging is done by
 * SmartRefreshLayout), so a subclass needs to provide nothing.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}
