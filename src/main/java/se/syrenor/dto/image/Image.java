/*
 * Holds four URLs for one picture and hands out one of them by ImageType; Destination and Hotel
 * call getUrl on their first image. The fields are public and cross a Parcel in a fixed order.
 */
package se.syrenor.dto.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture in the sizes the trip API serves, each a URL.
 */
public class Image implements Parcelable {
    public String mListImage;
    public String mMiniImage;
    public String mSmallImage;
    public String mWideImage;

    public Image() {
    }

    /**
     * The URL of this picture in the given size.
     */
    public String getUrl(ImageType type) {
        // Only WIDE and SMALL exist, so every request other than WIDE gets mSmallImage; mListImage
        // and mMiniImage cannot be reached through this method.
        return type == ImageType.WIDE ? mWideImage : mSmallImage;
    }

    protected Image(Parcel in) {
        // The order must match writeToParcel, or the sizes swap.
        mListImage = in.readString();
        mMiniImage = in.readString();
        mSmallImage = in.readString();
        mWideImage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mListImage);
        dest.writeString(mMiniImage);
        dest.writeString(mSmallImage);
        dest.writeString(mWideImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
