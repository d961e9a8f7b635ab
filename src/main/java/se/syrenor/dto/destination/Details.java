/*
 * Bundles eleven free-text facts about a destination as public fields and copies them through a
 * Parcel. The write and read sides list the fields in one fixed order, and that order is the only
 * thing tying each string back to its field.
 */
package se.syrenor.dto.destination;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Practical facts about a destination, each a line of text.
 */
public class Details implements Parcelable {
    /**
     * Public and settable from any code; each field may be null, and readString returns null for a
     * null that was written.
     */
    public String population;
    public String healthVacination;
    public String currency;
    public String flyingTime;
    public String language;
    public String passportAndVisa;
    public String religion;
    public String timeDifference;
    public String tipping;
    public String voltageAndElectricity;
    public String transfer;

    public Details() {
    }

    protected Details(Parcel in) {
        // Must mirror writeToParcel exactly: adding a field to one side only shifts every later
        // string into the wrong field.
        population = in.readString();
        healthVacination = in.readString();
        currency = in.readString();
        flyingTime = in.readString();
        language = in.readString();
        passportAndVisa = in.readString();
        religion = in.readString();
        timeDifference = in.readString();
        tipping = in.readString();
        voltageAndElectricity = in.readString();
        transfer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(population);
        dest.writeString(healthVacination);
        dest.writeString(currency);
        dest.writeString(flyingTime);
        dest.writeString(language);
        dest.writeString(passportAndVisa);
        dest.writeString(religion);
        dest.writeString(timeDifference);
        dest.writeString(tipping);
        dest.writeString(voltageAndElectricity);
        dest.writeString(transfer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        @Override
        public Details[] newArray(int size) {
            return new Details[size];
        }
    };
}
