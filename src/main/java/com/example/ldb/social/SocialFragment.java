/*
 * Builds the Social tab. TabSwitcher gets the child fragment manager, the three tab view ids and
 * three WorkCircleFragments built with 1, 2 and 3, in matching order. Two more views open
 * PostTextPictureForunactivity with a "type" extra: "1" for pictures, "0" for video.
 */
package com.example.ldb.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.ldb.R;
import com.example.ldb.view.TabSwitcher;

/**
 * The Social tab: 劳动圈 / 学校圈 / 视频圈 (WorkCircleFragment 1, 2, 3) and the entries to post
 * pictures ("1") or a video ("0").
 */
public class SocialFragment extends Fragment {

    /**
     * The layout id given to the Fragment constructor is inflated by the default onCreateView.
     */
    public SocialFragment() {
        super(R.layout.layout_fragment_social);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The child manager is used because these fragments are nested inside this one.
        new TabSwitcher(getChildFragmentManager(), view, R.id.fl_social_content,
                new int[]{R.id.tv_social_work, R.id.tv_social_school, R.id.tv_social_video},
                new WorkCircleFragment(1), new WorkCircleFragment(2), new WorkCircleFragment(3));
        view.findViewById(R.id.tv_social_post_picture).setOnClickListener(v -> post("1"));
        view.findViewById(R.id.tv_social_post_video).setOnClickListener(v -> post("0"));
    }

    /**
     * type is the only extra sent; the posting screen decides the form from it.
     */
    private void post(String type) {
        startActivity(new Intent(getActivity(), PostTextPictureForunactivity.class).putExtra("type", type));
    }
}
