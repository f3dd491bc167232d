/*
 * Robolectric tests for the social tab of MainActivity. Under SocialFragment it holds
 * WorkCircleFragments of type 1 (work), 2 (school) and 3 (video), with pages of ten posts. The
 * tests cover tab switching, load more, a reload after a post event, the empty layout, like and
 * collect toggles, which screen a post opens, and the post screen's text, picture and video
 * uploads. The helpers reach into fragment fields, drive the pull-to-refresh layout by the clock,
 * answer the picker as a device would, and poll the screen's private imageurl field to see when
 * uploads are done.
 */
package com.example.ldb.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.example.ldb.AppTest;
import com.example.ldb.MainActivity;
import com.example.ldb.R;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.social.bean.WorkCircleBean.DataBean.RecordsBean;
import com.example.ldb.utils.MyUtils;
import com.liss.baselibrary.utils.EventMessage;
import com.luck.picture.lib.config.PictureConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SocialTest extends AppTest {

    @Test
    public void feedsPageRefreshAndSwitchTabs() {
        // The nine text posts plus the two work posts already served make eleven, so the first
        // page holds ten and load more adds one.
        for (int i = 1; i <= 9; i++) {
            RetrofitHelper.getService().postPosts("", MyUtils.convertMapToBody(Map.of("content", "p" + i, "imgorvid", "2")))
                    .toBlocking().first();
        }
        MainActivity a = social();
        a.findViewById(R.id.tv_social_school).performClick();
        waitFor(() -> count(circle(a, 2)) == 2);
        assertEquals("班级大扫除", item(circle(a, 2), 0).getContent());
        a.findViewById(R.id.tv_social_video).performClick();
        waitFor(() -> count(circle(a, 3)) == 1);
        assertEquals("木工课作品展示", item(circle(a, 3), 0).getContent());
        // Switching tabs hides the other feeds instead of removing them, so circle can still find
        // them.
        assertTrue(circle(a, 1).isHidden() && circle(a, 2).isHidden());

        a.findViewById(R.id.tv_social_work).performClick();
        WorkCircleFragment work = circle(a, 1);
        waitFor(() -> count(work) == 10);
        // The feed is newest first, so the last post made is at the top.
        assertEquals("p9", item(work, 0).getContent());
        pull(work, false);
        waitFor(() -> count(work) == 11);
        // Position 10 holds the one post that did not fit on page one.
        assertEquals("学校菜园丰收啦", item(work, 10).getContent());

        // A post reloads each feed's own first page.
        RecordsBean school = item(circle(a, 2), 0);
        RetrofitHelper.getService().postPosts("", MyUtils.convertMapToBody(Map.of("content", "p10", "imgorvid", "2")))
                .toBlocking().first();
        // The event makes each feed reload its first page. Work goes back to ten items, now topped
        // by p10, and school gets new objects for the same two posts.
        EventBus.getDefault().post(new EventMessage<>("LAODONGQUAN_TEXT"));
        waitFor(() -> count(work) == 10 && "p10".equals(item(work, 0).getContent()) && item(circle(a, 2), 0) != school);
        assertEquals("班级大扫除", item(circle(a, 2), 0).getContent());
        assertEquals(2, count(circle(a, 2)));

        // Twelve posts now exist, so page two brings the count from 10 to 12.
        pull(work, false);
        waitFor(() -> count(work) == 12);
        // A third page is empty: the footer shows its no-more text and the count stays at 12.
        pull(work, false);
        TextView footer = work.srlHomeSocialCircle.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        waitFor(() -> footer.getText().toString().equals(a.getString(R.string.srl_footer_nothing)));
        assertEquals(12, count(work));
        // A refresh resets the feed to its first page of ten.
        pull(work, true);
        waitFor(() -> count(work) == 10);
    }

    @Test
    public void aRecreatedFeedKeepsItsType() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        c.get().setTheme(R.style.AppTheme);
        // The fragment is built with type 2. After recreate, the system restores it, and it must
        // still load the school feed.
        c.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkCircleFragment(2)).commitNow();
        c.recreate();
        WorkCircleFragment restored = (WorkCircleFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> count(restored) == 2);
        assertEquals("班级大扫除", item(restored, 0).getContent());
    }

    @Test
    public void anEmptyFeedShowsTheEmptyLayout() throws Exception {
        // Every circle request answers empty, so the refresh layout is detached and the empty
        // layout shown.
        answerOnly("/circle/", "{\"code\":0,\"data\":{\"records\":[]}}");
        WorkCircleFragment work = circle(social(), 1);
        waitFor(() -> work.srlHomeSocialCircle.getParent() == null);
        assertTrue(work.getActivity().findViewById(R.id.base_status_empty).isShown());
    }

    @Test
    public void likeAndCollectToggleLocallyAndOnTheServer() {
        WorkCircleFragment work = circle(social(), 1);
        waitFor(() -> count(work) == 2);
        // The icon's selected state changes as soon as the server's toast comes back.
        tap(work, R.id.rv_dianzan, "点赞成功!!");
        assertTrue(row(work, 0).findViewById(R.id.rv_dianzan).isSelected());
        tap(work, R.id.rv_shoucang, "收藏成功!!");
        assertTrue(row(work, 0).findViewById(R.id.rv_shoucang).isSelected());
        // A refresh reloads from the server, proving that both flags were saved for the first post
        // only.
        refresh(work);
        assertTrue(item(work, 0).isUpstatus() && item(work, 0).isCollectstatus());
        assertFalse(item(work, 1).isUpstatus() || item(work, 1).isCollectstatus());

        // A second tap undoes the like but leaves the collect flag set.
        tap(work, R.id.rv_dianzan, "取消成功!!");
        assertFalse(row(work, 0).findViewById(R.id.rv_dianzan).isSelected());
        refresh(work);
        assertFalse(item(work, 0).isUpstatus());
        assertTrue(item(work, 0).isCollectstatus());
        tap(work, R.id.rv_shoucang, "取消成功!!");
        refresh(work);
        assertFalse(item(work, 0).isCollectstatus());
    }

    @Test
    public void aPostOpensTheScreenOfItsKind() throws Exception {
        MainActivity a = social();
        WorkCircleFragment work = circle(a, 1);
        waitFor(() -> count(work) == 2);
        row(work, 0).performClick();
        assertOpened(a, SocialDetailActivity.class, 1);
        row(work, 1).findViewById(R.id.rv_pinglun).performClick();
        // A tap right after the previous click is ignored; after a simulated second, the same tap
        // opens the detail.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(work, 1).findViewById(R.id.rv_pinglun).performClick();
        assertOpened(a, SocialDetailActivity.class, 2);

        a.findViewById(R.id.tv_social_video).performClick();
        WorkCircleFragment video = circle(a, 3);
        waitFor(() -> count(video) == 1);
        // Waits out the click guard before tapping forward on the only video post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(video, 0).findViewById(R.id.rv_zhuanfa).performClick();
        // Forward on a video post opens ForumDetailActivity instead of the social detail.
        assertOpened(a, ForumDetailActivity.class, 5);
    }

    @Test
    public void aTextPostNeedsContentAndReloadsTheWorkCircle() {
        MainActivity a = social();
        WorkCircleFragment work = circle(a, 1);
        waitFor(() -> count(work) == 2);
        Activity post = openPostScreen(a, R.id.tv_social_post_picture);
        // Posting with empty content gives a toast and keeps the screen open.
        post.findViewById(R.id.rtv_post_topic_post).performClick();
        assertEquals("请输入内容", latestToast());
        assertFalse(post.isFinishing());
        // The surrounding spaces are trimmed, and a text-only post is stored with imgorvid 2.
        send(post, " 周末植树 ");
        waitFor(() -> count(work) == 3);
        assertEquals("周末植树", item(work, 0).getContent());
        assertEquals(2, item(work, 0).getImgorvid());
    }

    @Test
    public void aPicturePostUploadsEachPictureAndPostsTheNames() throws Exception {
        MainActivity a = social();
        WorkCircleFragment work = circle(a, 1);
        waitFor(() -> count(work) == 2);
        Activity post = openPostScreen(a, R.id.tv_social_post_picture);
        RecyclerView grid = post.findViewById(R.id.rv_post_topic);
        // Fourteen files are more than the grid's nine-tile limit.
        File[] files = new File[14];
        for (int i = 0; i < files.length; i++) {
            files[i] = write("p" + i + ".jpg", i);
        }
        pickPictures(post, grid, files[0], files[1]);
        pickPictures(post, grid, files[2]);
        // Three pictures plus the add tile make four items, and the last has view type 2.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getAdapter().getItemViewType(3));
        // Three plus ten would be thirteen, so only files 0 to 8 stay. The ninth item is a picture
        // (type 1), and there is no add tile.
        pickPictures(post, grid, Arrays.copyOfRange(files, 3, 13));
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(8));

        // Removing files[0] brings back the add tile, still nine items.
        removeTile(post, grid);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getAdapter().getItemViewType(8));
        row(grid, 0).performClick();
        // Tapping a tile opens a viewer on its file, and files[1] is first now.
        assertEquals(Uri.fromFile(files[1]), shadowOf(post).getNextStartedActivity().getData());
        removeTile(post, grid);
        // Removing files[1] leaves files 2 to 8 plus the add tile.
        assertEquals(8, grid.getAdapter().getItemCount());

        pickPictures(post, grid, files[13]);
        assertEquals(9, grid.getAdapter().getItemCount());
        // Adding files[13] and then removing files[2] leaves seven pictures: files 3 to 8 and 13.
        removeTile(post, grid);
        // Backing out of the picker keeps what was uploaded.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        send(post, "菜园照片");
        waitFor(() -> "菜园照片".equals(item(work, 0).getContent()));
        // imgorvid 1 marks a picture post, and its cover joins the uploaded URLs with commas.
        assertEquals(1, item(work, 0).getImgorvid());
        String[] urls = item(work, 0).getCover().split(",");
        assertEquals(7, urls.length);
        Set<String> uploaded = new HashSet<>();
        // Contents are compared as sets through the served URLs, because upload order is not
        // checked.
        for (String url : urls) {
            uploaded.add(new String(fetch(url)));
        }
        Set<String> kept = new HashSet<>();
        for (int i : new int[] {3, 4, 5, 6, 7, 8, 13}) {
            kept.add(new String(Files.readAllBytes(files[i].toPath())));
        }
        assertEquals(kept, uploaded);
    }

    @Test
    public void aPictureIsPostedOnlyWhenEveryUploadHasAnswered() throws Exception {
        // The latch holds every upload except the first, which waits zero seconds.
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger uploads = new AtomicInteger();
        answerOnly().createContext("/upload/picture", exchange -> {
            int n = uploads.incrementAndGet();
            try {
                release.await(n == 1 ? 0 : 10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Each answer is named n plus its count, so imageurl grows from ",n1" to ",n1,n2".
            byte[] body = ("{\"code\":0,\"data\":{\"nameKey\":\"n" + n + "\"}}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        Activity post = Robolectric.buildActivity(PostTextPictureForunactivity.class, new Intent().putExtra("type", "1")).setup().get();
        pick(post, post.findViewById(R.id.rv_post_topic), "image/*", true, write("a.jpg", 0), write("b.jpg", 1));
        // With only the first upload answered, the progress dialog stays up.
        waitFor(() -> field(post, "imageurl").equals(",n1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) post.findViewById(R.id.et_post_topic_content)).setText("两张");
        post.findViewById(R.id.rtv_post_topic_post).performClick();
        // Posting while an upload is still pending is refused with a toast.
        assertEquals("图片还没上传完，请稍等", latestToast());
        release.countDown();
        // Releasing the held upload lets it answer, and the dialog closes once every upload is in.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(",n1,n2", field(post, "imageurl"));
    }

    @Test
    public void aVideoPostUploadsTheVideoAndItsCover() throws Exception {
        // The cover frame is written to this path. If the host had no /storage, the folders it
        // creates are removed afterwards.
        String cover = "/storage/emulated/0/Android/data/com.example.ldb/files/Pictures/titlepage.jpeg";
        boolean hostHadStorage = new File("/storage").exists();
        // Registers mp4 so the picked file resolves to the video/mp4 type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        MainActivity a = social();
        WorkCircleFragment work = circle(a, 1);
        waitFor(() -> count(work) == 2);
        File video = write("clip.mp4", 7);
        // A failed compression (here: no folder for its output) is told, not left spinning.
        PostTextPictureForunactivity failing = (PostTextPictureForunactivity) openPostScreen(a, R.id.tv_social_post_video);
        // write makes "full" a regular file, so no folder can exist under it and the compressor's
        // output path fails.
        failing.destPath = new File(write("full", 0), "out.mp4").getPath();
        pick(failing, failing.findViewById(R.id.rv_post_topic), "video/*", false, video);
        waitFor(() -> "视频压缩失败，请重试".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Activity post = openPostScreen(a, R.id.tv_social_post_video);
        // A frame at time 1 for the picked video's copy gives the screen a bitmap to save as
        // cover.
        ShadowMediaMetadataRetriever.addFrame(new File(Utils.getApp().getFilesDir(), "picked/0_clip.mp4").getPath(), 1,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        try {
            pick(post, post.findViewById(R.id.rv_post_topic), "video/*", false, video);
            assertTrue(post.findViewById(R.id.rl_post_topic_video).isShown());
            // Waits until the compression dialog has been shown and closed again.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
            send(post, "木工视频");
        } finally {
            // Walks up from the cover file, deleting each level. delete does nothing on a folder
            // that is not empty.
            for (File f = new File(cover); !hostHadStorage && f.getParentFile() != null; f = f.getParentFile()) {
                f.delete();
            }
        }
        waitFor(() -> "木工视频".equals(item(work, 0).getContent()));
        // imgorvid 0 marks a video. The uploaded video must match the picked bytes exactly, and
        // the cover is a served jpeg.
        assertEquals(0, item(work, 0).getImgorvid());
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(item(work, 0).getCover()));
        assertTrue(item(work, 0).getTitlepage().endsWith(".jpeg"));
        assertTrue(fetch(item(work, 0).getTitlepage()).length > 0);
    }

    private static MainActivity social() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tv_main_social).performClick();
        // Drops intents started while the tab opened, so later checks see only the test's own.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    private static WorkCircleFragment circle(MainActivity a, int type) {
        SocialFragment social = (SocialFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
        // Picks the child fragment by its type field; get throws if none matches.
        return (WorkCircleFragment) social.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((WorkCircleFragment) f).type == type).findFirst().get();
    }

    private static int count(WorkCircleFragment f) {
        // Reports 0 until the fragment has set an adapter.
        return f.mustRy.getAdapter() == null ? 0 : f.mustRy.getAdapter().getItemCount();
    }

    private static RecordsBean item(WorkCircleFragment f, int position) {
        return f.getWorkCircleAdapter().getItem(position);
    }

    private static View row(WorkCircleFragment f, int position) {
        return row(f.mustRy, position);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling makes the list bind the row before its view is read.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pull to refresh (or load more): the header/footer animation runs on the clock, the request off it. */
    private static void pull(WorkCircleFragment f, boolean refresh) {
        // Fails at once if the layout refuses to start. Three simulated seconds let the header or
        // footer animation run.
        assertTrue(refresh ? f.srlHomeSocialCircle.autoRefresh() : f.srlHomeSocialCircle.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void refresh(WorkCircleFragment f) {
        RecordsBean before = item(f, 0);
        pull(f, true);
        // Done when the first item is a new object, the sign of a reload.
        waitFor(() -> item(f, 0) != before);
    }

    private static void tap(WorkCircleFragment f, int id, String toast) {
        ShadowToast.reset();
        row(f, 0).findViewById(id).performClick();
        waitFor(() -> toast.equals(latestToast()));
    }

    private static void assertOpened(Activity from, Class<?> screen, int id) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The detail screens get the whole post as the serializable extra "databean".
        assertEquals(id, ((RecordsBean) intent.getSerializableExtra("databean")).getId());
    }

    private static Activity openPostScreen(MainActivity a, int entry) {
        a.findViewById(entry).performClick();
        // Builds the post screen from the intent MainActivity asked to start, since Robolectric
        // does not launch it by itself.
        return Robolectric.buildActivity(PostTextPictureForunactivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    /** Taps the grid's add tile and answers the picker as the device would. */
    private static void pick(Activity post, RecyclerView grid, String type, boolean multiple, File... files) {
        // The add tile is the grid's last item.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode);
        Intent picker = started.intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals(type, picker.getType());
        assertEquals(multiple, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The first file starts the clip and the rest are added as items, so one or many files
        // come back the same way.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks pictures and waits until the screen has uploaded its whole selection again. */
    private static void pickPictures(Activity post, RecyclerView grid, File... files) {
        pick(post, grid, "image/*", true, files);
        waitForUploads(post, grid);
    }

    /** Removes the first tile and waits until the screen has uploaded what is left again. */
    private static void removeTile(Activity post, RecyclerView grid) {
        row(grid, 0).findViewById(R.id.iv_post_topic_delete).performClick();
        waitForUploads(post, grid);
    }

    private static void waitForUploads(Activity post, RecyclerView grid) {
        int items = grid.getAdapter().getItemCount();
        // When the last item is the add tile (type 2), pictures are items - 1. imageurl starts
        // with a comma, so two pictures ",a,b" split into 3 parts.
        int tiles = grid.getAdapter().getItemViewType(items - 1) == 2 ? items - 1 : items;
        waitFor(() -> field(post, "imageurl").split(",").length == tiles + 1);
    }

    private static void send(Activity post, String content) {
        ((EditText) post.findViewById(R.id.et_post_topic_content)).setText(content);
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.rtv_post_topic_post).performClick();
        waitFor(post::isFinishing);
        assertEquals("发布成功!!", latestToast());
    }

    private static File write(String name, int seed) throws Exception {
        // Each file gets its own temp folder so names never clash. Name and seed in the content
        // make each file's bytes distinct.
        File f = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(f.toPath(), ("content of " + name + " " + seed).getBytes());
        return f;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so the field must be declared
     * there.
     */
    private static String field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (String) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
