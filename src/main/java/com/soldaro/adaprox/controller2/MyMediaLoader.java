package com.soldaro.adaprox.controller2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Album image loading through Glide, with the default avatar shown while loading and on error, and
 * no animation.
 */
public class MyMediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {

        // File entries are loaded through their path string, so both overloads load the same way.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String uri) {


        Glide.with(imageView.getContext())
                .load(uri)
                .dontAnimate()
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(imageView);

    }
}
