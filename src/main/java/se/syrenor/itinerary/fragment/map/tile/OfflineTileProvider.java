package se.syrenor.itinerary.fragment.map.tile;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Map tiles from the stored offline map, a zip file with one "zoom/x/y.png" entry per tile.
 */
public final class OfflineTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;

    private final ZipFile map;

    public OfflineTileProvider(ZipFile map) {
        this.map = map;
    }

    /** The stored tile, or null where the offline map has none. */
    @Override
    public Tile getTile(int x, int y, int zoom) {
        ZipEntry entry = map.getEntry(zoom + "/" + x + "/" + y + ".png");
        if (entry == null) {
            return null;
        }
        try (InputStream in = map.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new Tile(TILE_SIZE, TILE_SIZE, out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
}
