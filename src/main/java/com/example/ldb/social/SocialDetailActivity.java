package com.example.ldb.social;

/**
 * The detail of a picture or text post; for now the same screen as ForumDetailActivity.
 */
public class SocialDetailActivity extends ForumDetailActivity {
}
