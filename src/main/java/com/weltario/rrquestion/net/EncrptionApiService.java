/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit builds the implementation at
 * runtime from the annotations. Nearly every method reaches a path under the shared
 * "api/encrypt/lb/" prefix and returns an Observable of EncryptionBaseResponse around a typed
 * payload. Only the last two methods return their payload types unwrapped. Arguments reach the
 * server in three forms: multipart form parts (from a map of RequestBody values or a list of
 * prebuilt parts), a single raw RequestBody, or URL query strings. The methods share no state and
 * need no call order; each returned Observable stands for its own request.
 */
package com.weltario.rrquestion.net;

import com.daivd.chart.entity.StepRecordInfo;
import com.weltario.rrquestion.entity.CommonVideoItem;
import com.weltario.rrquestion.entity.IPLocation;
import com.weltario.rrquestion.entity.MonthStepRecordInfo;
import com.weltario.rrquestion.entity.ResponseInfoFlowCabinet;
import com.weltario.rrquestion.entity.RewardRankingInfo;
import com.weltario.rrquestion.entity.RewardTotalMoneyInfo;
import com.weltario.rrquestion.entity.Rewardinfo;
import com.weltario.rrquestion.entity.TodayLikeItem;
import com.weltario.rrquestion.entity.TodayStepInfo;
import com.weltario.rrquestion.entity.UserFocusRecord;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.UserMoney;
import com.weltario.rrquestion.entity.baike.BaikeQuestionInfo;
import com.weltario.rrquestion.entity.challenge.ChallengeInfo;
import com.weltario.rrquestion.entity.challenge.ChallengeRankingItem;
import com.weltario.rrquestion.entity.challenge.UserChallengeInfo;
import com.weltario.rrquestion.entity.customerad.CustomerAd;
import com.weltario.rrquestion.entity.idiom.UserIdiomInfo;
import com.weltario.rrquestion.entity.medal.MedaOperationlItem;
import com.weltario.rrquestion.entity.medal.MedalItem;
import com.weltario.rrquestion.entity.question.QuestionNumberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.quotation.Quotation;
import com.weltario.rrquestion.entity.ranking.QuestionRankingItem;
import com.weltario.rrquestion.entity.song.UserSongInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaInfo;
import com.weltario.rrquestion.net.resp.AddFootRecordResp;
import com.weltario.rrquestion.net.resp.CallbackDeviceResp;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.net.resp.EncryptionBaseResponse;
import com.weltario.rrquestion.net.resp.FootRecordResp;
import com.weltario.rrquestion.net.resp.InitResp;
import com.weltario.rrquestion.net.resp.LoginResp;
import com.weltario.rrquestion.net.resp.OSSTokenResp;
import com.weltario.rrquestion.net.resp.SportRedResp;
import com.weltario.rrquestion.net.resp.TestResp;
import com.weltario.rrquestion.net.resp.coin.VideoInfoResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface EncrptionApiService {
    /**
     * Interface fields are implicitly public static final. Because this string is a compile-time
     * constant, it can be concatenated inside the annotations; for example, "api/encrypt/lb/" +
     * "login" gives "api/encrypt/lb/login". With no leading slash, the result resolves relative to
     * the Retrofit base URL and keeps any path that base URL ends with. Editing this value moves
     * every endpoint that uses it at once.
     */
    String API_COMMON_PLACEHOLDER = "api/encrypt/lb/";

    @POST(API_COMMON_PLACEHOLDER + "configure/initByMark")
    @Multipart
    Observable<EncryptionBaseResponse<InitResp>> init(@PartMap Map<String, RequestBody> params);

    /**
     * isUploadDevice returns a typed CallbackDeviceResp, while uploadCallbackDevice returns only
     * the wrapper with an untyped Object payload. They are independent requests, so any
     * check-before-upload order is up to the caller.
     */
    @POST(API_COMMON_PLACEHOLDER + "devicecallback/isUploadDevice")
    @Multipart
    Observable<EncryptionBaseResponse<CallbackDeviceResp>> isUploadDevice(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "devicecallback/uploadDevice")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> uploadCallbackDevice(@PartMap Map<String, RequestBody> params);

    /**
     * 发送短信验证码
     */
    @POST(API_COMMON_PLACEHOLDER + "sendVerifySms")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> sendVerifySms(@PartMap Map<String, RequestBody> params);

    /**
     * Returns only the wrapper. The fields it expects are whatever keys the caller puts in the
     * map, since Retrofit adds none of its own.
     */
    @POST(API_COMMON_PLACEHOLDER + "updatePassByPhoneCode")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> updatePassByPhoneCode(@PartMap Map<String, RequestBody> params);

    /**
     * Carries no parameters of its own, so the request has no query string and the payload depends
     * only on the path and client-level headers.
     */
    @GET(API_COMMON_PLACEHOLDER + "customer/getOssSTS")
    Observable<EncryptionBaseResponse<OSSTokenResp>> getOssSTS();

    @POST(API_COMMON_PLACEHOLDER + "customer/cancellation")
    Observable<EncryptionBaseResponse<Object>> cancellation();

    /**
     * All four login methods yield the same LoginResp payload type; they differ only in path and
     * in the parts the caller puts in the map.
     */
    @POST(API_COMMON_PLACEHOLDER + "login")
    @Multipart
    Observable<EncryptionBaseResponse<LoginResp>> doLogin(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "loginType")
    @Multipart
    Observable<EncryptionBaseResponse<LoginResp>> doLoginType(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "keyPhoneLogin")
    @Multipart
    Observable<EncryptionBaseResponse<LoginResp>> dokeyPhoneLogin(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "qqLogin")
    @Multipart
    Observable<EncryptionBaseResponse<LoginResp>> doQQLogin(@PartMap Map<String, RequestBody> params);

    /**
     * The read and the upload both return VideoInfoResp, so an upload answers with the same shape
     * a read gives.
     */
    @POST(API_COMMON_PLACEHOLDER + "coin/getTodayVideoGameInfo")
    @Multipart
    Observable<EncryptionBaseResponse<VideoInfoResp>> getTodayVideoGameInfo(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "coin/uploadTodayVideoGameInfo")
    @Multipart
    Observable<EncryptionBaseResponse<VideoInfoResp>> uploadTodayVideoGameInfo(@PartMap Map<String, RequestBody> params);

    /**
     * The payload is declared as ArrayList, not List. That declared type is what the response
     * converter is asked to build, and changing it changes what callers receive.
     */
    @POST(API_COMMON_PLACEHOLDER + "customerad/getCustomerAdList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<CustomerAd>>> getCustomerAdList(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "customerad/updateLookOrClick")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> updateLookOrClick(@PartMap Map<String, RequestBody> params);

    /**
     * Reads the caller's own UserInfo with no parameters; getOtherCustomerInfo below returns the
     * same type for a userId passed as a query string.
     */
    @GET(API_COMMON_PLACEHOLDER + "customer/customerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getUserInfo();

    /**
     * The change* methods each post to their own path and all return a UserInfo. A caller can
     * refresh its copy of the user from the response instead of making a separate getUserInfo
     * call.
     */
    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceGender")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceGender(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceCity")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceCity(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "customer/changeProvinceWeight")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> changeProvinceWeight(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "customer/changeAge")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> changeAge(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "customer/changeDes")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> changeDes(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "customer/changeCustomerInfo")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> updateCustomerInfo(@Part List<MultipartBody.Part> files);

    /**
     * Posts a step record and gets back a TodayStepInfo, the same type getTodayStepInfo reads.
     */
    @POST(API_COMMON_PLACEHOLDER + "sport/addRecord")
    @Multipart
    Observable<EncryptionBaseResponse<TodayStepInfo>> updateTodayStep(@PartMap Map<String, RequestBody> params);

    @GET(API_COMMON_PLACEHOLDER + "sport/todaySteps")
    Observable<EncryptionBaseResponse<TodayStepInfo>> getTodayStepInfo();

    /**
     * Both values are Strings sent as query parameters, URL-encoded by Retrofit. A null value is
     * left out of the URL entirely, so beginTime "x" with endTime null sends only "?beginTime=x".
     */
    @GET(API_COMMON_PLACEHOLDER + "sport/getCustomerStepByTime")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getCustomerStepByTime(@Query("beginTime") String beginTime, @Query("endTime") String endTime);

    @GET(API_COMMON_PLACEHOLDER + "sport/getCustomerStepByAll")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getCustomerStepByAll();

    /**
     * Paging values are Strings, so callers convert numbers first; page 1 of size 20 becomes
     * "?pageNum=1&pageSize=20".
     */
    @GET(API_COMMON_PLACEHOLDER + "sport/listByCustomerId")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getListByCustomerId(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Same paging query as getListByCustomerId, but the elements are MonthStepRecordInfo, not
     * StepRecordInfo.
     */
    @GET(API_COMMON_PLACEHOLDER + "sport/listGroupByMonth")
    Observable<EncryptionBaseResponse<ArrayList<MonthStepRecordInfo>>> getListGroupByMonth(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * The three like methods return ConstantBooleanResp and differ only in path prefix (map/,
     * route/, sport/). Whether a call likes or cancels depends on the caller's parts and the
     * server, not on this interface.
     */
    @POST(API_COMMON_PLACEHOLDER + "map/like")
    @Multipart
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> doLikeOrCancel(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "route/like")
    @Multipart
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> doRLikeOrCancel(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "sport/todayLike")
    @Multipart
    Observable<EncryptionBaseResponse<ConstantBooleanResp>> doTodayStepRankLikeOrCancel(@PartMap Map<String, RequestBody> params);

    @GET(API_COMMON_PLACEHOLDER + "sport/getMineTodayLikeList")
    Observable<EncryptionBaseResponse<ArrayList<TodayLikeItem>>> getMineTodayLikeList();

    @GET(API_COMMON_PLACEHOLDER + "customer/getMemberInfo")
    Observable<EncryptionBaseResponse<UserMemberInfo>> getMemberInfo();

    /**
     * The same UserInfo type as getUserInfo, selected by the userId query value; a null userId is
     * omitted from the URL.
     */
    @GET(API_COMMON_PLACEHOLDER + "customer/getOtherCustomerInfo")
    Observable<EncryptionBaseResponse<UserInfo>> getOtherCustomerInfo(@Query("userId") String userId);

    /**
     * Adds userId to the time-range query of getCustomerStepByTime; the null-omission rule applies
     * to each of the three values.
     */
    @GET(API_COMMON_PLACEHOLDER + "sport/getOtherCustomerStepByTime")
    Observable<EncryptionBaseResponse<ArrayList<StepRecordInfo>>> getOtherCustomerStepByTime(@Query("userId") String userId, @Query("beginTime") String beginTime, @Query("endTime") String endTime);

    @POST(API_COMMON_PLACEHOLDER + "fitness/unlockFitnessCourse")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> unlockFitnessCourse(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "fitness/participateFitnessCourse")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> participateFitnessCourse(@PartMap Map<String, RequestBody> params);

    /**********------------获取历史答题信息-------------************/

    @POST(API_COMMON_PLACEHOLDER + "question/getBaikeInfo")
    Observable<EncryptionBaseResponse<BaikeQuestionInfo>> getBaikeInfo(@Body RequestBody body);

    @POST(API_COMMON_PLACEHOLDER + "question/getZhaoChaInfo")
    Observable<EncryptionBaseResponse<UserZhaoChaInfo>> getZhaoChaInfo(@Body RequestBody body);

    @POST(API_COMMON_PLACEHOLDER + "question/getIdiomInfo")
    Observable<EncryptionBaseResponse<UserIdiomInfo>> getIdiomInfo(@Body RequestBody body);

    /**
     * Same raw-body form as the three methods above, returning UserSongInfo.
     */
    @POST(API_COMMON_PLACEHOLDER + "question/getSongInfo")
    Observable<EncryptionBaseResponse<UserSongInfo>> getSongInfo(@Body RequestBody body);

    /**
     * The two activity-record updates post to sibling paths under active/km and active/step and
     * return only the wrapper.
     */
    @POST(API_COMMON_PLACEHOLDER + "active/km/updateActiveNotifyRecord")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> updateActiveNotifyRecord(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "active/step/updateActiveRecord")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> updateActiveRecord(@PartMap Map<String, RequestBody> params);

    /**
     * The path lacks the shared prefix, so it resolves directly against the base URL; a base
     * ending in "/" plus "uploadActiveData" is the whole target.
     */
    @POST("uploadActiveData")
    Observable<EncryptionBaseResponse<Object>> uploadActiveData(@Body RequestBody body);

    /**
     * Following returns the created UserFocusRecord, while postCancelFocusUser below returns only
     * the wrapper.
     */
    @POST(API_COMMON_PLACEHOLDER + "fans/postFocusUser")
    @Multipart
    Observable<EncryptionBaseResponse<UserFocusRecord>> postFocusUser(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "fans/postCancelFocusUser")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> postCancelFocusUser(@PartMap Map<String, RequestBody> params);

    /**
     * The four fans/ list methods share the UserFocusRecord element type, so any of their results
     * can be shown with the same item type.
     */
    @POST(API_COMMON_PLACEHOLDER + "fans/getMineFocusList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getMineFocusList(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "fans/getMineFansList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getMineFansList(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "fans/getOtherFocusList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getOtherFocusList(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "fans/getOtherFansList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<UserFocusRecord>>> getOtherFansList(@PartMap Map<String, RequestBody> params);

    /**
     * Mixes a query parameter with a raw body: id goes in the URL as "?id=…" (left out when null),
     * and the RequestBody is the entire body.
     */
    @POST(API_COMMON_PLACEHOLDER + "configure/test")
    Observable<EncryptionBaseResponse<TestResp>> test(@Query("id")String id,@Body RequestBody body);


    @GET(API_COMMON_PLACEHOLDER + "customer/getUserMoneyInfo")
    Observable<EncryptionBaseResponse<UserMoney>> getUserMoneyInfo();

    /**
     * Returns UserMoney, the type getUserMoneyInfo reads, so the caller gets the updated money
     * info from the same request.
     */
    @POST(API_COMMON_PLACEHOLDER + "customer/updateZFBAccount")
    @Multipart
    Observable<EncryptionBaseResponse<UserMoney>> updateZFBAccount(@PartMap Map<String, RequestBody> params);

    /**
     * Both withdrawal paths return only the wrapper with an Object payload; no typed result comes
     * back.
     */
    @POST(API_COMMON_PLACEHOLDER + "withdrawal/doBaoWithdrawal")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> doBaoWithdrawal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "withdrawal/doBaoSportWithdrawal")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> doBaoSportWithdrawal(@PartMap Map<String, RequestBody> params);

    /**
     * Creating single or multiple records and reading a record's detail all yield Rewardinfo.
     */
    @POST(API_COMMON_PLACEHOLDER + "reward/createRewardRecord")
    @Multipart
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecord(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "reward/createRewardRecordMore")
    @Multipart
    Observable<EncryptionBaseResponse<Rewardinfo>> createRewardRecordMore(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "reward/getRewardRecordDetail")
    @Multipart
    Observable<EncryptionBaseResponse<Rewardinfo>> getRewardRecordDetail(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "reward/getRewardTotalMoney")
    @Multipart
    Observable<EncryptionBaseResponse<RewardTotalMoneyInfo>> getRewardTotalMoney(@PartMap Map<String, RequestBody> params);

    /**
     * Paging, if any, travels in the map parts here, unlike the list methods that take pageNum and
     * pageSize as query values.
     */
    @POST(API_COMMON_PLACEHOLDER + "reward/getRewardRankingList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<RewardRankingInfo>>> getRewardRankingList(@PartMap Map<String, RequestBody> params);

    /**
     * The login and non-login variants hit separate paths but return the same Quotation list type.
     */
    @POST(API_COMMON_PLACEHOLDER + "getup/getTodayQuotationsLogin")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<Quotation>>> getTodayQuotationsLogin(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "getup/getTodayQuotations")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<Quotation>>> getTodayQuotations(@PartMap Map<String, RequestBody> params);

    /**
     * The clock action and the quotation like/cancel methods below return only the wrapper.
     */
    @POST(API_COMMON_PLACEHOLDER + "getup/doClock")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> doClock(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "getup/getMineQuotations")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<Quotation>>> getMineQuotations(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "getup/likeQuotation")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> likeQuotation(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "getup/cacelQuotation")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> cacelQuotation(@PartMap Map<String, RequestBody> params);

    /**
     * Most medal methods return MedalItem or a list of it; checkHasReceivedMedal is the exception
     * and returns MedaOperationlItem.
     */
    @POST(API_COMMON_PLACEHOLDER + "medal/getActiveMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> getActiveMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getMedalById")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> getMedalInfoById(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getMineNoReceivedMedal")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getMineNoReceivedMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getMineReceivedMedal")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getMineReceivedMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getOtherPeopleMedal")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getOtherPeopleMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getMedals")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<MedalItem>>> getMedals(@PartMap Map<String, RequestBody> params);

    /**
     * The only medal call whose payload is MedaOperationlItem instead of MedalItem.
     */
    @POST(API_COMMON_PLACEHOLDER + "medal/checkHasReceivedMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedaOperationlItem>> checkHasReceivedMedal(@PartMap Map<String, RequestBody> params);

    /**
     * The check/get pairs for sheep clock, foot and sport medals each post to two paths that
     * return the same MedalItem type.
     */
    @POST(API_COMMON_PLACEHOLDER + "medal/checkSheepClockMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> checkSheepClockMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getSheepClockMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> getSheepClockMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/checkFootMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> checkFootMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getFootMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> getFootMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/checkSportMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> checkSportMedal(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "medal/getSportMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> getSportMedal(@PartMap Map<String, RequestBody> params);

    /**
     * Unlike the pairs above, the route medal has a get path with no matching check path in this
     * interface.
     */
    @POST(API_COMMON_PLACEHOLDER + "medal/getRouteMedal")
    @Multipart
    Observable<EncryptionBaseResponse<MedalItem>> getRouteMedal(@PartMap Map<String, RequestBody> params);

    /**
     * The team/step methods here and below return only the wrapper.
     */
    @POST(API_COMMON_PLACEHOLDER + "team/step/addTeam")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> addTeam(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "question/getQuestionRankingListByType")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<QuestionRankingItem>>> getQuestionRankingListByType(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @PartMap Map<String, RequestBody> params);

    // 签到
    @POST(API_COMMON_PLACEHOLDER + "question/questionSignIn")
    @Multipart
    Observable<EncryptionBaseResponse<UserQuestionInfo>> questionSignIn(@PartMap Map<String, RequestBody> params);

    // 获取用户答题信息
    @POST(API_COMMON_PLACEHOLDER + "question/getUserQuestionInfo")
    @Multipart
    Observable<EncryptionBaseResponse<UserQuestionInfo>> getUserQuestionInfo(@PartMap Map<String, RequestBody> params);

    /**
     * Answer, tip and checkpoint posts all return UserQuestionInfo, the same type as sign-in and
     * getUserQuestionInfo, so each step hands back the user's current question state.
     */
    @POST(API_COMMON_PLACEHOLDER + "question/postQuestionAnswer")
    @Multipart
    Observable<EncryptionBaseResponse<UserQuestionInfo>> postQuestionAnswer(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "question/postQuestionTip")
    @Multipart
    Observable<EncryptionBaseResponse<UserQuestionInfo>> postQuestionTip(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "question/postQuestionCheckPoint")
    @Multipart
    Observable<EncryptionBaseResponse<UserQuestionInfo>> postQuestionCheckPoint(@PartMap Map<String, RequestBody> params);

    /**
     * The four *NumberInfo methods share the QuestionNumberInfo payload and differ only by path.
     */
    @POST(API_COMMON_PLACEHOLDER + "question/getBaikeNumberInfo")
    @Multipart
    Observable<EncryptionBaseResponse<QuestionNumberInfo>> getBaikeNumberInfo(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "question/getZhaoChaNumberInfo")
    @Multipart
    Observable<EncryptionBaseResponse<QuestionNumberInfo>> getZhaoChaNumberInfo(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "question/getIdiomNumberInfo")
    @Multipart
    Observable<EncryptionBaseResponse<QuestionNumberInfo>> getIdiomNumberInfo(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "question/getSongNumberInfo")
    @Multipart
    Observable<EncryptionBaseResponse<QuestionNumberInfo>> getSongNumberInfo(@PartMap Map<String, RequestBody> params);

    // 开始答题挑战
    @POST(API_COMMON_PLACEHOLDER + "question/startQustionChallenge")
    @Multipart
    Observable<EncryptionBaseResponse<ChallengeInfo>> startQustionChallenge(@PartMap Map<String, RequestBody> params);

    // 结束答题挑战
    @POST(API_COMMON_PLACEHOLDER + "question/endQustionChallenge")
    Observable<EncryptionBaseResponse<UserQuestionInfo>> endQustionChallenge(@Body RequestBody body);

    // 获取本人挑战信息
    @POST(API_COMMON_PLACEHOLDER + "question/getQuestionChallengeInfo")
    @Multipart
    Observable<EncryptionBaseResponse<UserChallengeInfo>> getQuestionChallengeInfo(@PartMap Map<String, RequestBody> params);

    // 获取排行榜榜单
    @POST(API_COMMON_PLACEHOLDER + "question/getQustionChallengeRankingByType")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<ChallengeRankingItem>>> getQustionChallengeRankingByType(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @PartMap Map<String, RequestBody> params);

    /**
     * Adds an activity under active/km, the group whose notify record updateActiveNotifyRecord
     * updates.
     */
    @POST(API_COMMON_PLACEHOLDER + "active/km/addActive")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> addActive(@PartMap Map<String, RequestBody> params);

    /**
     * Team membership changes (dissolve, exit, audit, transfer head, delete member) each post to
     * their own path and return only the wrapper.
     */
    @POST(API_COMMON_PLACEHOLDER + "team/step/dissolutionTeam")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> dissolutionTeam(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "team/step/exitTeam")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> exitTeam(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "team/step/auditTeamMember")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> auditTeamMember(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "team/step/transferTeamHead")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> transferTeamHead(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "team/step/deleteTeamMember")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> deleteTeamMember(@PartMap Map<String, RequestBody> params);

    /**
     * Adding a record returns AddFootRecordResp, a different type from the FootRecordResp that
     * getFootRecordById reads.
     */
    @POST(API_COMMON_PLACEHOLDER + "foot/addFootRecord")
    @Multipart
    Observable<EncryptionBaseResponse<AddFootRecordResp>> addFootRecord(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "foot/getFootRecordById")
    @Multipart
    Observable<EncryptionBaseResponse<FootRecordResp>> getFootRecordById(@PartMap Map<String, RequestBody> params);

    /**
     * Reads today's info through a multipart POST, not a GET, so its parameters travel as form
     * parts.
     */
    @POST(API_COMMON_PLACEHOLDER + "dailysportred/getTodaySportRedInfo")
    @Multipart
    Observable<EncryptionBaseResponse<SportRedResp>> getTodaySportRedInfo(@PartMap Map<String, RequestBody> params);

    /**
     * Uses the same list-of-parts form as updateCustomerInfo, so parts can carry file names.
     */
    @POST(API_COMMON_PLACEHOLDER + "feedback/addFeedback")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> addFeedback(@Part List<MultipartBody.Part> files);

    /**
     * Also the list-of-parts form; the part names come from each MultipartBody.Part, not from this
     * annotation.
     */
    @POST(API_COMMON_PLACEHOLDER + "feedback/uploadChannelInfo")
    @Multipart
    Observable<EncryptionBaseResponse<Object>> uploadChannelInfo(@Part List<MultipartBody.Part> files);

    /**
     * The path is changeDailyGoal, though the method is named updateDailyGoal; it returns the
     * updated UserInfo.
     */
    @POST(API_COMMON_PLACEHOLDER + "customer/changeDailyGoal")
    @Multipart
    Observable<EncryptionBaseResponse<UserInfo>> updateDailyGoal(@PartMap Map<String, RequestBody> params);

    /**
     * Returns one CommonVideoItem, the element type of getAlbumAudioVideoList below.
     */
    @POST(API_COMMON_PLACEHOLDER + "albumAudioVideo/getAlbumAudioVideoById")
    @Multipart
    Observable<EncryptionBaseResponse<CommonVideoItem>> getAlbumAudioVideoById(@PartMap Map<String, RequestBody> params);

    @POST(API_COMMON_PLACEHOLDER + "albumAudioVideo/getAlbumAudioVideoList")
    @Multipart
    Observable<EncryptionBaseResponse<ArrayList<CommonVideoItem>>> getAlbumAudioVideoList(@PartMap Map<String, RequestBody> params);

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL and
     * drop any path the base URL has. The response is ResponseInfoFlowCabinet itself, with no
     * wrapper. Each HashMap entry becomes a query parameter, and a null key or value makes
     * Retrofit throw IllegalArgumentException.
     */
    @GET("/api/wap/component/pool")
    Observable<ResponseInfoFlowCabinet> getInfoFlowCabinet(@QueryMap HashMap<String, String> hashMap);

    /**
     * Relative and without the shared prefix, so it resolves against the base URL as is. Callers
     * receive the parsed IPLocation directly, not an EncryptionBaseResponse. A null key is left
     * out of the URL.
     */
    @GET("v3/ip")
    Observable<IPLocation> getLocationByIP(@Query("key") String key);


}
