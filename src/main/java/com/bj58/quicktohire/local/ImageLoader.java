/*
 * Static Glide helpers that load a URL into a view, showing a per-screen drawable while loading
 * and the same drawable on error. Each binds the request to the given Activity through Glide.with
 * and caches both source and transformed images on disk with DiskCacheStrategy.ALL. The list, city
 * and thumbnail loaders center-crop into a plain ImageView, and the usage-explanation image also
 * goes through GlideRoundTransform. The detail image decodes to a Bitmap and is delivered through
 * TouchImageTarget instead of straight into the view.
 */
package com.bj58.quicktohire.local;

import android.app.Activity;
import android.widget.ImageView;

import com.bj58.common.view.GlideRoundTransform;
import com.bj58.quicktohire.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.five.zztt.R;

public class ImageLoader {
    /**
     * 加载使用说明图片
     */
    public static void loadMapExplainImage(Activity context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new GlideRoundTransform(context, 4))
                .centerCrop()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.map_explain_default)
                .error(R.drawable.map_explain_default).into(imageView);
    }

    /**
     * 加载景区列表中的景区图片
     */
    public static void loadSceneryImage(Activity context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .centerCrop()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.home_scenery_default)
                .error(R.drawable.home_scenery_default).into(imageView);
    }

    /**
     * 加载首页城市切换的图片
     */
    public static void loadCityImage(Activity context, String url, ImageView imageView) {
        // HIGH priority lets the city image go ahead of NORMAL-priority scenery loads queued at
        // the same time.
        Glide.with(context).load(url)
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.home_city_default)
                .error(R.drawable.home_city_default).into(imageView);
    }

    /**
     * 景区详情中的大图
     */
    public static void loadSceneryDetailImage(Activity context, String url, TouchImageView imageView) {
        // asBitmap forces a Bitmap result, which TouchImageTarget needs for setImageBitmap. No
        // centerCrop is applied, so the whole image reaches the zoomable view.
        Glide.with(context).load(url)
                .asBitmap()
                .placeholder(R.drawable.scenery_detail_default)
                .error(R.drawable.scenery_detail_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new TouchImageTarget(imageView));
    }

    /**
     * 景区详情中的缩略图
     */
    public static void loadSceneryDetailThumb(Activity context, String url, ImageView imageView) {
        // dontAnimate drops Glide's default fade-in, so a thumbnail swaps in at once.
        Glide.with(context).load(url)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.scenery_detail_default)
                .error(R.drawable.scenery_detail_default).into(imageView);
    }
}
