package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

import java.util.List;

/**
 * Contract for the pictures this user has uploaded, a page at a time.
 */
public interface UploadImagesContact {

    interface presenter extends BasePresenter {

        void getUploadImages(String page, String pageSize);
    }

    interface view extends BaseView {

        void getUploadImagesSuccess(List<String> urls);
    }
}
