package se.syrenor.itinerary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import se.syrenor.dto.image.Image;

/**
 * Fetches an image's files into Picasso's cache ahead of time, so they show without waiting or
 * without a network later.
 */
public final class ImagePreloader {

    public static void preload(Context context, Image image) {
        Picasso picasso = Picasso.with(context);
        for (String url : new String[] { image.mListImage, image.mMiniImage, image.mSmallImage,
                image.mWideImage }) {
            if (!TextUtils.isEmpty(url)) {
                picasso.load(url).fetch();
            }
        }
    }
}
