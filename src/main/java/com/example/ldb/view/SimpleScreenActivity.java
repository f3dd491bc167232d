package com.example.ldb.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ldb.R;

/**
 * The plain screen of a feature the app only opens: a title bar with back and the screen's label,
 * and what its caller hands over.
 */
public class SimpleScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_simple_screen);
        findViewById(R.id.iv_simple_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_simple_title)).setText(getTitle());
        ((TextView) findViewById(R.id.tv_simple_content)).setText(getContent());
    }

    /** What the caller handed over; nothing by default. */
    protected CharSequence getContent() {
        return null;
    }
}
