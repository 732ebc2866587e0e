/*
 * Loads the home page data: ads for a location, zone activities, a paged list of recommended
 * goods, a paged list of headlines, and the unread-message status. Every method sends one request
 * through unifiedGetDataRequest with the context's header map, and two of them send no parameter
 * map at all. Each callback acts only while the view is attached and closes the loading dialog. It
 * then hands parsed data to its own view method or shows the error message. None of them passes
 * the response to checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.presenter.contact.HomeContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * 首页：各广告位的广告、专区活动、好货推荐（分页）、商城头条（分页）及是否有未读消息
 */
public class HomePresenter extends BasePresenterImpl<HomeContact.view> implements HomeContact.presenter {

    public HomePresenter(HomeContact.view view) {
        super(view);
    }

    @Override
    public void getMallAdList(final String locateId, String companyId) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Returning locateId with the list lets the view match each answer to the
                        // location it asked for, even if two requests finish out of order.
                        view.getMallAdListSuccess(locateId, getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("locate_id", locateId);
        params.put("company_id", companyId);
        // Ads come from getMallAdListV2, with locate_id and company_id as the only added
        // parameters.
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getSystemZoneProductList() {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Each zone parses as an ActivityResponseModel.
                        view.getSystemZoneProductListSuccess(getListData(responseModel, ActivityResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        // No parameter map is built here; the header map alone goes with the request, so
        // formatBaseRequestParameter is not applied.
        unifiedGetDataRequest(Api.getInstance().getSystemZoneProductList(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }

    /**
     * 参数为页码和每页条数
     */
    @Override
    public void getMallHaoHuoRecommendList(String page, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getMallHaoHuoRecommendListSuccess(getListData(responseModel, GoodsResponseModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        // page and page_size are forwarded as given, e.g. page "2" with page_size "10".
        params.put("page_size", pageSize);
        unifiedGetDataRequest(Api.getInstance().getMallHaoHuoRecommendList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * 参数为页码和每页条数
     */
    @Override
    public void getMessageMallHeadLineList(String page, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // Headlines parse with AdvertisementModel, the same class used for the ad
                        // lists.
                        view.getMessageMallHeadLineSuccess(getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        // The headline list uses the same paging keys as the recommendation list.
        unifiedGetDataRequest(Api.getInstance().getMessageMallHeadLineList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    @Override
    public void getMessageReadStatus() {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // The read status parses as one MessageReadStatusModel, not a list.
                        view.getMessageReadStatusSuccess(getModelData(responseModel, MessageReadStatusModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        // Like the zone request, this sends only the header map.
        unifiedGetDataRequest(Api.getInstance().getMessageReadStatus(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }
}
