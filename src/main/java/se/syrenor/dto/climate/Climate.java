/*
 * Holds one optional temperature, converts it to the scale a screen asks for, and passes between
 * Android components as a Parcelable that keeps the null or non-null state.
 */
package se.syrenor.dto.climate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The weather at a position; the trip API gives the current temperature in degrees Celsius.
 */
public class Climate implements Parcelable {
    private Float temperature;

    public Climate() {
    }

    public boolean hasTemperatureData() {
        return temperature != null;
    }

    /**
     * Call only when hasTemperatureData is true, because the Float is unboxed here; Fahrenheit is
     * C * 9 / 5 + 32, so 20 gives 68.
     */
    public float getCurrentTemperature(TemperatureUnit unit) {
        return unit == TemperatureUnit.FAHRENHEIT ? temperature * 9 / 5 + 32 : temperature;
    }

    protected Climate(Parcel in) {
        // readValue pairs with writeValue, which keeps a null temperature null after the round
        // trip.
        temperature = (Float) in.readValue(Float.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(temperature);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Climate> CREATOR = new Creator<Climate>() {
        @Override
        public Climate createFromParcel(Parcel in) {
            return new Climate(in);
        }

        @Override
        public Climate[] newArray(int size) {
            return new Climate[size];
        }
    };
}
