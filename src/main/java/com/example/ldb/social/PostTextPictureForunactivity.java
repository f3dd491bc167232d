/*
 * Lets the user write a text post and attach either up to nine images or one video, uploading
 * attachments as soon as they are picked and then submitting the post. The "type" intent extra
 * picks the mode: "0" opens the video picker, any other value the image picker. Picked images go
 * through uploadPicture, which gathers server name keys into imageurl. A picked video is
 * compressed to destPath and uploaded to fill videourl, and a frame of it is saved and uploaded as
 * the cover key in firstFrame. The post button checks these fields before calling postImage,
 * postVideo or postWithOut, each of which sends a form map and closes the screen once the server
 * answers.
 */
package com.example.ldb.social;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.social.adapter.PostTopicAdapter;
import com.example.ldb.social.bean.MyLocalMediaBean;
import com.example.ldb.utils.DateUtils;
import com.example.ldb.utils.MyUtils;
import com.example.ldb.view.StatusBarHeightView;
import com.liss.baselibrary.base.RxBaseActivity;
import com.liss.baselibrary.utils.EventMessage;
import com.liss.baselibrary.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.ruffian.library.RTextView;
import com.vincent.videocompressor.VideoCompress;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发布文字、图片或视频帖子
 */
public class PostTextPictureForunactivity extends RxBaseActivity {
    private static final String TAG = "PostTextPictureForunact";
    @BindView(R.id.sbhv_home_my)
    StatusBarHeightView sbhvHomeMy;
    @BindView(R.id.et_post_topic_content)
    EditText etPostTopicContent;
    @BindView(R.id.rv_post_topic)
    RecyclerView rvPostTopic;
    @BindView(R.id.tv_post_topic_cancel_socail)
    ImageView tvPostTopicCancelSocail;
    @BindView(R.id.rtv_post_topic_post)
    RTextView rtvPostTopicPost;
    private PostTopicAdapter postTopicAdapter;
    /**
     * Rows shown by the grid adapter: item type 1 wraps a selected media, and item type 2 with
     * null media is the add button.
     */
    private List<MyLocalMediaBean> myLocalMedias = new ArrayList<>();
    /**
     * Selection last returned by the picker; it is passed back to the picker as the preselection
     * and to the image preview, and its positions match the media rows of myLocalMedias.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private int themeId;
    private String moduleId="";
    @BindView(R.id.iv_post_topic_video)
    ImageView ivPostTopicVideo;
    @BindView(R.id.iv_post_topic_video_delete)
    RelativeLayout ivPostTopicVideoDelete;
    @BindView(R.id.rl_post_topic_video)
    RelativeLayout rlPostTopicVideo;


    /**
     * 是否为Android Q及以上
     */
    private boolean isAndroidQ;

