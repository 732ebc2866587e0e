/*
 * Uploads images and sends a store certification request. Each method first defines a Consumer
 * that runs when the response arrives, then builds headers from PublicParameterUtil and a
 * parameter map, and passes the Api call plus the Consumer to unifiedGetDataRequest. Each response
 * dismisses the loading dialog and runs checkResponseLoginState, then calls either the view's
 * success method or showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.system_utils.FileSizeUtil;
import com.example.yao12345.mvp.presenter.contact.AuthCreateContact;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

public class AuthCreatePresenter extends BasePresenterImpl<AuthCreateContact.view> implements AuthCreateContact.presenter{

    public AuthCreatePresenter(AuthCreateContact.view view) {
        super(view);
    }

    @Override
    public void upLoadImage(String imgPath, final RetrofitCallback<String> retrofitCallback) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();
                    // The login state check runs before the OK test, so it sees failing and
                    // succeeding responses alike.
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)){
                        // The view gets only the string that getStringData reads under the key
                        // "url", not the whole response.
                        view.upLoadImageSuccess(getStringData(responseModel,"url"));
                    }else {
                        showErrorMsg(responseModel);
                    }

                }

            }
        };


        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        // Every upload sent from here is tagged with type "stores".
        params.put("type","stores");

        HashMap<String,File> fileMap = new HashMap<>();
        // If the path fails fileIsExists, the file map stays empty and the request is still sent
        // with that empty map.
        if (fileIsExists(imgPath)){
            L.i("文件大小："+FileSizeUtil.getAutoFileOrFilesSize(imgPath));
            fileMap.put("image", new File(imgPath));
        }


        // retrofitCallback goes into requestParameter together with the file map, not to the
        // response Consumer, so it is separate from the upLoadImageSuccess path.
        unifiedGetDataRequest(Api.getInstance().uploadImage("user/upload-image",headMap,requestParameter(params,fileMap,retrofitCallback)),requestBack);

    }

    @Override
    public void createAuth(String apply_type,String invoice_type,String purchase_phone,
                           String salesman_phone,String business_license,String industry_license,
                           String purchase_attorney,String purchase_id_card,
                           String invoice_info,String other_license,String person_name,String province,
                           String city,String district,String address) {

        Consumer requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {

                if (isViewAttached()){

                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);

                    if (isReturnOk(responseModel)){
                        // Here getStringData is called without a key, and its result goes straight
                        // to createAuthSuccess.
                        view.createAuthSuccess(getStringData(responseModel));
                    }else {
                        showErrorMsg(responseModel);
                    }

                }

            }
        };


        HashMap<String,String > headMap = PublicParameterUtil.getHeaderMap(mContext);

        HashMap<String,String> params = new HashMap<>();
        params.put("apply_type",apply_type);
        params.put("invoice_type",invoice_type);
        params.put("purchase_phone",purchase_phone);
        params.put("salesman_phone",salesman_phone);
        params.put("business_license",business_license);
        params.put("industry_license",industry_license);
        params.put("purchase_attorney",purchase_attorney);
        params.put("purchase_id_card",purchase_id_card);
        params.put("invoice_info",invoice_info);
        params.put("other_license",other_license);
        params.put("person_name",person_name);
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        // The address argument is sent under the key "location", not "address".
        params.put("location",address);

        // Unlike the upload, these parameters pass through formatBaseRequestParameter before
        // createStore is called.
        unifiedGetDataRequest(Api.getInstance().createStore(headMap,formatBaseRequestParameter(params)),requestBack);

    }
}
