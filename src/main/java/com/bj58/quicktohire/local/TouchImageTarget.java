/*
 * Glide target that feeds a TouchImageView by hand instead of through into(view). The placeholder
 * is set when loading starts, the decoded Bitmap when it is ready, and the error drawable on
 * failure.
 */
package com.bj58.quicktohire.local;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bj58.quicktohire.view.TouchImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class TouchImageTarget extends SimpleTarget<Bitmap> {
    final TouchImageView view;

    TouchImageTarget(TouchImageView view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        // A null bitmap leaves whatever the view already shows, usually the placeholder.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        view.setImageDrawable(errorDrawable);
    }
}