    private RequestOptions requestOptions;
    /**
     * Comma-prefixed name keys, appended in the order the uploads answer; for example, replies "a"
     * then "b" give ",a,b", and postImage strips the leading comma.
     */
    private String imageurl = "";
    /**
     * Name key of the uploaded cover frame; it stays empty until postFirstPage succeeds, and
     * postWith will not post a video without it.
     */
    private String firstFrame = "";
    /**
     * Raw text of the video upload response, sent as "cover" by postVideo.
     */
    private String videourl = "";
    /**
     * Read from the launching intent in initViews, which calls equals on it, so the extra has to
     * be present.
     */
    private String type = "";
    private String inputPath;
    /**
     * Public Downloads directory; the compressed video is written here.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath();
    /**
     * Set once in initViews, so every video picked during one visit to this screen is compressed
     * into the same file.
     */
    String destPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_text_picture;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // File name follows the pattern out_VID_yyyyMMdd_HHmmss.mp4, formatted with the device
        // locale from getLocale.
        destPath = outputDir + File.separator + "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        themeId = R.style.picture_default_style;
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            Log.e(TAG, "devtag::视屏");
        } else {
            Log.e(TAG, "devtag::图片");
        }
        initView();
        initData();
    }

    private void initData() {
        // Decides whether getAndroidQToPath or getPath is used for image uploads, frame extraction
        // and video compression.
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
        // Options for the video thumbnail: it is center-cropped, shows black until loaded, and is
        // cached on disk.
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    LoadingDialog ld;

    private void initView() {
        // Grid starts with a single add-button row so the user can open the picker.
        myLocalMedias.add(new MyLocalMediaBean(2, null));
        getAdapter().setNewData(myLocalMedias);
        ld = new LoadingDialog(this);
    }

    /**
     * Builds the adapter lazily: the first call sets up a three-column grid and both click
     * listeners, and later calls return the same instance.
     */
    private PostTopicAdapter getAdapter() {
        if (postTopicAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
            rvPostTopic.setLayoutManager(manager);
            rvPostTopic.setHasFixedSize(true);
            rvPostTopic.setNestedScrollingEnabled(false);
            // Created with no data; rows arrive through setNewData from initView and
            // onActivityResult.
            postTopicAdapter = new PostTopicAdapter(null);
            postTopicAdapter.bindToRecyclerView(rvPostTopic);
            postTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Media rows come first, in the same order as localMedias, so a row position
                    // can index localMedias directly in openPreview.
                    int itemType = postTopicAdapter.getData().get(position).getItemType();
                    // 2 为添加按钮
                    if (itemType == 2) {
                        if (type.equals("0")) {
                            openPhotoAlbumvideo();
                        } else {
                            openPhotoAlbumImage();
                        }
                    } else {
                        openPreview(position);
                    }
                }
            });
            postTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The delete child removes the row and the selection entry at the same
                    // position. A full selection of nine shows no add button, so one is appended
                    // after removal; for example, nine images become eight rows plus the add
                    // button.
                    if ((localMedias.size()) == 9) {
                        postTopicAdapter.remove(position);
                        localMedias.remove(position);
                        postTopicAdapter.addData(new MyLocalMediaBean(2, null));
                    } else {
                        postTopicAdapter.remove(position);
                        localMedias.remove(position);
                    }
                    // The names already uploaded can't be told apart, so what is left is
                    // uploaded again.
                    uploadPicture();
                }
            });
        }
        return postTopicAdapter;
    }

    /**
     * Chooses the viewer from the media's MIME type: video and audio play the single file, and
     * anything else opens the gallery preview over the whole selection, starting at position.
     */
    private void openPreview(int position) {
        LocalMedia media = localMedias.get(position);
        switch (PictureMimeType.getMimeType(media.getMimeType())) {
            case PictureConfig.TYPE_VIDEO:
                // 预览视频
                PictureSelector.create(this).externalPictureVideo(media.getPath());
                break;
            case PictureConfig.TYPE_AUDIO:
                // 预览音频
                PictureSelector.create(this).externalPictureAudio(media.getPath());
                break;
            default:
                PictureSelector.create(PostTextPictureForunactivity.this).themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, localMedias);
                break;
        }
    }

    // 打开相册选图片
    private void openPhotoAlbumImage() {
        // The picker opens with the current selection already checked, and its result replaces
        // localMedias as a whole. Compression at quality 50 makes uploadPicture use the compressed
        // path.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(9)// 最大图片选择数量
                .compress(true)// 是否压缩
                .compressQuality(50)
                .selectionMedia(localMedias)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // 打开相册选视频
    private void openPhotoAlbumvideo() {
                // Allows exactly one video of up to 60 seconds; the result is handled in the video
                // branch of onActivityResult.
                PictureSelector.create(PostTextPictureForunactivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(1)// 最大图片选择数量
                .maxVideoSelectNum(1)
                .compress(true)// 是否压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用
                .recordVideoSecond(60)// 录制视频秒数
                .selectionMedia(localMedias)//是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Cancel closes without posting; post needs non-blank text first.
     */
    @OnClick({R.id.tv_post_topic_cancel_socail, R.id.rtv_post_topic_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_post_topic_cancel_socail:
                finish();
                break;
            case R.id.rtv_post_topic_post:
                if (etPostTopicContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    //发帖
                    postPosts();
                }
                break;
        }
    }

    /**
     * Without attachments the text is posted straight away; otherwise the uploads must have
     * finished.
     */
    public void postPosts() {
        if (localMedias.isEmpty()) {//无图片，无视频
            postWithOut();
        } else {//有图片或者视频
            postWith();
        }
    }

    private void postWith() {
        // The first item decides the kind, since each picker opens for only one kind of media.
        if (getType(localMedias.get(0)) != PictureConfig.TYPE_VIDEO) {//判定类型
            // Waits while any upload is unanswered; for example, three images with two replies
            // leave pendingUploads at 1, so the toast is shown.
            if (imageurl.equals("") || pendingUploads > 0) {
                ToastUtils.showLong("图片还没上传完，请稍等");
            } else {

                postImage();
            }
        } else {
            // Posting a video needs both the video response and the cover key.
            if (videourl.equals("") || firstFrame.equals("")) {
                ToastUtils.showLong("视频还没上传完，请稍等");
            } else {

                postVideo();
            }
        }
    }

    /**
     * Number of image upload requests started by the last uploadPicture call and not yet answered
     * successfully.
     */
    int pendingUploads = 0;

    /**
     * Sends one request per file. The picker answers with the whole selection, so every item is
     * uploaded again and imageurl is rebuilt from scratch. pendingUploads counts the requests started
     * and not yet answered; a failed one stays counted, so the post waits for a new upload.
     */
    private void uploadPicture() {
        // Reset before the loop, so keys from the previous selection are dropped.
        pendingUploads = 0;
        imageurl = "";
        for (LocalMedia media : localMedias) {
            String path = "";
            // Counted before the request starts, so a reply that arrives early cannot bring the
            // count to zero while files remain.
            pendingUploads++;
            //media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                //media.getAndroidQToPath();为Android Q版本特有返回的字段
                path = isAndroidQ ? media.getAndroidQToPath() : media.getPath();
            }
            File file = new File(path);
            // The check only logs; the request is sent either way.
            if (!file.exists() || file.length() == 0) {
                Log.e(TAG, "devtag::文件不存在");
            } else {
                Log.e(TAG, "devtag::文件存在");
            }
            // The progress dialog is opened once, for the first file only.
            if (pendingUploads == 1) {
                showProgressBar("视频上传中....");
            }
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            RetrofitHelper.getService().uploadPictures(ACacheUtils.getInstance().getToken(), multipartBody)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        try {
                            // The dialog closes when the last outstanding request answers.
                            if (--pendingUploads == 0) {
                                hideProgressBar();
                            }
                            imageurl += "," + bean.getData().getNameKey();
                            Log.e(TAG, "devtag::" + "imageurl" + "kankanwangshang传递的" + imageurl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, e -> {
                        hideProgressBar();
                        ToastUtils.showShort("上传图片失败，请重试");
                    });
        }
    }

    /**
     * 无文件
     */
    private void postWithOut() {
        Map<String, String> map = new HashMap<>();
        map.put("content", "" + etPostTopicContent.getText().toString().trim());
        map.put("count", "0");
        map.put("cover", "" + imageurl);
        map.put("delFlag", "0");
        map.put("id", "0");
        map.put("imgorvid", "2");
        map.put("title", "0");
        map.put("type", "0");
        map.put("userId", "0");

        Log.e(TAG,"devtag::"+ MyUtils.mapToString(map));
        RetrofitHelper.getService()
                .postPosts(ACacheUtils.getInstance().getToken(), MyUtils.convertMapToBody(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homePager -> {
                    hideProgressBar();
                    if (homePager.isData()) {
                        ToastUtils.showShort("发布成功!!");
                    }
                    // The event tag tells listeners which kind of post was made. The screen closes
                    // on any server answer, whether or not isData reports success.
                    EventBus.getDefault().post(new EventMessage<>("LAODONGQUAN_TEXT"));
                    finish();
                }, throwable -> {
                    hideProgressBar();
                    ToastUtils.showShort("发布失败，请重试");
                });
    }

    /**
     * Uploads the compressed file. On success it stores the response text, takes a frame from the
     * uncompressed source and saves it, then hands the saved file to postFirstPage. The progress
     * dialog from compression stays open until the cover upload answers.
     */
    private void uploadVideo(String path) {
        File file = new File(path);//压缩后视频的地址
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/*"), file))
                .build();
        RetrofitHelper.getService().uploadVideo(ACacheUtils.getInstance().getToken(), multipartBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    try {
                        // The response body can be read only once, so its text is kept here.
                        videourl = body.string();
                        MediaMetadataRetriever m = new MediaMetadataRetriever();
                        // The frame is read from the same source path that was given to
                        // compression.
                        if (isAndroidQ) {
                            m.setDataSource(localMedias.get(0).getAndroidQToPath());
                        } else {
                            m.setDataSource(localMedias.get(0).getPath());
                        }
                        // getFrameAtTime takes microseconds: the sync frame nearest to 1 µs. The
                        // fixed file name means each cover overwrites the last.
                        String s = MyUtils.saveBitmap(m.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), "/storage/emulated/0/Android/data/com.example.ldb/files/Pictures/titlepage.jpeg");
                        // Frees the retriever's native resources once the frame is saved.
                        m.release();
                        postFirstPage(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressBar();
                        ToastUtils.showShort("上传图片失败，请重试");
                    }
                }, e -> {
                    hideProgressBar();
                    ToastUtils.showShort("上传图片失败，请重试");
                });
    }

    //上传封面
    private void postFirstPage(String s) {
        // Uses the same upload endpoint as the images; the key it returns becomes firstFrame,
        // which completes what postWith needs.
        File file = new File(s);//封面图片的地址
        if (!file.exists() || file.length() == 0) {
            Log.e(TAG, "devtag::文件不存在");
        } else {
            Log.e(TAG, "devtag::文件存在");
        }
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        RetrofitHelper.getService().uploadPictures(ACacheUtils.getInstance().getToken(), multipartBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    try {
                        hideProgressBar();
                        firstFrame = ("" + bean.getData().getNameKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    hideProgressBar();
                    ToastUtils.showShort("上传图片失败，请重试");
                });
    }

    /**
     * Sends "imgorvid" as "0", the video response as "cover" and the frame key as "titlepage".
     */
    private void postVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("content", "" + etPostTopicContent.getText().toString().trim());
        map.put("count", "0");
        map.put("cover", "" + videourl);
        map.put("delFlag", "0");
        map.put("id", "0");
        map.put("imgorvid", "0");
        map.put("title", "0");
        map.put("type", "0");
        map.put("userId", "0");
        map.put("titlepage", "" + firstFrame);
        Log.e(TAG,"devtag::"+ MyUtils.mapToString(map));
        RetrofitHelper.getService()
                .postPosts(ACacheUtils.getInstance().getToken(), MyUtils.convertMapToBody(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homePager -> {
                    hideProgressBar();
                    if (homePager.isData()) {
                        ToastUtils.showShort("发布成功!!");
                    }
                    EventBus.getDefault().post(new EventMessage<>("LAODONGQUAN_VIDEO"));
                    finish();
                }, throwable -> {
                    hideProgressBar();
                    ToastUtils.showShort("发布失败，请重试");
                });
    }

    /**
     * Sends "imgorvid" as "1", with the image keys joined by commas as "cover".
     */
    private void postImage() {
        String dateToString = DateUtils.dateToString(new Date());

        Map<String, String> map = new HashMap<>();
        map.put("content", "" + etPostTopicContent.getText().toString().trim());
        map.put("count", "0");
        // Strips the leading comma; for example, ",a,b" becomes "a,b".
        if (imageurl.contains(",")) {
            map.put("cover", "" + imageurl.substring(1, imageurl.length()));
            Log.e(TAG,"devtag::"+imageurl);
        } else {
            map.put("cover", "" + imageurl);
        }
        map.put("delFlag", "0");
        map.put("id", "0");
        map.put("imgorvid", "1");
        map.put("title", "0");
        map.put("type", "0");
        map.put("userId", "0");
        Log.e(TAG,"devtag::"+ MyUtils.mapToString(map));
        RetrofitHelper.getService()
                .postPosts(ACacheUtils.getInstance().getToken(), MyUtils.convertMapToBody(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homePager -> {
                    hideProgressBar();
                    if (homePager.isData()) {
                        ToastUtils.showShort("发布成功!!");
                    }
                    EventBus.getDefault().post(new EventMessage<>("LAODONGQUAN_PICTRUE"));
                    finish();
                }, throwable -> {
                    hideProgressBar();
                    ToastUtils.showShort("发布失败，请重试");
                });
    }


    /**
     * Maps the media's MIME type string to a PictureConfig type constant, such as TYPE_VIDEO.
     */
    private int getType(LocalMedia localMedia) {
        return PictureMimeType.getMimeType(localMedia.getMimeType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as the user backing out, leave the selection and
        // grid unchanged.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole selection, so it replaces the earlier list
                    // rather than adding to it.
                    localMedias = PictureSelector.obtainMultipleResult(data);
                    Log.e(TAG, "devtag::" + "List::" + MyUtils.listToString(localMedias));
                    myLocalMedias.clear();
                    if (localMedias.isEmpty()) {
                        return;
                    }
                    LocalMedia localMedia = localMedias.get(0);
                    if (getType(localMedia) != PictureConfig.TYPE_VIDEO) {
                        rvPostTopic.setVisibility(View.VISIBLE);
                        // Grid rows are rebuilt in selection order, which keeps row positions
                        // aligned with localMedias.
                        for (LocalMedia selected : localMedias) {
                            myLocalMedias.add(new MyLocalMediaBean(1, selected));
                        }
                        // Every image is uploaded again, so imageurl always matches the new
                        // selection.
                        uploadPicture();
                        // The add button appears only while fewer than nine images are selected.
                        if (localMedias.size() < 9) {
                            myLocalMedias.add(new MyLocalMediaBean(2, null));
                        }
                        getAdapter().setNewData(myLocalMedias);
                    } else {
                        rvPostTopic.setVisibility(View.GONE);
                        rlPostTopicVideo.setVisibility(View.VISIBLE);
                        String path;
                        // Thumbnail source: the cropped path if the file was only cropped, the
                        // compressed path if it was compressed, and the original path otherwise.
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            path = localMedia.getCutPath();
                        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        Glide.with(mContext)
                                .load(isAndroidQ && !localMedia.isCut() && !localMedia.isCompressed() ? Uri.parse(path) : path)
                                .apply(requestOptions).into(ivPostTopicVideo);
                        //视频压缩
                        String videoCompressPath = isAndroidQ ? localMedia.getAndroidQToPath() : localMedia.getPath();
                        // Compresses into destPath; success starts uploadVideo, and the dialog
                        // opened in onStart closes only after the later uploads answer or the
                        // compression fails.
                        VideoCompress.compressVideoLow(videoCompressPath, destPath, new VideoCompress.CompressListener() {
                            @Override
                            public void onStart() {
                                showProgressBar();

                            }

                            @Override
                            public void onSuccess() {
                                uploadVideo(destPath);
                            }

                            @Override
                            public void onFail() {
                                hideProgressBar();
                                ToastUtils.showShort("视频压缩失败，请重试");
                            }

                            @Override
                            public void onProgress(float percent) {

                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Get a Locale object that represents the user's current locale setting, according to the sdk version.
     *
     * @return A Locale object that represents the user's current locale setting.
     */
    private Locale getLocale() {
        Configuration configuration;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration = this.getResources().getConfiguration();
            return getSystemLocale(configuration);
        } else {
            configuration = this.getResources().getConfiguration();
            return getSystemLocaleLegacy(configuration);
        }
    }

    /**
     * Get current language settings. if the sdk version is prior to Build.VERSION_CODES.N
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Get current language settings. if the sdk version is and after Build.VERSION_CODES.N(Android 7.0)
     */
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }
}
