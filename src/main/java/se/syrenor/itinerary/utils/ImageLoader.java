package se.syrenor.itinerary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images into views through Picasso: with(context).load(url).placeholder(id).centerCrop()
 * .into(view). A loader made by getInstance tags its requests with a key, so cancel() drops them.
 */
public final class ImageLoader {

    private final Picasso picasso;
    private final String key;
    private RequestCreator request;

    private ImageLoader(Context context, String key) {
        this.picasso = Picasso.with(context);
        this.key = key;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context, null);
    }

    public static ImageLoader getInstance(Context context, String key) {
        return new ImageLoader(context, key);
    }

    /**
     * A null or empty URL loads nothing and leaves the placeholder.
     */
    public ImageLoader load(String url) {
        request = picasso.load(TextUtils.isEmpty(url) ? null : url);
        if (key != null) {
            request.tag(key);
        }
        return this;
    }

    public ImageLoader placeholder(int placeholderId) {
        request.placeholder(placeholderId);
        return this;
    }

    /**
     * Scales the image to fill the view, cropping what lies outside it.
     */
    public ImageLoader centerCrop() {
        request.fit().centerCrop();
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }

    public void cancel() {
        if (key != null) {
            picasso.cancelTag(key);
        }
    }
}
