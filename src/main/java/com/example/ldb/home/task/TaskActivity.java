package com.example.ldb.home.task;

import com.example.ldb.view.SimpleScreenActivity;

/**
 * 任务列表
 */
public class TaskActivity extends SimpleScreenActivity {
}
