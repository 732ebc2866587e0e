/*
 * Displays a grid of image paths or URLs loaded through Glide, followed by one extra "add" cell
 * while the list holds fewer than maxImageSize entries. getCount and getView both treat index
 * list.size() as that add cell, so the two must stay in step. Each tap reaches the ChooseCallBack
 * together with the adapter's tag, so one callback can tell several grids apart. The list passed
 * to update is kept by reference: the caller owns it and calls notifyDataSetChanged after changing
 * it.
 */
package com.example.mvplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.mvplibrary.R;
import com.example.mvplibrary.utils.image_utils.glide.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片格子（NoScrollGridView 用）：已有图片（点图片 reset，点“删除” delete），不足 maxImageSize 张时末尾
 * 多一个“上传”格（choose）。回调都带上 setTag 的值
 */
public class GridPhotoAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Defaults to one: an empty list shows a single add cell, and after one image the add cell
     * disappears.
     */
    private int maxImageSize = 1;
    private int noImgResource;
    private int tag;
    private ChooseCallBack callBack;
    /**
     * Starts empty so getCount and getView work before the first update call.
     */
    private List<String> list = new ArrayList<>();

    public GridPhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setLayoutInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setMaxImageSize(int maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    /** “上传”格的图片，0 为无图只显示文字 */
    public void setNoImgResource(int noImgResource) {
        this.noImgResource = noImgResource;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setCallBack(ChooseCallBack callBack) {
        this.callBack = callBack;
    }

    /** 绑定图片列表（同一个 list，外部修改后 notifyDataSetChanged） */
    public void update(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example with maxImageSize 3: two images give three cells, the third being the add cell;
        // three images give three cells and no add cell.
        return list.size() < maxImageSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the previous position's visibility, image and listeners, so each
        // of them is set again below for both kinds of cell.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_grid_photo, parent, false);
        ImageView iv_photo = view.findViewById(R.id.iv_photo);
        View tv_delete = view.findViewById(R.id.tv_delete);
        final boolean add = position == list.size();
        view.findViewById(R.id.tv_add).setVisibility(add ? View.VISIBLE : View.GONE);
        tv_delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            iv_photo.setImageResource(noImgResource);
        } else {
            GlideImgManager.glideLoader(context, list.get(position), iv_photo);
        }
        // Listeners are replaced on each bind so that a recycled view reports its current position
        // and kind, not the old ones.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (add) {
                    callBack.choose(position, tag);
                } else {
                    callBack.reset(position, tag);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.delete(position, tag);
            }
        });
        return view;
    }

    public interface ChooseCallBack {
        void choose(int position, int tag);

        void delete(int position, int tag);

        void reset(int position, int tag);
    }
}
