package com.google.android.gms.maps.model.a;

/**
 * Stands in for Google Maps' bitmap descriptor factory delegate (short name); the stand-in's
 * descriptors need nothing from it.
 */
public final class d_2 {
}
