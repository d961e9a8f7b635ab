package se.syrenor.network.offlinemap;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * The downloaded offline maps: whether one is stored, and its tiles (zip entries "z/x/y.png").
 */
public final class OfflineMapStore {

    public static boolean isStored(Context context, String url) {
        return url != null && getFile(context, url).isFile();
    }

    /** The stored map's tiles, or null when the map is not stored or cannot be read. */
    public static ZipFile load(Context context, String url) {
        try {
            return new ZipFile(getFile(context, url));
        } catch (IOException e) {
            return null;
        }
    }

    private static File getFile(Context context, String url) {
        return OfflineMapFiles.getMapFile(OfflineMapFiles.getDefaultLocation(context), OfflineMapFiles.getMapName(url));
    }
}
