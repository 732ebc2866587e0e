/*
 * Wraps one Retrofit service for the server's endpoints. getInstance builds an Api for the current
 * Contants.BASE_URL and builds a new one when that value changes, so callers fetch it per request.
 * Each endpoint method goes through the private post, which sends the caller's headers and a form
 * body to a path relative to the base URL. The reply comes back as an RxJava2 Observable of
 * ResponseModel parsed by Gson, and nothing is sent until it is subscribed. uploadImage sends a
 * multipart body instead, and createStore also records success in UserServiceUtil.
 */
package com.welbetix.public_library.model;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.welbetix.public_library.mvp.data.common.Contants;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server's requests. Each posts its params as a form to its path under Contants.BASE_URL and
 * answers the reply envelope.
 */
public class Api {

    interface Service {
        @FormUrlEncoded
        @POST
        Observable<ResponseModel> post(@Url String path, @HeaderMap Map<String, String> header, @FieldMap Map<String, String> params);

        /**
         * Without form encoding, the MultipartBody is sent as the request body with its own
         * multipart content type.
         */
        @POST
        Observable<ResponseModel> upload(@Url String path, @HeaderMap Map<String, String> header, @Body MultipartBody body);
    }

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static Api mInstance;
    /**
     * Kept so getInstance can tell whether Contants.BASE_URL has moved on since this instance was
     * built.
     */
    private final String baseUrl;
    private final Service service;

