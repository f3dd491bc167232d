package com.example.ldb.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.ldb.R;

/**
 * 学习: five article categories, each a RealTimeFragment kept alive with show/hide.
 */
public class StudyFragment extends Fragment {
    private static final int[] TABS = {R.id.tv_study_xinwen, R.id.tv_study_minsu, R.id.tv_study_guoxue, R.id.tv_study_nongye, R.id.tv_study_laodong};
    private final Fragment[] pages = new Fragment[TABS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_study, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            view.findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            getView().findViewById(TABS[i]).setSelected(i == index);
            if (i != index) {
                if (pages[i] != null) transaction.hide(pages[i]);
            } else if (pages[i] == null) {
                pages[i] = new RealTimeFragment(String.valueOf(i + 1));
                transaction.add(R.id.fl_study_content, pages[i]);
            } else {
                transaction.show(pages[i]);
            }
        }
        transaction.commitNow();
    }
}
