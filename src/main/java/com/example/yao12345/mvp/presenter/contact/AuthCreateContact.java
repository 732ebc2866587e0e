/*
 * Each picture goes through upLoadImage, which takes its own RetrofitCallback while the view also
 * has upLoadImageSuccess; createAuth then sends the whole application, and createAuthSuccess gets
 * the reply as a string.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;

/**
 * Contract for the store authentication application: picture uploads, then the application.
 */
public interface AuthCreateContact {

    interface presenter extends BasePresenter {

        void upLoadImage(String imgPath, RetrofitCallback<String> callback);

        /**
         * All fifteen fields are strings, the licence and ID-card ones included, so pictures are
         * passed by the address an upload returned.
         */
        void createAuth(String apply_type, String invoice_type, String purchase_phone, String salesman_phone,
                        String business_license, String industry_license, String purchase_attorney,
                        String purchase_id_card, String invoice_info, String other_license, String person_name,
                        String province, String city, String district, String address);
    }

    interface view extends BaseView {

        void upLoadImageSuccess(String url);

        void createAuthSuccess(String data);
    }
}
