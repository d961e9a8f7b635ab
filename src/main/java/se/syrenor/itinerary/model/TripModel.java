package se.syrenor.itinerary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import se.syrenor.dto.climate.Climate;
import se.syrenor.dto.destination.Details;

/**
 * One stored trip: its settings and what the app fetched for it. Gson stores it as JSON in the
 * trips table; intents carry it as a Parcelable.
 */
public class TripModel implements Parcelable {

    public String tripId;
    public TripSettings settings;
    public Climate climate;
    public Details destinationDetails;
    public String offlineMapSource;
    public long offlineMapDownloadId = -1;
    /** Tags this trip's image requests, so they can be cancelled when the trip is deleted. */
    public String imageKey;

    public TripModel(TripSettings settings) {
        this.settings = settings;
        tripId = UUID.randomUUID().toString();
        imageKey = tripId;
    }

    protected TripModel(Parcel in) {
        tripId = in.readString();
        settings = in.readParcelable(TripSettings.class.getClassLoader());
        climate = in.readParcelable(Climate.class.getClassLoader());
        destinationDetails = in.readParcelable(Details.class.getClassLoader());
        offlineMapSource = in.readString();
        offlineMapDownloadId = in.readLong();
        imageKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tripId);
        dest.writeParcelable(settings, flags);
        dest.writeParcelable(climate, flags);
        dest.writeParcelable(destinationDetails, flags);
        dest.writeString(offlineMapSource);
        dest.writeLong(offlineMapDownloadId);
        dest.writeString(imageKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TripModel> CREATOR = new Creator<TripModel>() {
        @Override
        public TripModel createFromParcel(Parcel in) {
            return new TripModel(in);
        }

        @Override
        public TripModel[] newArray(int size) {
            return new TripModel[size];
        }
    };
}
