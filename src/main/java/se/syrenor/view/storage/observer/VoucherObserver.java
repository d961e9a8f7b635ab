package se.syrenor.view.storage.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Runs the callback on the handler's thread after a change; changes that come before it has run
 * are answered by one run.
 */
public class VoucherObserver extends ContentObserver {
    private final Handler handler;
    private final Runnable callback;

    public VoucherObserver(Handler handler, Runnable callback) {
        super(handler);
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.removeCallbacks(callback);
        handler.post(callback);
    }
}
