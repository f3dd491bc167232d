package com.example.ldb.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A row of tabs over one container: each tab's fragment is added once and then shown or hidden, so
 * it keeps its view and lists. The chosen tab is marked selected; the first is shown at once.
 */
public class TabSwitcher {
    private final FragmentManager manager;
    private final View root;
    private final int containerId;
    private final int[] tabIds;
    private final Fragment[] pages;

    public TabSwitcher(FragmentManager manager, View root, int containerId, int[] tabIds, Fragment... pages) {
        this.manager = manager;
        this.root = root;
        this.containerId = containerId;
        this.tabIds = tabIds;
        this.pages = pages;
        for (int i = 0; i < tabIds.length; i++) {
            int index = i;
            root.findViewById(tabIds[i]).setOnClickListener(v -> show(index));
        }
        show(0);
    }

    private void show(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            root.findViewById(tabIds[i]).setSelected(i == index);
            if (i != index && pages[i].isAdded()) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(containerId, pages[index]);
        }
        transaction.commitNow();
    }
}
