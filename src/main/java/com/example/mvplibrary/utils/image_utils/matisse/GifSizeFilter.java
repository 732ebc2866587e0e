/*
 * Lets through every path that does not end in .gif, and checks GIFs against a minimum pixel size
 * and a maximum file size.
 */
package com.example.mvplibrary.utils.image_utils.matisse;

import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * GIF 须不小于 minWidth x minHeight 且不大于 maxSize 字节，其他图片不限
 */
public class GifSizeFilter extends Filter {
    private final int minWidth, minHeight, maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(String path) {
        if (!path.toLowerCase().endsWith(".gif")) return true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height without decoding pixels; a file that cannot be decoded
        // leaves them at -1, so it fails any positive minimum.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth >= minWidth && options.outHeight >= minHeight && new File(path).length() <= maxSize;
    }
}
