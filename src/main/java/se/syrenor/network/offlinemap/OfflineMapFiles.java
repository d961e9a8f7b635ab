package se.syrenor.network.offlinemap;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where offline maps are kept: one zip file of tiles per map URL, in the app's files.
 */
public final class OfflineMapFiles {

    public static File getMapFile(String mapLocation, String mapName) {
        return new File(mapLocation, mapName);
    }

    static String getDefaultLocation(Context context) {
        return new File(context.getFilesDir(), "offline_maps").getPath();
    }

    /** The file name of the map at the URL: its last path segment. */
    static String getMapName(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name == null ? "map.zip" : name;
    }
}
