package com.example.ldb.home.test;

import com.example.ldb.view.SimpleScreenActivity;

/**
 * 智能测评中心
 */
public class EvaluaActivity extends SimpleScreenActivity {
}
