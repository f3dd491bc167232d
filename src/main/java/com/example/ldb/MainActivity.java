/*
 * Sets up the launcher screen and passes the fragment manager, the window's decor view, the
 * content container id, three tab view ids and three new fragments to a TabSwitcher, which no
 * field keeps.
 */
package com.example.ldb;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ldb.home.HomeFragment;
import com.example.ldb.social.SocialFragment;
import com.example.ldb.study.StudyFragment;
import com.example.ldb.view.TabSwitcher;

/**
 * The launcher: three tabs, Home, Study and Social.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so the decor view handed on below already contains
        // activity_main's views.
        setContentView(R.layout.activity_main);
        new TabSwitcher(getSupportFragmentManager(), getWindow().getDecorView(), R.id.fl_main_content,
                new int[]{R.id.tv_main_home, R.id.tv_main_study, R.id.tv_main_social},
                new HomeFragment(), new StudyFragment(), new SocialFragment());
    }
}
