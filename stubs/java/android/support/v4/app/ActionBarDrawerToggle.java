package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stands in for the support library's ActionBarDrawerToggle: shows the drawer
 * image as the action bar's home indicator while the drawer indicator is on.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** The activity whose action bar shows the indicator. */
    public final Activity activity;

    /** The drawer layout. */
    public final DrawerLayout drawerLayout;

    /** Whether the home button shows the drawer indicator (and opens the drawer). */
    public boolean drawerIndicatorEnabled = true;

    /** Whether the app set its own up indicator (then homeAsUpIndicator is not taken from the theme). */
    public boolean hasCustomUpIndicator;

    /** The up indicator shown while the drawer indicator is off. */
    public Drawable homeAsUpIndicator;

    /** The drawer indicator. */
    public Drawable drawerImage;

    /** The drawer indicator's drawable id. */
    public int drawerImageResource;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        drawerImageResource = drawerImageRes;
        homeAsUpIndicator = getThemeUpIndicator();
        drawerImage = ContextCompat.getDrawable(activity, drawerImageRes);
    }

    /** Shows the indicator that is on in the action bar. */
    public void syncState() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawerIndicatorEnabled ? drawerImage : homeAsUpIndicator);
        }
    }

    /** The theme's up indicator. */
    public Drawable getThemeUpIndicator() {
        TypedArray values = activity.obtainStyledAttributes(new int[] { android.R.attr.homeAsUpIndicator });
        Drawable indicator = values.getDrawable(0);
        values.recycle();
        return indicator;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
