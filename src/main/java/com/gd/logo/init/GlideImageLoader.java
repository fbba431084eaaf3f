/*
 * Loads gallery images with Glide: both loadImage overloads load the image as given, folder covers
 * become 180 by 180 centre-cropped bitmaps, and grid cells become 200 by 200 centre-cropped
 * images.
 */
package com.gd.logo.init;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine PictureSelector's gallery shows its pictures with, loading them through Glide.
 */
public class GlideImageLoader implements ImageEngine {

    private static GlideImageLoader instance;

    /**
     * Creates one shared loader on first use and returns that same one afterwards.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Ignores the long-image view and the callback, so long pictures show in the plain
        // ImageView and this method never calls the callback.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
