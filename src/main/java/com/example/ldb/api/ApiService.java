/*
 * Declares the backend endpoints as a Retrofit interface, with paths relative to the base URL that
 * RetrofitHelper sets. Each call returns an RxJava 1 Observable, and the HTTP request is only made
 * when it is subscribed, once per subscription. The token is not added automatically: callers pass
 * it in, for example from ACacheUtils.getToken(). Gson maps replies onto the declared types,
 * mostly BaseHttpResult or subclasses that fix its payload type.
 */
package com.example.ldb.api;

import com.example.ldb.home.bean.GetSpecialBean;
import com.example.ldb.home.bean.HomeIndexBean;
import com.example.ldb.home.bean.VideoClasshourBean;
import com.example.ldb.social.bean.UploadBean;
import com.example.ldb.social.bean.WorkCircleBean;
import com.example.ldb.study.bean.CommentBean;
import com.example.ldb.study.bean.InformationDetailBean;
import com.example.ldb.study.bean.LaoDongResponseBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend's calls. Every call but the password reset ones sends the token header.
 */
public interface ApiService {

    /**
     * size is sent as a string query parameter, so "5" becomes home/banner?size=5.
     */
    @GET("home/banner")
    Observable<HomeIndexBean> getHomeIndex(@Header("token") String token, @Query("size") String size);

    @GET("home/special")
    Observable<GetSpecialBean> getSpecial(@Header("token") String token);

    @GET("home/lessons")
    Observable<VideoClasshourBean> getCourseLessonList(@Header("token") String token, @Query("size") String size);

    /**
     * The payload is read as a list of untyped objects, so Gson turns each element into maps and
     * primitives, not beans.
     */
    @GET("message/remind")
    Observable<BaseHttpResult<List<Object>>> getMessageRemindCount(@Header("token") String token);

    @GET("information/all")
    Observable<LaoDongResponseBean> getZhengce(@Header("token") String token, @Query("type") String type);

    /**
     * getXinWen, getMinSu, getGuoXue, getNongYe and getLaoDong build the same request,
     * information/page?type=..&page=..; only the type value the caller passes chooses the
     * category.
     */
    @GET("information/page")
    Observable<LaoDongResponseBean> getXinWen(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    @GET("information/page")
    Observable<LaoDongResponseBean> getMinSu(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    @GET("information/page")
    Observable<LaoDongResponseBean> getGuoXue(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    @GET("information/page")
    Observable<LaoDongResponseBean> getNongYe(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    @GET("information/page")
    Observable<LaoDongResponseBean> getLaoDong(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    /**
     * id is the article id as a string query value.
     */
    @GET("information/detail")
    Observable<BaseHttpResult<InformationDetailBean>> getInforamationDetail(@Header("token") String token, @Query("id") String id);

    @GET("information/comments")
    Observable<BaseHttpResult<List<CommentBean>>> getConmentList(@Header("token") String token, @Query("id") String id);

    /**
     * With FormUrlEncoded, the Field values go in an application/x-www-form-urlencoded body, and
     * Retrofit requires at least one Field parameter on such a method.
     */
    @FormUrlEncoded
    @POST("information/comment")
    Observable<BaseHttpResult<Boolean>> postInformationComment(@Header("token") String token, @Field("id") String id, @Field("content") String content);

    /**
     * Answers with a Boolean payload that BaseHttpResult.isData() reads; type and id say which
     * item is checked.
     */
    @GET("collect/status")
    Observable<BaseHttpResult<Boolean>> getSHoucangStutas(@Header("token") String token, @Query("type") String type, @Query("id") String id);

    /**
     * All five form fields are strings, so numeric counts and ids must be converted by the caller.
     */
    @FormUrlEncoded
    @POST("collect/add")
    Observable<BaseHttpResult<Object>> shoucang(@Header("token") String token, @Field("id") String id, @Field("status") String status,
                                                @Field("count") String count, @Field("type") String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("collect/cancel")
    Observable<BaseHttpResult<Object>> concelShoucang(@Header("token") String token, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("like/add")
    Observable<BaseHttpResult<Object>> dianzan(@Header("token") String token, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("like/cancel")
    Observable<BaseHttpResult<Object>> concelDianzan(@Header("token") String token, @Field("id") String id, @Field("type") String type);

    /**
     * The three circle endpoints share the WorkCircleBean reply; page is an int query value.
     */
    @GET("circle/work")
    Observable<WorkCircleBean> getWorkCircleInformation(@Header("token") String token, @Query("page") int page);

    @GET("circle/school")
    Observable<WorkCircleBean> getShcoolCircle(@Header("token") String token, @Query("page") int page);

    @GET("circle/video")
    Observable<WorkCircleBean> getAllvideo(@Header("token") String token, @Query("page") int page);

    /**
     * The body is sent as given, so the caller chooses its content type and encoding.
     */
    @POST("circle/post")
    Observable<BaseHttpResult<Boolean>> postPosts(@Header("token") String token, @Body RequestBody body);

    /**
     * Picture uploads are parsed into the envelope with an UploadBean payload, the stored name.
     */
    @POST("upload/picture")
    Observable<BaseHttpResult<UploadBean>> uploadPictures(@Header("token") String token, @Body MultipartBody body);

    /**
     * The video upload returns the raw ResponseBody, which the caller must read and close itself.
     */
    @POST("upload/video")
    Observable<ResponseBody> uploadVideo(@Header("token") String token, @Body MultipartBody body);

    /**
     * The phone number is sent again to goResetPassword along with the code it received.
     */
    @FormUrlEncoded
    @POST("password/code")
    Observable<BaseHttpResult<Boolean>> getCodeByMobForgetPassword(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("password/reset")
    Observable<BaseHttpResult<Boolean>> goResetPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);
}
