/*
 * Declares the APK download pair: the presenter starts a download from a URL or cancels it, and
 * the view is told the total size, progress, success, failure, errors and cancellation.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;

public interface DownloadApkContract {

    interface presenter extends BasePresenter{

        void downFile(String url);
        void cancelDownFile();
    }

    interface view extends BaseView{

        void downLoading(int progress);
        void setMax(long max);

        void downSuccess();
        void downFial();
        void showError(String msg);

        void cancelDownload();
    }
}
