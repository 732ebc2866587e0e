/*
 * Displays ads handed in as a serialized list and passes a tapped ad to
 * ClickAdvertisementHandlePresenter, which decides what the click leads to. newInstance stores the
 * list under the key "list", and init reads it back, binds the five image views and then loads
 * their images. The fragment has no base presenter or broadcast setup, and its load hooks are
 * empty.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.example.yao12345.mvp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows five fixed ad slots, iv_1 to iv_5. Each slot maps to list index 0 to 4, both for its image
 * and for its click; a slot past the end of a shorter list (the last page) stays empty.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener, ClickAdvertisementHandleContact.view {
    private ImageView iv_1, iv_2, iv_3, iv_4, iv_5;
    private List<AdvertisementModel> advertisementModels;
    private ClickAdvertisementHandlePresenter mClickAdvertisementHandlePresenter;

    /**
     * Takes an ArrayList because putSerializable needs a Serializable value, which the List
     * interface is not.
     */
    public static RecommendFragment newInstance(ArrayList<AdvertisementModel> advertisementModels) {
        Bundle bundle = new Bundle();
        RecommendFragment recommendFragment = new RecommendFragment();
        bundle.putSerializable("list", advertisementModels);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast. The list stays null when there are no arguments, and both the image
            // loop and onClick handle that.
            advertisementModels = (List<AdvertisementModel>) bundle.getSerializable("list");
        }
        mClickAdvertisementHandlePresenter = new ClickAdvertisementHandlePresenter(this);
        // The context is set at creation, before any tap can reach the presenter.
        mClickAdvertisementHandlePresenter.setContext(mContext);
        // Must run before the image loop, because it fills the slot fields from the inflated view.
        findView();


        // Once the list is non-empty, each slot that has an entry loads its image.
        if (ObjectUtils.isNotEmpty(advertisementModels)) {
            ImageView[] slots = {iv_1, iv_2, iv_3, iv_4, iv_5};
            // Bounded by both lengths. With 3 ads, i runs from 0 to 2 and iv_4 and iv_5 keep no
            // image. With 7 ads, the loop stops after 5.
            for (int i = 0; i < slots.length && i < advertisementModels.size(); i++) {
                GlideImgManager.glideLoader(getContext(), advertisementModels.get(i).getImg_app(), slots[i]);
            }
        }
    }

    private void findView() {
        iv_1 = view.findViewById(R.id.iv_1);
        iv_2 = view.findViewById(R.id.iv_2);
        iv_3 = view.findViewById(R.id.iv_3);
        iv_4 = view.findViewById(R.id.iv_4);
        iv_5 = view.findViewById(R.id.iv_5);

        // All five slots share the single onClick below.
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void unLogin() {

    }

    @Override
    protected void firstLoad() {

    }

    @Override
    public BasePresenter initPresenter() {
        // No base presenter is used. The click presenter is created by hand in init.
        return null;
    }


    @Override
    public void onClick(View v) {
        // Each slot passes its matching entry; a slot without one does nothing.
        int slot = Arrays.asList(R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5).indexOf(v.getId());
        // indexOf gives -1 for an id that is not a slot, which passes this check, and the switch
        // then matches no case. With 2 ads, tapping iv_3 gives slot 2, and since 2 >= 2 the method
        // returns.
        if (advertisementModels == null || slot >= advertisementModels.size()) {
            return;
        }
        // Each case's fixed index equals the slot computed above, so the guard has already
        // confirmed that the index exists.
        switch (v.getId()) {
            case R.id.iv_1:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(0));
                break;
            case R.id.iv_2:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(1));
                break;
            case R.id.iv_3:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(2));
                break;
            case R.id.iv_4:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(3));
                break;
            case R.id.iv_5:
                mClickAdvertisementHandlePresenter.clickAdvertisementHandle(mContext, advertisementModels.get(4));
                break;
        }
    }
}
