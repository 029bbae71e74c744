/*
 * Static helpers that load images into an ImageView with Glide, optionally with rounded corners.
 * They also strip the query from an image URL, read the screen width and convert dp to pixels
 * using the context's display density.
 */
package com.norsalia.users.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 常用工具：图片加载、尺寸换算
 */
public class Tools {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImgWithRoundCorners(Context context, String url, ImageView imageView, int radiusPx) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radiusPx))).into(imageView);
    }

    /**
     * 去掉图片地址后的缩放参数，得到原图地址，如 a.jpg?w=100 → a.jpg
     */
    public static String getOrignalUrl(String url) {
        if (url == null) return "";
        int query = url.indexOf('?');
        // A URL without '?' is returned unchanged; otherwise everything from the first '?' is
        // dropped, so "a.jpg?w=1?x" gives "a.jpg".
        return query < 0 ? url : url.substring(0, query);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }
}
