package com.example.ldb.home.lesson;

import com.example.ldb.view.SimpleScreenActivity;

/**
 * 老师系列课
 */
public class TeacherLessonActivity extends SimpleScreenActivity {
}
