package com.example.mvplibrary.utils.image_utils.matisse;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 的图片加载引擎（Glide 4）
 */
public class Glide4Engine implements ImageEngine {
}
