/*
 * Supplies the Glide bitmap target that loads images into the given view.
 */
package org.fs.mvvm.model;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public interface GlideTargetType {

    BitmapImageViewTarget targetType( ImageView imageView );
}
