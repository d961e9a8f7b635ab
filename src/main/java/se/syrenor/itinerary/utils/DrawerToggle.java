package se.syrenor.itinerary.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import se.syrenor.itinerary.release.R;

/**
 * The action bar's drawer toggle. While the drawer is open, the content behind it shows blurred:
 * a snapshot of contentView, shrunk and stretched back over it in blurImage.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {

    /** How much the snapshot is shrunk; stretching it back over the content blurs it. */
    private static final int BLUR_FACTOR = 8;

    public View contentView;

    public ImageView blurImage;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.drawable.ic_drawer);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        Bitmap snapshot = contentView == null ? null : contentView.getDrawingCache();
        if (snapshot == null || blurImage == null) {
            return;
        }
        Bitmap blurred = Bitmap.createScaledBitmap(snapshot,
                Math.max(1, snapshot.getWidth() / BLUR_FACTOR),
                Math.max(1, snapshot.getHeight() / BLUR_FACTOR), true);
        blurImage.setScaleType(ImageView.ScaleType.FIT_XY);
        blurImage.setImageBitmap(blurred);
        blurImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (blurImage != null) {
            blurImage.setVisibility(View.GONE);
            blurImage.setImageDrawable(null);
        }
    }
}
