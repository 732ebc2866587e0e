/*
 * Sends the two requests of the messages screen: a paged list of one message type, and a
 * mark-as-read call. Every reply passes through checkResponseLoginState. Each method first builds
 * its callback, which acts only while isViewAttached() is true. It then sends its parameters
 * through formatBaseRequestParameter with the header map via unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.MessageSortContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

/**
 * Loads a page of the messages of one type, and marks a message read.
 */
public class MessageSortPresenter extends BasePresenterImpl<MessageSortContact.view> implements MessageSortContact.presenter {

    public MessageSortPresenter(MessageSortContact.view view) {
        super(view);
    }

    /**
     * The screens pass the message type, the page and the page size.
     */
    @Override
    public void getMessageSortList(String msgType, String page, String pageSize) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // The list's elements are parsed as AdvertisementModel and handed to the
                        // view as one page.
                        view.getMessageSortListSuccess(getListData(responseModel, AdvertisementModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_type", msgType);
        params.put("page", page);
        params.put("page_size", pageSize);
        unifiedGetDataRequest(Api.getInstance().getMessageSortList(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }

    /**
     * Both arguments are final so the callback can pass them back unchanged. Only messageId goes
     * to the server, as msg_id, while clickPosition stays on the device; a tap on row 3 comes back
     * as 3 with the same id.
     */
    @Override
    public void readMessage(final String messageId, final int clickPosition) {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        // readMessageSuccess is called only when isReturnOk holds; otherwise the
                        // error is shown and the view is not told the message was read.
                        view.readMessageSuccess(messageId, clickPosition);
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_id", messageId);
        unifiedGetDataRequest(Api.getInstance().readMessage(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(params)), requestBack);
    }
}
