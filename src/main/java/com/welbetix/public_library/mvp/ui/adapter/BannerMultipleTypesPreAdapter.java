/*
 * Feeds a preview banner whose pages are either zoomable pictures or video players, chosen for
 * each item by its view type. Each holder's view is built in code to fill the page. For a picture
 * page, binding loads the item's URL through Glide. For a video page, binding only records the
 * player under its position so that callers can reach it through getVideoPlayer().
 */
package com.welbetix.public_library.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;
import com.example.mvplibrary.utils.image_utils.imgSelected.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welbetix.public_library.mvp.data.bean.BannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览轮播：图片页（可缩放）与视频页（viewType 2）
 */
public class BannerMultipleTypesPreAdapter extends BannerAdapter<BannerModel, RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Players keyed by position; a position gets an entry only once its page is bound, and a later
     * bind replaces it.
     */
    private final Map<Integer, StandardGSYVideoPlayer> mPlayers = new HashMap<>();

    public BannerMultipleTypesPreAdapter(Context context, List<BannerModel> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item's BannerModel.
        return getRealData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Only type 2 gets a video player; any other value, including an unknown one, gets a
        // picture view.
        View view = viewType == 2 ? new StandardGSYVideoPlayer(mContext) : new PhotoView(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerModel data, int position, int size) {
        if (holder.itemView instanceof StandardGSYVideoPlayer) {
            // A video page loads no URL here; its player is only stored.
            mPlayers.put(position, (StandardGSYVideoPlayer) holder.itemView);
        } else {
            GlideImgManager.glideLoader(mContext, data.getUrl(), (PhotoView) holder.itemView);
        }
    }

    /** The player of the video page at position, once that page has been shown. */
    public StandardGSYVideoPlayer getVideoPlayer(int position) {
        // Returns null for a picture page or for a video page that has not been bound yet.
        return mPlayers.get(position);
    }
}
