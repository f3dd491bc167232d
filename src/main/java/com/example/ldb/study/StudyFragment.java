/*
 * Builds the Study tab: TabSwitcher gets the child fragment manager, five tab view ids and five
 * RealTimeFragments. The nth id is paired with the fragment built with type "n", for the five
 * categories.
 */
package com.example.ldb.study;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.ldb.R;
import com.example.ldb.view.TabSwitcher;

/**
 * 学习: five article categories, each a RealTimeFragment of its type.
 */
public class StudyFragment extends Fragment {

    /**
     * The Fragment constructor inflates the given layout in the default onCreateView.
     */
    public StudyFragment() {
        super(R.layout.layout_fragment_study);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The id array and the fragment list must stay the same length and order; swapping one
        // side alone pairs a tab with the wrong category.
        new TabSwitcher(getChildFragmentManager(), view, R.id.fl_study_content,
                new int[]{R.id.tv_study_xinwen, R.id.tv_study_minsu, R.id.tv_study_guoxue, R.id.tv_study_nongye, R.id.tv_study_laodong},
                new RealTimeFragment("1"), new RealTimeFragment("2"), new RealTimeFragment("3"),
                new RealTimeFragment("4"), new RealTimeFragment("5"));
    }
}
