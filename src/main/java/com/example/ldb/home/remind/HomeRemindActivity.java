package com.example.ldb.home.remind;

import com.example.ldb.view.SimpleScreenActivity;

/**
 * 消息提醒
 */
public class HomeRemindActivity extends SimpleScreenActivity {
}
