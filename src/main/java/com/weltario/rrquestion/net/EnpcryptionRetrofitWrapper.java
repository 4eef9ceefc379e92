/*
 * Maps each app-level request onto one EncrptionApiService call and picks the body shape that
 * endpoint takes: form parts from parts(), a hand-built part list, a Gson JSON body, or plain
 * string arguments. Each result passes through call(), which unwraps the envelope with
 * ESRetrofitUtil.unwrap() and sets the threads, so subscribers get the payload or an APIException.
 * A single instance holds the service proxy built from the shared Retrofit, so the first
 * getInstance() also triggers getRetrofit().
 */
package com.weltario.rrquestion.net;

import android.content.Context;

import com.google.gson.Gson;
import com.weltario.rrquestion.entity.ConfigureItem;
import com.weltario.rrquestion.entity.Rewardinfo;
import com.weltario.rrquestion.entity.TodayLikeItem;
import com.weltario.rrquestion.entity.UserFocusRecord;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.baike.BaikeQuestionInfo;
import com.weltario.rrquestion.entity.challenge.ChallengeInfo;
import com.weltario.rrquestion.entity.challenge.ChallengeRankingItem;
import com.weltario.rrquestion.entity.challenge.UserChallengeInfo;
import com.weltario.rrquestion.entity.customerad.CustomerAd;
import com.weltario.rrquestion.entity.idiom.UserIdiomInfo;
import com.weltario.rrquestion.entity.question.QuestionNumberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.ranking.QuestionRankingItem;
import com.weltario.rrquestion.entity.song.UserSongInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaInfo;
import com.weltario.rrquestion.net.req.LoginRequest;
import com.weltario.rrquestion.net.req.QuestionChallengeCheckpointRequest;
import com.weltario.rrquestion.net.req.QuestionCheckpointRequest;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.net.resp.EncryptionBaseResponse;
import com.weltario.rrquestion.net.resp.InitResp;
import com.weltario.rrquestion.net.resp.LoginResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app's calls to its server: builds each request, unwraps the envelope, runs the call on io
 * and delivers on the main thread. Nothing is emitted as null.
 */
public class EnpcryptionRetrofitWrapper {
    // 渠道标识，也是服务端配置的 settingMark
    private static final String CHANNEL = "人人答题qq";
    private static EnpcryptionRetrofitWrapper instance;
    /**
     * The wrapper's one service proxy, sharing getRetrofit()'s client and its token interceptor.
     */
    private final EncrptionApiService service = ESRetrofitUtil.getRetrofit().create(EncrptionApiService.class);

