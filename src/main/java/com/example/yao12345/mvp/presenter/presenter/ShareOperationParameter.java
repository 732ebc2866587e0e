package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.ShareModel;

/**
 * Builds what a share sends; no request. The link always goes as a web page, so the picture, the
 * name and the last flag are not used.
 */
public class ShareOperationParameter extends BasePresenterImpl<ShareParameterContact.view> implements ShareParameterContact.presenter {

    public ShareOperationParameter(ShareParameterContact.view view) {
        super(view);
    }

    @Override
    public void splicingParameter(String title, String imageUrl, String description, String name, String url, boolean isMiniProgram) {
        if (isViewAttached()) {
            view.splicingParameterSuccess(new ShareModel(title, description, url));
        }
    }
}
