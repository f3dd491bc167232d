package com.example.ldb.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.ldb.R;

/**
 * The Social tab: 劳动圈 / 学校圈 / 视频圈 (WorkCircleFragment 1, 2, 3, each added once and then
 * shown or hidden) and the entries to post pictures ("1") or a video ("0").
 */
public class SocialFragment extends Fragment {
    private final Fragment[] circles = {new WorkCircleFragment(1), new WorkCircleFragment(2), new WorkCircleFragment(3)};
    private final int[] tabIds = {R.id.tv_social_work, R.id.tv_social_school, R.id.tv_social_video};
    private Fragment shown;

    public SocialFragment() {
        super(R.layout.layout_fragment_social);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (int i = 0; i < circles.length; i++) {
            Fragment circle = circles[i];
            view.findViewById(tabIds[i]).setOnClickListener(v -> showCircle(circle));
        }
        view.findViewById(R.id.tv_social_post_picture).setOnClickListener(v -> post("1"));
        view.findViewById(R.id.tv_social_post_video).setOnClickListener(v -> post("0"));
        showCircle(circles[0]);
    }

    private void showCircle(Fragment circle) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (circle.isAdded()) {
            transaction.show(circle);
        } else {
            transaction.add(R.id.fl_social_content, circle);
        }
        transaction.commitNow();
        shown = circle;
        for (int i = 0; i < circles.length; i++) {
            getView().findViewById(tabIds[i]).setSelected(circles[i] == circle);
        }
    }

    private void post(String type) {
        startActivity(new Intent(getActivity(), PostTextPictureForunactivity.class).putExtra("type", type));
    }
}
