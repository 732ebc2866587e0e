package com.example.yao12345.mvp.ui.adapter.banner;

import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 图片轮播（高度随 Banner，店铺页为 120dp）
 */
public class BannerImage120Adapter extends BannerImageAdapter<BannerModel> {

    public BannerImage120Adapter(List<BannerModel> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
        GlideImgManager.glideLoader(holder.itemView.getContext(), data.getUrl(), holder.imageView);
    }
}
