package se.syrenor.network.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Downloads a destination's offline map (a zip of tiles) from its URL into app storage, off the
 * main thread. While active, it tells its callback the map's state; a download's end, or the
 * map's removal, reaches every active manager of the same map file.
 */
public class OfflineMapManager {

    private static final Set<String> downloading = new HashSet<String>();
    private static final List<OfflineMapManager> activeManagers = new ArrayList<OfflineMapManager>();
    private static long lastDownloadId;

    /** The directory the map is kept in, and its file name there. */
    public final String mapLocation;
    public final String mapName;

    private final String url;
    private final OfflineMapCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param source the directory to keep the map in; null for the app's offline map directory
     */
    public OfflineMapManager(Context context, String url, OfflineMapCallback callback, String source) {
        this.url = url;
        this.callback = callback;
        this.mapLocation = source != null ? source : OfflineMapFiles.getDefaultLocation(context);
        this.mapName = OfflineMapFiles.getMapName(url);
    }

    /** An active manager reports the current state at once and every later change. */
    public void setActive(boolean active) {
        activeManagers.remove(this);
        if (active) {
            activeManagers.add(this);
            callback.onStateChanged(getState());
        }
    }

    /**
     * Starts downloading the map on a thread named by the title.
     *
     * @return the download's id, or -1 when the destination has no map
     */
    public long download(String title) {
        if (url == null || url.length() == 0) {
            callback.showNoMapError();
            return -1;
        }
        final File file = getFile();
        downloading.add(file.getPath());
        notifyState(file, OfflineMapState.IN_PROGRESS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = fetch(file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading.remove(file.getPath());
                        notifyState(file, done ? OfflineMapState.AVAILABLE : OfflineMapState.FAILURE);
                    }
                });
            }
        }, title).start();
        return ++lastDownloadId;
    }

    /** Tells the callbacks the map is unavailable, once its file has been removed. */
    public void clear() {
        notifyState(getFile(), OfflineMapState.UNAVAILABLE);
    }

    private File getFile() {
        return OfflineMapFiles.getMapFile(mapLocation, mapName);
    }

    private OfflineMapState getState() {
        File file = getFile();
        if (downloading.contains(file.getPath())) {
            return OfflineMapState.IN_PROGRESS;
        }
        return file.isFile() ? OfflineMapState.AVAILABLE : OfflineMapState.UNAVAILABLE;
    }

    private static void notifyState(File file, OfflineMapState state) {
        for (OfflineMapManager manager : new ArrayList<OfflineMapManager>(activeManagers)) {
            if (manager.getFile().equals(file)) {
                manager.callback.onStateChanged(state);
            }
        }
    }

    /** Writes the map to a part file first, so only a whole map is ever seen as stored. */
    private boolean fetch(File file) {
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                return false;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }
}