    /**
     * Lazy singleton; synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized EnpcryptionRetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new EnpcryptionRetrofitWrapper();
        }
        return instance;
    }

    private static <T> Observable<T> call(Observable<EncryptionBaseResponse<T>> observable) {
        // subscribeOn(io) puts the HTTP call and the unwrap step on an io thread; observeOn(main)
        // moves everything downstream to the main thread, including the extra map in init() and
        // the DONE map.
        return observable.compose(ESRetrofitUtil.<T>unwrap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Form parts from key/value pairs. A multipart body needs at least one part, so "platform" is
     * always there.
     */
    private static Map<String, RequestBody> parts(Object... keyValues) {
        Map<String, RequestBody> map = new HashMap<>();
        // Added first, so a caller that passes its own "platform" key would replace it.
        map.put("platform", RequestBody.create(MediaType.parse("text/plain"), "android"));
        // Arguments alternate key, value: parts("location", "a", "type", "b") yields platform,
        // location and type. An odd count throws ArrayIndexOutOfBoundsException at the last key; a
        // non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            // String.valueOf turns numbers into decimal text and a null value into the text
            // "null"; getMineFocusList(1, 20) sends pageNum=1 and pageSize=20.
            map.put((String) keyValues[i], RequestBody.create(MediaType.parse("text/plain"), String.valueOf(keyValues[i + 1])));
        }
        return map;
    }

    private static RequestBody json(Object body) {
        // A new Gson serialises the request's fields; a QuestionCheckpointRequest with checkpoint
        // 5 and isNext true becomes {"checkpoint":5,"isNext":true}.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
    }

    /**
     * Shared mapper for calls whose payload is not needed: any emitted value becomes a new
     * ConstantBooleanResp.
     */
    private static final Function<Object, ConstantBooleanResp> DONE = new Function<Object, ConstantBooleanResp>() {
        @Override
        public ConstantBooleanResp apply(Object o) {
            return new ConstantBooleanResp();
        }
    };

    public Observable<ArrayList<ConfigureItem>> init() {
        // Sends the channel as "mark" and reduces the InitResp to its configuration list.
        return call(service.init(parts("mark", CHANNEL))).map(new Function<InitResp, ArrayList<ConfigureItem>>() {
            @Override
            public ArrayList<ConfigureItem> apply(InitResp initResp) {
                // A missing list becomes an empty one, so subscribers can iterate without a null
                // check.
                return initResp.configureItems == null ? new ArrayList<ConfigureItem>() : initResp.configureItems;
            }
        });
    }

    public Observable<LoginResp> doLogin(LoginRequest request) {
        // Only the request's code field is sent, as a form part.
        return call(service.doLogin(parts("code", request.code)));
    }

    public Observable<Object> uploadChannelInfo(Context context) {
        // Built from explicit parts instead of parts(), so no platform part is sent here.
        return call(service.uploadChannelInfo(Arrays.asList(
                MultipartBody.Part.createFormData("channel", CHANNEL),
                MultipartBody.Part.createFormData("packageName", context.getPackageName()))));
    }

    public Observable<UserInfo> getUserInfo() {
        return call(service.getUserInfo());
    }

    public Observable<UserMemberInfo> getMemberInfo() {
        return call(service.getMemberInfo());
    }

    public Observable<UserQuestionInfo> getUserQuestionInfo() {
        // parts() with no pairs still sends the platform part.
        return call(service.getUserQuestionInfo(parts()));
    }

    public Observable<UserQuestionInfo> questionSignIn() {
        return call(service.questionSignIn(parts()));
    }

    public Observable<ConstantBooleanResp> doTodayStepRankLikeOrCancel(String userId) {
        // The ConstantBooleanResp here is the envelope's data itself, unlike postCancelFocusUser,
        // which maps through DONE.
        return call(service.doTodayStepRankLikeOrCancel(parts("userId", userId)));
    }

    public Observable<ArrayList<TodayLikeItem>> getMineTodayLikeList() {
        return call(service.getMineTodayLikeList());
    }

    public Observable<ArrayList<QuestionRankingItem>> getQuestionRankingListByType(String pageNum, String pageSize, String location, String type) {
        // pageNum and pageSize go to the service as separate string arguments, while location and
        // type travel as form parts.
        return call(service.getQuestionRankingListByType(pageNum, pageSize, parts("location", location, "type", type)));
    }

    public Observable<ArrayList<ChallengeRankingItem>> getQustionChallengeRankingByType(String pageNum, String pageSize, String location, String type) {
        return call(service.getQustionChallengeRankingByType(pageNum, pageSize, parts("location", location, "type", type)));
    }

    public Observable<ArrayList<UserFocusRecord>> getMineFocusList(int pageNum, int pageSize) {
        // Here the page values are ints, sent as form parts through String.valueOf.
        return call(service.getMineFocusList(parts("pageNum", pageNum, "pageSize", pageSize)));
    }

    public Observable<ArrayList<UserFocusRecord>> getMineFansList(int pageNum, int pageSize) {
        return call(service.getMineFansList(parts("pageNum", pageNum, "pageSize", pageSize)));
    }

    public Observable<ConstantBooleanResp> postCancelFocusUser(Long id) {
        // The server's data is replaced by DONE, but the call still fails with APIException when
        // that data is null, because unwrap() checks it first.
        return call(service.postCancelFocusUser(parts("id", id))).map(DONE);
    }

    public Observable<QuestionNumberInfo> getIdiomNumberInfo() {
        return call(service.getIdiomNumberInfo(parts()));
    }

    public Observable<QuestionNumberInfo> getSongNumberInfo() {
        return call(service.getSongNumberInfo(parts()));
    }

    public Observable<QuestionNumberInfo> getBaikeNumberInfo() {
        return call(service.getBaikeNumberInfo(parts()));
    }

    public Observable<QuestionNumberInfo> getZhaoChaNumberInfo() {
        return call(service.getZhaoChaNumberInfo(parts()));
    }

    /**
     * The four checkpoint info calls send the same JSON shape and differ only in endpoint and
     * result type.
     */
    public Observable<UserIdiomInfo> getIdiomInfo(QuestionCheckpointRequest request) {
        return call(service.getIdiomInfo(json(request)));
    }

    public Observable<UserSongInfo> getSongInfo(QuestionCheckpointRequest request) {
        return call(service.getSongInfo(json(request)));
    }

    public Observable<BaikeQuestionInfo> getBaikeInfo(QuestionCheckpointRequest request) {
        return call(service.getBaikeInfo(json(request)));
    }

    public Observable<UserZhaoChaInfo> getZhaoChaInfo(QuestionCheckpointRequest request) {
        return call(service.getZhaoChaInfo(json(request)));
    }

    // 花 100 脑力换一个提示
    public Observable<UserQuestionInfo> postQuestionTip() {
        return call(service.postQuestionTip(parts()));
    }

    // 花 200 脑力看答案
    public Observable<UserQuestionInfo> postQuestionAnswer() {
        return call(service.postQuestionAnswer(parts()));
    }

    /**
     * Sends only the platform part; endQustionChallenge later reports the outcome as JSON.
     */
    public Observable<ChallengeInfo> startQustionChallenge() {
        return call(service.startQustionChallenge(parts()));
    }

    public Observable<UserQuestionInfo> endQustionChallenge(QuestionChallengeCheckpointRequest request) {
        return call(service.endQustionChallenge(json(request)));
    }

    public Observable<UserChallengeInfo> getQuestionChallengeInfo() {
        return call(service.getQuestionChallengeInfo(parts()));
    }

    // 会员下单，memberTag 为套餐，money 为金额（元）
    public Observable<Rewardinfo> createRewardRecord(String memberTag, String money) {
        return call(service.createRewardRecord(parts("memberTag", memberTag, "money", money)));
    }

    // 他人主页、关注
    public Observable<UserInfo> getOtherCustomerInfo(String userId) {
        // userId is a plain argument rather than a form part; parts() is not used here.
        return call(service.getOtherCustomerInfo(userId));
    }

    public Observable<UserFocusRecord> postFocusUser(String userId) {
        return call(service.postFocusUser(parts("userId", userId)));
    }

    public Observable<ArrayList<UserFocusRecord>> getOtherFocusList(String userId) {
        return call(service.getOtherFocusList(parts("userId", userId)));
    }

    // 我的资料修改、反馈、注销

    public Observable<UserInfo> changeProvinceGender(String gender) {
        return call(service.changeProvinceGender(parts("gender", gender)));
    }

    public Observable<UserInfo> changeProvinceCity(String city) {
        return call(service.changeProvinceCity(parts("city", city)));
    }

    public Observable<UserInfo> changeProvinceWeight(String weight) {
        return call(service.changeProvinceWeight(parts("weight", weight)));
    }

    public Observable<UserInfo> changeAge(String age) {
        return call(service.changeAge(parts("age", age)));
    }

    public Observable<UserInfo> changeDes(String description) {
        return call(service.changeDes(parts("description", description)));
    }

    /**
     * 昵称和头像图片，传 null 的不改
     */
    public Observable<UserInfo> updateCustomerInfo(String nickname, byte[] avatar) {
        // Built by hand because the avatar needs a filename and an image type, which parts()
        // cannot express.
        List<MultipartBody.Part> list = new ArrayList<>();
        // platform is always added, so the list is never empty even when both arguments are null.
        list.add(MultipartBody.Part.createFormData("platform", "android"));
        if (nickname != null) {
            list.add(MultipartBody.Part.createFormData("nickname", nickname));
        }
        if (avatar != null) {
            list.add(MultipartBody.Part.createFormData("file", "avatar.png", RequestBody.create(MediaType.parse("image/*"), avatar)));
        }
        return call(service.updateCustomerInfo(list));
    }

    public Observable<Object> addFeedback(String content) {
        // Only the content part is sent; unlike parts(), no platform part goes with it.
        return call(service.addFeedback(Collections.singletonList(MultipartBody.Part.createFormData("content", content))));
    }

    public Observable<Object> cancellation() {
        // No request body; success still needs non-null data in the envelope, as for every call
        // here.
        return call(service.cancellation());
    }

    public Observable<ArrayList<CustomerAd>> getCustomerAdList(int adposition) {
        // adposition is sent as decimal text; CustomerAdUtils asks for 2.
        return call(service.getCustomerAdList(parts("adposition", adposition)));
    }

    // type 1 展示，2 点击
    public Observable<Object> updateLookOrClick(Long id, int type) {
        // Both values travel as decimal text: id 7 with type 2 sends id=7 and type=2.
        return call(service.updateLookOrClick(parts("id", id, "type", type)));
    }
}
