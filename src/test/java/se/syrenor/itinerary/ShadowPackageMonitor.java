package se.syrenor.itinerary;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side shadow of the platform's package monitor, which ShareActionProvider registers:
 * Robolectric's SDK 35 package manager cannot register one, so registering does nothing here.
 * Use with {@code @Config(shadows = ShadowPackageMonitor.class)}.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {

    @Implementation
    protected void register(Context context, UserHandle user, Handler handler) {
    }

    @Implementation
    protected void unregister() {
    }
}
