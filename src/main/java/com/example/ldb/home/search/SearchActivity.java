package com.example.ldb.home.search;

import com.example.ldb.view.SimpleScreenActivity;

/**
 * 搜索
 */
public class SearchActivity extends SimpleScreenActivity {
}
