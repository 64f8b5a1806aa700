/*
 * Declares the app's backend calls for Retrofit to implement: each method binds an HTTP verb and a
 * path to a request and returns an RxJava Observable that emits the response body parsed into a
 * BaseEntity wrapper around the payload type. Form-encoded POST methods send either single @Field
 * values or a @FieldMap of string pairs, while GET methods send @Query or @QueryMap parameters in
 * the URL. Paths without a leading slash resolve against the base URL set where the Retrofit
 * instance is built; checkMobile's path starts with a slash, so Retrofit resolves it from the host
 * root instead.
 */
package com.ralvolor.cn.api;

import com.ralvolor.cn.entity.AdvertisingEntity;
import com.ralvolor.cn.entity.AuthInfoEntity;
import com.ralvolor.cn.entity.AuthUpdateEntity;
import com.ralvolor.cn.entity.BannerTabEntity;
import com.ralvolor.cn.entity.BaseEntity;
import com.ralvolor.cn.entity.CourseCommentEntity;
import com.ralvolor.cn.entity.CourseEntity;
import com.ralvolor.cn.entity.CourseInfoEntity;
import com.ralvolor.cn.entity.GiftEntity;
import com.ralvolor.cn.entity.ItemCommentEntity;
import com.ralvolor.cn.entity.PlayLiveEntity;
import com.ralvolor.cn.entity.PositionTotalEntity;
import com.ralvolor.cn.entity.SearchEntity;
import com.ralvolor.cn.entity.StarBackEntity;
import com.ralvolor.cn.entity.StudioLiveDataEntity;
import com.ralvolor.cn.entity.TagListEntity;
import com.ralvolor.cn.entity.TimEntity;
import com.ralvolor.cn.entity.UpdateRecordEntity;
import com.ralvolor.cn.entity.UserEntity;
import com.ralvolor.cn.entity.UserListEntity;
import com.ralvolor.cn.entity.VideoEntity;
import com.ralvolor.cn.entity.WxEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 获取直播数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/new_star_live_data")
    Observable<BaseEntity<PlayLiveEntity>> getStarLiveData(@Field("id") String id);

    /**
     * 绑定
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind_spoker")
    Observable<BaseEntity<String>> bindSpoker(@Field("code") String code);

    /**
     * 获取上传TOKEN
     *
     * @return
     */
    @GET("upload_token")
    Observable<BaseEntity<String>> getUploadToken();

    /**
     * 用户登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseEntity<UserEntity>> login(@FieldMap HashMap<String, String> map);

    /**
     * 用户忘记密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/forget_password")
    Observable<BaseEntity<UserEntity>> forgetPassword(@FieldMap HashMap<String, String> map);


    /**
     * 用户注册
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseEntity<UserEntity>> register(@FieldMap HashMap<String, String> map);

    /**
     * 校验VR口令
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("verify_vrcode")
    Observable<BaseEntity<String>> verifyVrCode(@FieldMap HashMap<String, String> map);

    /**
     * 手机号是否存在
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/user/check_mobile")
    Observable<BaseEntity<String>> checkMobile(@FieldMap HashMap<String, String> map);

    /**
     * 获取TIM登录信息
     *
     * @return
     */
    @GET("tim_login")
    Observable<BaseEntity<TimEntity>> getTimLogin();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/info")
    Observable<BaseEntity<UserEntity>> getUserInfo();

    /**
     * 提交用户的上线、下线时间
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("live_statistic")
    Observable<BaseEntity<Integer>> submitLiveStatistic(@FieldMap HashMap<String, String> map);

    /**
     * 动态密码登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/auth")
    Observable<BaseEntity<String>> authUser(@FieldMap HashMap<String, String> map);

    /**
     * 获取课程Banner列表
     *
     * @return
     */
    @GET("user/star/course_banner_list")
    Observable<BaseEntity<BannerTabEntity>> getCourseBannerList();

    /**
     * 获取课程列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/course_list")
    Observable<BaseEntity<CourseEntity>> getCourseList(@FieldMap HashMap<String, String> map);

    /**
     * 课程评论列表
     *
     * @param map
     * @return
     */
    @GET("user/star/star_course_discuss_list")
    Observable<BaseEntity<CourseCommentEntity>> getCourseCommentList(@QueryMap HashMap<String, String> map);

    /**
     * 获取课程视频数据
     */
    @FormUrlEncoded
    @POST("user/star/course_data")
    Observable<BaseEntity<CourseInfoEntity>> getCourseData(@Field("id") String id);

    /**
     * 给课程点赞
     *
     * @param map
     * @return
     */
    @GET("user/star/star_course_give_praise")
    Observable<BaseEntity<Integer>> giveCoursePraise(@QueryMap HashMap<String, String> map);

    /**
     * 课程评论提交
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/star_course_discuss_save")
    Observable<BaseEntity<ItemCommentEntity>> saveCourseComment(@FieldMap HashMap<String, String> map);

    /**
     * 礼物消费提交
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("gift/gift_consume_add")
    Observable<BaseEntity<String>> addGiftConsume(@FieldMap HashMap<String, String> map);

    /**
     * 礼物订单提交
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("gift/gift_order_add")
    Observable<BaseEntity<Integer>> addGiftOrder(@FieldMap HashMap<String, String> map);

    /**
     * 添加用户选课记录
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/course_order_add")
        Observable<BaseEntity<Integer>> addCourseOrder(@Field("id") String id);

    /**
     * 获取用户自己的选课记录
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/my_course_list")
    Observable<BaseEntity<VideoEntity>> getMyCourseList(@Field("pageNumber") String pageNumber);

    /**
     * 获取认证信息
     * @return
     */
    @GET("user/auth_info")
    Observable<BaseEntity<AuthInfoEntity>> getAuthInfo();

    /**
     * 获取礼物列表
     **/
    @GET("gift/new_gift_list")
    Observable<BaseEntity<GiftEntity>> getGiftList();

    /**
     * 微信支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/pay/wx_pay")
    Observable<BaseEntity<WxEntity>> wxPay(@FieldMap HashMap<String, String> map);

    /**
     * 支付宝支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/pay/ali_pay")
    Observable<BaseEntity<String>> aliPay(@FieldMap HashMap<String, String> map);

    /**
     * 更新到位状态
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_update")
    Observable<BaseEntity<String>> updatePosition(@FieldMap HashMap<String, String> map);

    /**
     * 更新到位状态
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_update_for_hand")
    Observable<BaseEntity<String>> updatePositionByHand(@FieldMap HashMap<String, String> map);

    /**
     * 获取到位统计数据
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_total_data")
    Observable<BaseEntity<PositionTotalEntity>> getPositionTotalData(@Field("type") String type);

    /**
     * 更新到位标记
     *
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_flag_update")
    Observable<BaseEntity<String>> updatePositionFlag(@Field("positionFlag") String flag);

    /**
     * 获取到位记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_user_data")
    Observable<BaseEntity<List<UserListEntity>>> getPositionUserData(@FieldMap HashMap<String, String> map);

    /**
     * 搜索到位
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_search")
    Observable<BaseEntity<List<SearchEntity>>> searchPosition(@Field("keyword") String key);

    /**
     * 更改诊室标题
     */
    @FormUrlEncoded
    @POST("user/clinic_live/clinic_live_edit_for_title")
    Observable<BaseEntity<String>> editClinicLiveTitle(@FieldMap HashMap<String, String> map);

    /**
     * 正在直播的数据
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/clinic_live/clinic_live_data")
    Observable<BaseEntity<StudioLiveDataEntity>> getClinicLiveData(@Field("id") String id);

    /**
     * 直播状态
     */
    @FormUrlEncoded
    @POST("user/star/star_live_status")
    Observable<BaseEntity<Integer>> getStarLiveStatus(@Field("id") String id);

    /**
     * 直播回放数据
     */
    @GET("user/star/new_star_playback_data")
    Observable<BaseEntity<StarBackEntity>> getStarPlaybackData(@Query("id") String id);

    /**
     * 广告显示
     */
    @GET("user/ad/advertising_detail")
    Observable<BaseEntity<AdvertisingEntity>> getAdvertisingDetail();

    /**
     * 获取所有 tag
     */
    @GET("tag_list")
    Observable<BaseEntity<List<TagListEntity>>> getTagList(@Query("business") String business);

    /**
     * 诊室信息修改记录列表
     */
    @GET("user/user_card/auth_update_record_list")
    Observable<BaseEntity<UpdateRecordEntity>> getAuthUpdateRecordList(@QueryMap HashMap<String, String> param);

    /**
     * 诊室信息修改记录详情
     */
    @GET("user/user_card/auth_update_record_detail")
    Observable<BaseEntity<AuthUpdateEntity>> getAuthUpdateRecordDetail(@Query("id") String id);
}
