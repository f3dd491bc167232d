package com.example.ldb;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.ldb.home.HomeFragment;
import com.example.ldb.social.SocialFragment;
import com.example.ldb.study.StudyFragment;

/**
 * The launcher: three tabs, Home, Study and Social. Each tab's fragment is added once and then
 * shown or hidden, so it keeps its view and lists.
 */
public class MainActivity extends AppCompatActivity {
    private final Fragment[] tabs = {new HomeFragment(), new StudyFragment(), new SocialFragment()};
    private final int[] tabIds = {R.id.tv_main_home, R.id.tv_main_study, R.id.tv_main_social};
    private Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < tabs.length; i++) {
            Fragment tab = tabs[i];
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(tabs[0]);
    }

    private void showTab(Fragment tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (tab.isAdded()) {
            transaction.show(tab);
        } else {
            transaction.add(R.id.fl_main_content, tab);
        }
        transaction.commitNow();
        shown = tab;
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabIds[i]).setSelected(tabs[i] == tab);
        }
    }
}
