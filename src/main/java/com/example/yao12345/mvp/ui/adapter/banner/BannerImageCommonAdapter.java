package com.example.yao12345.mvp.ui.adapter.banner;

import com.welbetix.public_library.mvp.data.bean.BannerModel;

import java.util.List;

/**
 * 图片轮播（首页、我的页），高度随 Banner
 */
public class BannerImageCommonAdapter extends BannerImage120Adapter {

    public BannerImageCommonAdapter(List<BannerModel> datas) {
        super(datas);
    }
}
