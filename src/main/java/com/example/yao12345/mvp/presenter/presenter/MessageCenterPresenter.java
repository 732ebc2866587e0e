/*
 * Fetches the list of message kinds in one request that carries only the header map from mContext,
 * and hands the parsed MessageClassModel list to the view. The callback acts only while
 * isViewAttached() is true. It closes the loading dialog, passes the reply to
 * checkResponseLoginState, and then either delivers the list or calls showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.presenter.contact.MessageCenterContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

/**
 * Loads the kinds of message with the user's unread counts.
 */
public class MessageCenterPresenter extends BasePresenterImpl<MessageCenterContact.view> implements MessageCenterContact.presenter {

    public MessageCenterPresenter(MessageCenterContact.view view) {
        super(view);
    }

    @Override
    public void getMessageClassList() {
        Consumer<ResponseModel> requestBack = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Called before the success check, so a failed reply still has its login state
                    // checked.
                    checkResponseLoginState(responseModel);
                    if (isReturnOk(responseModel)) {
                        view.getMessageClassListSuccess(getListData(responseModel, MessageClassModel.class));
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        unifiedGetDataRequest(Api.getInstance().getMessageClassList(PublicParameterUtil.getHeaderMap(mContext)), requestBack);
    }
}
