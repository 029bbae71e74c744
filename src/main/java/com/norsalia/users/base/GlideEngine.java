/*
 * Implements the EasyPhotos image-loading interface with Glide, exposed as a lazily created
 * singleton. Each load method builds a Glide request bound to the given context and target view.
 * The static-GIF, animated-GIF and cached-bitmap variants differ in the decode type and in whether
 * a cross-fade is applied.
 */
package com.norsalia.users.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Glide实现
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {

    }

    private static GlideEngine instance = null;
    /**
     * The second check inside the lock stops concurrent first callers from each constructing an
     * instance.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadPhoto(Context context, String photo, ImageView imageView) {
        Glide.with(context).load(photo).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 加载GIF动图-->按照静态图加载
     */
    @Override
    public void loadGifAsBitmap(Context context, String gifUrl, ImageView imageView) {
        Glide.with(context).asBitmap().load(gifUrl).into(imageView);
    }

    /**
     * 加载GIF动图-->按照动图加载
     */
    @Override
    public void loadGif(Context context, String gifUrl, ImageView imageView) {
        Glide.with(context).asGif().load(gifUrl).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 根据GIF动图的URL，返回对应的Bitmap
     * @return Bitmap
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String url, int maxWidth, int maxHeight) throws Exception {
        // get() blocks the calling thread until the bitmap, requested at maxWidth by maxHeight, is
        // ready, so this must run off the main thread; load failures surface as the thrown
        // exception.
        Bitmap bitmap = Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(maxWidth, maxHeight)
                .get();
        return bitmap;
    }
}