    private Api(String baseUrl) {
        this.baseUrl = baseUrl;
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * Built again when the base URL has changed.
     */
    public static synchronized Api getInstance() {
        // Only a changed string builds a new Retrofit; an Api fetched earlier and kept by a caller
        // still posts to the old base URL.
        if (mInstance == null || !mInstance.baseUrl.equals(Contants.BASE_URL)) {
            mInstance = new Api(Contants.BASE_URL);
        }
        return mInstance;
    }

    /**
     * The single point every endpoint below passes through, so any change here reaches them all.
     */
    private Observable<ResponseModel> post(String path, Map<String, String> header, Map<String, String> params) {
        return service.post(path, header, params);
    }

    /**
     * Unlike the endpoints below, this one takes its path from the caller and sends a multipart
     * body.
     */
    public Observable<ResponseModel> uploadImage(String path, Map<String, String> header, MultipartBody body) {
        return service.upload(path, header, body);
    }

    // ---- user
    public Observable<ResponseModel> sendSms(Map<String, String> header, Map<String, String> params) {
        // These paths have no leading "/", so they resolve under the base URL's path; a leading
        // "/" would resolve from the host root instead.
        return post("user/send-sms", header, params);
    }

    public Observable<ResponseModel> loginByPassword(Map<String, String> header, Map<String, String> params) {
        return post("user/login-password", header, params);
    }

    public Observable<ResponseModel> loginBySms(Map<String, String> header, Map<String, String> params) {
        return post("user/login-sms", header, params);
    }

    public Observable<ResponseModel> wechatLogin(Map<String, String> header, Map<String, String> params) {
        return post("user/login-wechat", header, params);
    }

    public Observable<ResponseModel> getUserInfo(Map<String, String> header) {
        // Posts an empty map rather than null, because Retrofit throws on a null @FieldMap.
        return post("user/info", header, new HashMap<String, String>());
    }

    // ---- account
    public Observable<ResponseModel> bindVerify(Map<String, String> header, Map<String, String> params) {
        return post("user/bind-verify", header, params);
    }

    public Observable<ResponseModel> bindWechat(Map<String, String> header, Map<String, String> params) {
        return post("user/bind-wechat", header, params);
    }

    public Observable<ResponseModel> unBindWechat(Map<String, String> header, Map<String, String> params) {
        return post("user/unbind-wechat", header, params);
    }

    public Observable<ResponseModel> getUploadImages(Map<String, String> header, Map<String, String> params) {
        return post("user/upload-images", header, params);
    }

    public Observable<ResponseModel> createStore(Map<String, String> header, Map<String, String> params) {
        // a store applied for is under review: remembered for LogoutHelper.isShowAuthStore
        return post("store/create", header, params).doOnNext(r -> {
            // doOnNext runs before subscribers see each reply; only CODE_OK sets the flag, while
            // error replies and stream errors leave it as it was.
            if (r.getCode() == ResponseModel.CODE_OK) {
                UserServiceUtil.setApplied();
            }
        });
    }

    public Observable<ResponseModel> getUserStoreList(Map<String, String> header) {
        // Like user/info, this posts an empty form; only the headers differ between calls.
        return post("store/list", header, new HashMap<String, String>());
    }

    public Observable<ResponseModel> switchStore(Map<String, String> header, Map<String, String> params) {
        // Only the server switches; the store that UserServiceUtil keeps is not updated here.
        return post("store/switch", header, params);
    }

    public Observable<ResponseModel> getPlatformInfo(Map<String, String> header) {
        // The reply is returned as is; storing it with UserServiceUtil.setPlatform is up to the
        // caller.
        return post("platform/info", header, new HashMap<String, String>());
    }

    // ---- merchant
    public Observable<ResponseModel> getMallAdListV2(Map<String, String> header, Map<String, String> params) {
        return post("ad/list", header, params);
    }

    public Observable<ResponseModel> getMerchantList(Map<String, String> header, Map<String, String> params) {
        return post("merchant/list", header, params);
    }

    public Observable<ResponseModel> getMerchantDetail(Map<String, String> header, Map<String, String> params) {
        return post("merchant/detail", header, params);
    }

    public Observable<ResponseModel> getMerchantCouponList(Map<String, String> header, Map<String, String> params) {
        return post("merchant/coupons", header, params);
    }

    public Observable<ResponseModel> getGoodsCoupon(Map<String, String> header, Map<String, String> params) {
        return post("coupon/take", header, params);
    }

    public Observable<ResponseModel> getAllGoodsCoupon(Map<String, String> header, Map<String, String> params) {
        return post("coupon/take-all", header, params);
    }

    public Observable<ResponseModel> getMerchantGoodsSortList(Map<String, String> header, Map<String, String> params) {
        return post("merchant/cates", header, params);
    }

    public Observable<ResponseModel> getMerchantGoodsList(Map<String, String> header, Map<String, String> params) {
        return post("merchant/goods", header, params);
    }

    // ---- goods, cart and checkout
    public Observable<ResponseModel> addGoodsCollection(Map<String, String> header, Map<String, String> params) {
        return post("goods/collect", header, params);
    }

    public Observable<ResponseModel> cancelGoodsCollection(Map<String, String> header, Map<String, String> params) {
        return post("goods/collect-cancel", header, params);
    }

    public Observable<ResponseModel> getGoodsDetailInfo(Map<String, String> header, Map<String, String> params) {
        return post("goods/detail", header, params);
    }

    public Observable<ResponseModel> getGoodsDetailSimilarList(Map<String, String> header, Map<String, String> params) {
        return post("goods/similar", header, params);
    }

    public Observable<ResponseModel> getGoodsCouponList(Map<String, String> header, Map<String, String> params) {
        return post("goods/coupons", header, params);
    }

    public Observable<ResponseModel> addShoppingCart(Map<String, String> header, Map<String, String> params) {
        return post("cart/add", header, params);
    }

    public Observable<ResponseModel> getCartList(Map<String, String> header, Map<String, String> params) {
        return post("cart/list", header, params);
    }

    public Observable<ResponseModel> update_shopping_car(Map<String, String> header, Map<String, String> params) {
        return post("cart/update", header, params);
    }

    public Observable<ResponseModel> deleteCart(Map<String, String> header, Map<String, String> params) {
        return post("cart/delete", header, params);
    }

    public Observable<ResponseModel> submitOrder(Map<String, String> header, Map<String, String> params) {
        // Each subscription sends a new request, so subscribing twice submits the order twice.
        return post("order/submit", header, params);
    }

    public Observable<ResponseModel> pay_order(Map<String, String> header, Map<String, String> params) {
        return post("order/pay", header, params);
    }

    // ---- orders
    public Observable<ResponseModel> getOrderList(Map<String, String> header, Map<String, String> params) {
        return post("order/list", header, params);
    }

    public Observable<ResponseModel> getOrderInfo(Map<String, String> header, Map<String, String> params) {
        return post("order/detail", header, params);
    }

    public Observable<ResponseModel> cancelOrder(Map<String, String> header, Map<String, String> params) {
        return post("order/cancel", header, params);
    }

    public Observable<ResponseModel> confirmGoods(Map<String, String> header, Map<String, String> params) {
        return post("order/confirm", header, params);
    }

    public Observable<ResponseModel> orderPayImage(Map<String, String> header, Map<String, String> params) {
        // A form post like the others, not the multipart uploadImage path.
        return post("order/pay-image", header, params);
    }

    public Observable<ResponseModel> getAfterSaleList(Map<String, String> header, Map<String, String> params) {
        return post("after-sale/list", header, params);
    }

    public Observable<ResponseModel> getAfterSaleInfo(Map<String, String> header, Map<String, String> params) {
        return post("after-sale/detail", header, params);
    }

    // ---- search, messages, coupons, favourites and funds
    public Observable<ResponseModel> getSearchHotList(Map<String, String> header, Map<String, String> params) {
        return post("search/hot", header, params);
    }

    public Observable<ResponseModel> getMessageClassList(Map<String, String> header) {
        return post("message/class", header, new HashMap<String, String>());
    }

    public Observable<ResponseModel> getMessageSortList(Map<String, String> header, Map<String, String> params) {
        return post("message/list", header, params);
    }

    public Observable<ResponseModel> readMessage(Map<String, String> header, Map<String, String> params) {
        return post("message/read", header, params);
    }

    public Observable<ResponseModel> getAllPlatformCoupon(Map<String, String> header, Map<String, String> params) {
        return post("coupon/platform", header, params);
    }

    public Observable<ResponseModel> getPlatformCoupon(Map<String, String> header, Map<String, String> params) {
        return post("coupon/take-platform", header, params);
    }

    public Observable<ResponseModel> getAllMerchantCoupon(Map<String, String> header, Map<String, String> params) {
        return post("coupon/merchants", header, params);
    }

    public Observable<ResponseModel> getGoodsCollectList(Map<String, String> header, Map<String, String> params) {
        return post("goods/collect-list", header, params);
    }

    public Observable<ResponseModel> getBalance(Map<String, String> header, Map<String, String> params) {
        return post("wallet/balance", header, params);
    }

    public Observable<ResponseModel> getFundRecordList(Map<String, String> header, Map<String, String> params) {
        return post("wallet/records", header, params);
    }

    // ---- home, category and my
    public Observable<ResponseModel> getSystemZoneProductList(Map<String, String> header) {
        // Posts an empty form; only the headers vary.
        return post("home/zones", header, new HashMap<String, String>());
    }

    public Observable<ResponseModel> getMallHaoHuoRecommendList(Map<String, String> header, Map<String, String> params) {
        return post("home/recommend", header, params);
    }

    public Observable<ResponseModel> getMessageMallHeadLineList(Map<String, String> header, Map<String, String> params) {
        return post("message/headlines", header, params);
    }

    public Observable<ResponseModel> getMessageReadStatus(Map<String, String> header) {
        return post("message/read-status", header, new HashMap<String, String>());
    }

    public Observable<ResponseModel> getSystemCateList(Map<String, String> header) {
        // Posts an empty form like the other parameterless calls, which keeps Retrofit's @FieldMap
        // non-null.
        return post("cate/list", header, new HashMap<String, String>());
    }
}
