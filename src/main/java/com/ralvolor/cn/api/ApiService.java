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

import io.reactivex.ab;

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
    ab<BaseEntity<PlayLiveEntity>> getStarLiveData(@Field("id") String id);

    /**
     * 绑定
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("user/bind_spoker")
    ab<BaseEntity<String>> bindSpoker(@Field("code") String code);

    /**
     * 获取上传TOKEN
     *
     * @return
     */
    @GET("upload_token")
    ab<BaseEntity<String>> getUploadToken();

    /**
     * 用户登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    ab<BaseEntity<UserEntity>> login(@FieldMap HashMap<String, String> map);

    /**
     * 用户忘记密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/forget_password")
    ab<BaseEntity<UserEntity>> forgetPassword(@FieldMap HashMap<String, String> map);


    /**
     * 用户注册
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/register")
    ab<BaseEntity<UserEntity>> register(@FieldMap HashMap<String, String> map);

    /**
     * 校验VR口令
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("verify_vrcode")
    ab<BaseEntity<String>> verifyVrCode(@FieldMap HashMap<String, String> map);

    /**
     * 手机号是否存在
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/user/check_mobile")
    ab<BaseEntity<String>> checkMobile(@FieldMap HashMap<String, String> map);

    /**
     * 获取TIM登录信息
     *
     * @return
     */
    @GET("tim_login")
    ab<BaseEntity<TimEntity>> getTimLogin();

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("user/info")
    ab<BaseEntity<UserEntity>> getUserInfo();

    /**
     * 提交用户的上线、下线时间
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("live_statistic")
    ab<BaseEntity<Integer>> submitLiveStatistic(@FieldMap HashMap<String, String> map);

    /**
     * 动态密码登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/auth")
    ab<BaseEntity<String>> authUser(@FieldMap HashMap<String, String> map);

    /**
     * 获取课程Banner列表
     *
     * @return
     */
    @GET("user/star/course_banner_list")
    ab<BaseEntity<BannerTabEntity>> getCourseBannerList();

    /**
     * 获取课程列表
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/course_list")
    ab<BaseEntity<CourseEntity>> getCourseList(@FieldMap HashMap<String, String> map);

    /**
     * 课程评论列表
     *
     * @param map
     * @return
     */
    @GET("user/star/star_course_discuss_list")
    ab<BaseEntity<CourseCommentEntity>> getCourseCommentList(@QueryMap HashMap<String, String> map);

    /**
     * 获取课程视频数据
     */
    @FormUrlEncoded
    @POST("user/star/course_data")
    ab<BaseEntity<CourseInfoEntity>> getCourseData(@Field("id") String id);

    /**
     * 给课程点赞
     *
     * @param map
     * @return
     */
    @GET("user/star/star_course_give_praise")
    ab<BaseEntity<Integer>> giveCoursePraise(@QueryMap HashMap<String, String> map);

    /**
     * 课程评论提交
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/star_course_discuss_save")
    ab<BaseEntity<ItemCommentEntity>> saveCourseComment(@FieldMap HashMap<String, String> map);

    /**
     * 礼物消费提交
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("gift/gift_consume_add")
    ab<BaseEntity<String>> addGiftConsume(@FieldMap HashMap<String, String> map);

    /**
     * 礼物订单提交
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("gift/gift_order_add")
    ab<BaseEntity<Integer>> addGiftOrder(@FieldMap HashMap<String, String> map);

    /**
     * 添加用户选课记录
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/course_order_add")
        ab<BaseEntity<Integer>> addCourseOrder(@Field("id") String id);

    /**
     * 获取用户自己的选课记录
     * @return
     */
    @FormUrlEncoded
    @POST("user/star/my_course_list")
    ab<BaseEntity<VideoEntity>> getMyCourseList(@Field("pageNumber") String pageNumber);

    /**
     * 获取认证信息
     * @return
     */
    @GET("user/auth_info")
    ab<BaseEntity<AuthInfoEntity>> getAuthInfo();

    /**
     * 获取礼物列表
     **/
    @GET("gift/new_gift_list")
    ab<BaseEntity<GiftEntity>> getGiftList();

    /**
     * 微信支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/pay/wx_pay")
    ab<BaseEntity<WxEntity>> wxPay(@FieldMap HashMap<String, String> map);

    /**
     * 支付宝支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/pay/ali_pay")
    ab<BaseEntity<String>> aliPay(@FieldMap HashMap<String, String> map);

    /**
     * 更新到位状态
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_update")
    ab<BaseEntity<String>> updatePosition(@FieldMap HashMap<String, String> map);

    /**
     * 更新到位状态
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_update_for_hand")
    ab<BaseEntity<String>> updatePositionByHand(@FieldMap HashMap<String, String> map);

    /**
     * 获取到位统计数据
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_total_data")
    ab<BaseEntity<PositionTotalEntity>> getPositionTotalData(@Field("type") String type);

    /**
     * 更新到位标记
     *
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_flag_update")
    ab<BaseEntity<String>> updatePositionFlag(@Field("positionFlag") String flag);

    /**
     * 获取到位记录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_user_data")
    ab<BaseEntity<List<UserListEntity>>> getPositionUserData(@FieldMap HashMap<String, String> map);

    /**
     * 搜索到位
     *
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("user/position/position_search")
    ab<BaseEntity<List<SearchEntity>>> searchPosition(@Field("keyword") String key);

    /**
     * 更改诊室标题
     */
    @FormUrlEncoded
    @POST("user/clinic_live/clinic_live_edit_for_title")
    ab<BaseEntity<String>> editClinicLiveTitle(@FieldMap HashMap<String, String> map);

    /**
     * 正在直播的数据
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("user/clinic_live/clinic_live_data")
    ab<BaseEntity<StudioLiveDataEntity>> getClinicLiveData(@Field("id") String id);

    /**
     * 直播状态
     */
    @FormUrlEncoded
    @POST("user/star/star_live_status")
    ab<BaseEntity<Integer>> getStarLiveStatus(@Field("id") String id);

    /**
     * 直播回放数据
     */
    @GET("user/star/new_star_playback_data")
    ab<BaseEntity<StarBackEntity>> getStarPlaybackData(@Query("id") String id);

    /**
     * 广告显示
     */
    @GET("user/ad/advertising_detail")
    ab<BaseEntity<AdvertisingEntity>> getAdvertisingDetail();

    /**
     * 获取所有 tag
     */
    @GET("tag_list")
    ab<BaseEntity<List<TagListEntity>>> getTagList(@Query("business") String business);

    /**
     * 诊室信息修改记录列表
     */
    @GET("user/user_card/auth_update_record_list")
    ab<BaseEntity<UpdateRecordEntity>> getAuthUpdateRecordList(@QueryMap HashMap<String, String> param);

    /**
     * 诊室信息修改记录详情
     */
    @GET("user/user_card/auth_update_record_detail")
    ab<BaseEntity<AuthUpdateEntity>> getAuthUpdateRecordDetail(@Query("id") String id);
}
