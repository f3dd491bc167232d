/*
 * Plays one lesson. It reads the VideoClasshourBean.DataBean passed under "videourl", sets the
 * screen title from it, then shows and starts the VideoView with the item's video URL.
 */
package com.example.ldb.home.lesson;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.example.ldb.R;
import com.example.ldb.home.bean.VideoClasshourBean;
import com.example.ldb.view.SimpleScreenActivity;

/**
 * Plays the lesson handed over as "videourl" and shows its title.
 */
public class LessonDatailActivity extends SimpleScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra must be present and of this type: a missing one gives null and the next line
        // throws.
        VideoClasshourBean.DataBean item = (VideoClasshourBean.DataBean) getIntent().getSerializableExtra("videourl");
        // The title is set before super.onCreate runs.
        setTitle(item.getTitle());
        super.onCreate(savedInstanceState);
        VideoView videoView = findViewById(R.id.vv_simple);
        videoView.setVisibility(View.VISIBLE);
        // Uri.parse accepts any string; a bad URL only shows up as a playback error.
        videoView.setVideoURI(Uri.parse(item.getVideoUrl()));
        // VideoView waits until it has prepared the stream before playing, so start() can be
        // called right away.
        videoView.start();
    }
}
