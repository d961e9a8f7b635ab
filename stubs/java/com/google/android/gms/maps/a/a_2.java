package com.google.android.gms.maps.a;

/**
 * Stands in for Google Maps' camera update factory delegate (short name); the stand-in's camera
 * updates need nothing from it.
 */
public final class a_2 {
}
