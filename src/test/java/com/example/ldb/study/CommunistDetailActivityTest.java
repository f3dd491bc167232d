/*
 * Drives CommunistDetailActivity under Robolectric and checks what it shows and does. Each test
 * opens the activity with an article id through open(), then uses AppTest's waitFor until the
 * asynchronous loads have landed. The tests check the title, source and read count, the article
 * HTML handed to the web view, the comment list, the collect toggle, posting a comment through the
 * pop-up dialog, and full-screen video through the web chrome client. Row lookups reuse
 * RealTimeFragmentTest's row and text helpers. Article "101" has comments and "102" has none.
 */
package com.example.ldb.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.EditText;

import com.example.ldb.AppTest;
import com.example.ldb.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicInteger;

public class CommunistDetailActivityTest extends AppTest {

    /**
     * Passes the article id as the "id" extra, and setup() takes the activity through create,
     * start, resume and visible. It returns at once, before the data arrives, so every caller
     * waits before asserting.
     */
    private static CommunistDetailActivity open(String id) {
        return Robolectric.buildActivity(CommunistDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void showsFieldsFullWidthBodyAndComments() {
        CommunistDetailActivity a = open("101");
        ShadowWebView web = shadowOf(a.BridgeWebView);
        // Waits for both the loaded HTML and the comment adapter, because the assertions below
        // read both.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null && a.recyclerViewnewconmments.getAdapter() != null);
        assertEquals("劳动创造美好生活", a.textViewInfomationTextview.getText().toString());
        assertEquals("劳动报", a.tvSource.getText().toString());
        assertEquals("阅读：13", a.tvReadNum.getText().toString());
        assertEquals("file:///android_asset/", web.getLastLoadDataWithBaseURL().baseUrl);
        // Parses the exact markup given to loadDataWithBaseURL, so the checks see the body as
        // rewritten by the activity: the blue.png image is stretched to full width, smile.gif
        // keeps no style, and the video gets width 100%.
        Document body = Jsoup.parse(web.getLastLoadDataWithBaseURL().data);
        assertEquals("width: 100%; height: auto;", body.selectFirst("img[src$=blue.png]").attr("style"));
        assertFalse(body.selectFirst("img[src$=smile.gif]").hasAttr("style"));
        assertEquals("100%", body.selectFirst("video").attr("width"));
        assertEquals(View.GONE, a.rvNoComment.getVisibility());
        assertEquals(2, a.recyclerViewnewconmments.getAdapter().getItemCount());
        // row() waits until position 0 is laid out; the first comment's nickname must be 小李.
        assertEquals("小李", RealTimeFragmentTest.text(RealTimeFragmentTest.row(a.recyclerViewnewconmments, 0), R.id.tv_comment_nickname));

        // A download that no installed app can open leaves the screen as it is.
        shadowOf(a.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent. So this passes only if the download listener copes with
        // that failure and does not finish the activity.
        web.getDownloadListener().onDownloadStart("blob:https://example.org/1", "", "", "video/mp4", 1);
        assertFalse(a.isFinishing());
    }

    @Test
    public void collectsCancelsAndTheStateIsFetched() {
        CommunistDetailActivity a = open("101");
        // Waits for the fetched initial state (not collected) before clicking, so each click below
        // toggles from a known state.
        waitFor(() -> icon(a) == R.mipmap.like_course_unselect);
        a.ivPostsDetailsLike.performClick();
        waitFor(() -> "收藏成功!!".equals(latestToast()) && icon(a) == R.mipmap.information_like_selected);
        a.ivPostsDetailsLike.performClick();
        waitFor(() -> "取消成功!!".equals(latestToast()) && icon(a) == R.mipmap.like_course_unselect);
        // The third click leaves the article collected. The fresh activity for the same id must
        // then show the selected icon, which proves the state is fetched rather than kept in the
        // first instance.
        a.ivPostsDetailsLike.performClick();
        waitFor(() -> icon(a) == R.mipmap.information_like_selected);

        CommunistDetailActivity again = open("101");
        waitFor(() -> icon(again) == R.mipmap.information_like_selected);
    }

    @Test
    public void aPostedCommentReplacesTheNoCommentPlaceholder() {
        CommunistDetailActivity a = open("102");
        waitFor(() -> a.rvNoComment.getVisibility() == View.VISIBLE);
        a.llPostDetailsWrite.performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        // Sending with the content field still empty must leave the dialog open.
        pop.findViewById(R.id.tv_pop_comment_send).performClick();
        waitFor(() -> true);
        assertTrue(pop.isShowing());
        ((EditText) pop.findViewById(R.id.et_pop_comment_content)).setText(" 写得好 ");
        // The padded text " 写得好 " must come back trimmed as "写得好" in the first row.
        pop.findViewById(R.id.tv_pop_comment_send).performClick();
        // The list getting an adapter marks the reloaded comments. At that point the dialog is
        // closed, the placeholder is gone and the list is shown.
        waitFor(() -> a.recyclerViewnewconmments.getAdapter() != null);
        assertFalse(pop.isShowing());
        assertEquals(View.GONE, a.rvNoComment.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerViewnewconmments.getVisibility());
        assertEquals("写得好", RealTimeFragmentTest.text(RealTimeFragmentTest.row(a.recyclerViewnewconmments, 0), R.id.tv_comment_content));
    }

    @Test
    public void pageVideoGoesFullScreenAndBack() {
        CommunistDetailActivity a = open("101");
        WebChromeClient chrome = shadowOf(a.BridgeWebView).getWebChromeClient();
        ViewGroup content = a.findViewById(android.R.id.content);
        View video = new View(a);
        AtomicInteger hidden = new AtomicInteger(), refused = new AtomicInteger();
        // The video view is wrapped in a layer that is added to android.R.id.content (its parent's
        // parent), and the web view is hidden.
        chrome.onShowCustomView(video, hidden::incrementAndGet);
        assertSame(content, video.getParent().getParent());
        assertEquals(View.GONE, a.BridgeWebView.getVisibility());
        // A second show while one is on screen is refused: its callback fires at once, so refused
        // reaches 1.
        chrome.onShowCustomView(new View(a), refused::incrementAndGet);
        assertEquals(1, refused.get());

        View layer = (View) video.getParent();
        // Hiding detaches the layer from content and the video from the layer, shows the web view
        // again, and calls the first callback exactly once.
        chrome.onHideCustomView();
        assertNull(layer.getParent());
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, a.BridgeWebView.getVisibility());
        assertEquals(1, hidden.get());
    }

    /**
     * Gives the resource id the like icon was created from. It returns 0 when there is no drawable
     * yet, so waitFor keeps polling instead of failing on null.
     */
    private static int icon(CommunistDetailActivity a) {
        return a.ivPostsDetailsLike.getDrawable() == null ? 0 : shadowOf(a.ivPostsDetailsLike.getDrawable()).getCreatedFromResId();
    }
}
