/*
 * Declares the message list pair: the presenter loads one message type page by page and marks a
 * single message as read.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;

import java.util.List;

public interface MessageSortContact {

    interface presenter extends BasePresenter{

        void getMessageSortList(String msgType,String page,String pageSize);

        void readMessage(String messageId,int clickPosition);
    }

    interface view extends BaseView{

        void getMessageSortListSuccess(List<AdvertisementModel> advertisementModelList);

        /**
         * Gets back the messageId and clickPosition that were given to readMessage, which ties the
         * reply to the clicked row.
         */
        void readMessageSuccess(String messageId,int clickPosition);
    }
}
