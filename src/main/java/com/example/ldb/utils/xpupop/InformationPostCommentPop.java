/*
 * Bottom popup that posts a comment on the article with the given id, using the cached token. The
 * send button sends the trimmed text; on success it posts COMMENT_LIST_INFORMATION on EventBus for
 * screens listening for that action, then closes.
 */
package com.example.ldb.utils.xpupop;

import android.content.Context;
import android.widget.EditText;

import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.liss.baselibrary.utils.EventMessage;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资讯写评论弹窗
 */
public class InformationPostCommentPop extends BottomPopupView {
    private String id;

    public InformationPostCommentPop(Context context, String id) {
        super(context);
        this.id = id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_information_post_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etContent = findViewById(R.id.et_pop_comment_content);
        findViewById(R.id.tv_pop_comment_send).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Blank or whitespace-only text sends nothing, and the popup stays open.
            if (content.isEmpty()) {
                return;
            }
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where dismiss must run; a failure is only printed, which leaves the popup and its
            // text in place.
            RetrofitHelper.getService().postInformationComment(ACacheUtils.getInstance().getToken(), id, content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        EventBus.getDefault().post(new EventMessage<>("COMMENT_LIST_INFORMATION"));
                        dismiss();
                    }, Throwable::printStackTrace);
        });
    }
}
