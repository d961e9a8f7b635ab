package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.a.g;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stands in for the support library's action-bar drawer toggle (short names): shows the drawer
 * image as the action bar's home indicator while the drawer indicator is on.
 */
public class a_2 implements DrawerLayout.DrawerListener {

    /** The activity whose action bar shows the indicator. */
    public final Activity a;

    /** The drawer layout. */
    public final DrawerLayout b;

    /** Whether the home button shows the drawer indicator (and opens the drawer). */
    public boolean c = true;

    /** Whether the app set its own up indicator (then e is not taken from the theme). */
    public boolean d;

    /** The up indicator shown while the drawer indicator is off. */
    public Drawable e;

    /** The drawer indicator. */
    public Drawable f;

    /** The drawer indicator's drawable id. */
    public int g_3;

    public a_2(Activity activity, DrawerLayout drawerLayout, int drawerImageRes) {
        a = activity;
        b = drawerLayout;
        g_3 = drawerImageRes;
        e = b();
        f = g.a(activity, drawerImageRes);
    }

    /** Shows the indicator that is on in the action bar. */
    public void a() {
        ActionBar actionBar = a.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(c ? f : e);
        }
    }

    /** The theme's up indicator. */
    public Drawable b() {
        TypedArray values = a.obtainStyledAttributes(new int[] { android.R.attr.homeAsUpIndicator });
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
