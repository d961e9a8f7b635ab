/*
 * Base activity whose layout holds a navigation drawer beside a content container. onCreate wires
 * a DrawerToggle to the drawer layout as its drawer listener and hands it the content view, with a
 * low-quality drawing cache, and the blur image view. Subclasses mark the menu row for the shown
 * screen with selectMenuItem and read the shown fragment's tag with getCurrentMenuName.
 * Configuration changes and the home button are handled by working on the toggle's fields
 * directly.
 */
package se.syrenor.itinerary.base;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import se.syrenor.itinerary.fragment.menu.MenuEntry;
import se.syrenor.itinerary.fragment.menu.MenuFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.DrawerToggle;

public class DrawerActivity extends BaseActivity {

    private static final String FRAGMENT_MENU = "menu_fragment";

    DrawerLayout drawerLayout;

    DrawerToggle drawerToggle;

    public Handler handler;

    private View contentView;

    private ImageView blurImage;

    private MenuFragment menuFragment;

    public DrawerActivity() {
        // A Handler created in the constructor is bound to the looper of the thread that creates
        // the activity, which Android makes the main thread.
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Looked up by tag, not created here, so selectMenuItem needs a fragment tagged
        // menu_fragment already present; otherwise menuFragment is null.
        menuFragment = (MenuFragment) getFragmentManager()
                .findFragmentByTag(FRAGMENT_MENU);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // TODO don't know if this is needed
        getTitle();

        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(android.app.ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        contentView = findViewById(R.id.container);
        blurImage = (ImageView) findViewById(R.id.blurimage);

        drawerToggle = new DrawerToggle(this,
                drawerLayout);

        // The toggle gets the content view with its drawing cache on, at low quality, together
        // with the blur image view.
        drawerToggle.contentView = contentView;
        drawerToggle.contentView.setDrawingCacheEnabled(true);
        drawerToggle.contentView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        drawerToggle.blurImage = blurImage;

        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.setScrimColor(getResources().getColor(
                R.color.drawer_scrim_color));
    }

    public final void selectMenuItem(MenuEntry entry) {
        // The row index is the enum ordinal, so menu rows must follow MenuEntry's declaration
        // order.
        menuFragment.listView.setItemChecked(entry.ordinal(), true);
    }

    /**
     * The tag of the fragment shown in the container, which is its MenuEntry's name, or null.
     */
    public final String getCurrentMenuName() {
        android.app.Fragment current = getFragmentManager().findFragmentById(R.id.container);
        return current == null ? null : current.getTag();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        android.support.v4.app.ActionBarDrawerToggle toggle = drawerToggle;
        // The theme's up indicator is reloaded only when no custom one was set, and the drawer
        // image from its resource, since resources follow the new configuration; syncState then
        // redraws the indicator.
        if (!toggle.hasCustomUpIndicator) {
            toggle.homeAsUpIndicator = toggle.getThemeUpIndicator();
        }
        toggle.drawerImage = android.support.v4.content.ContextCompat.getDrawable(toggle.activity, toggle.drawerImageResource);
        toggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed = false;

        android.support.v4.app.ActionBarDrawerToggle toggle = drawerToggle;
        // Only the home item is handled here, and only while toggle.drawerIndicatorEnabled is set; every other item
        // goes to super.
        if (item != null && item.getItemId() == android.R.id.home && toggle.drawerIndicatorEnabled) {
            View drawerView = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawerView != null) {
                // Here consumed first records whether the start drawer is open; it decides whether
                // the tap closes the drawer or opens it.
                consumed = DrawerLayout.isDrawerOpen(drawerView);
            }
            if (consumed) {
                toggle.drawerLayout.closeDrawer(Gravity.START);
            } else {
                DrawerLayout layout = toggle.drawerLayout;
                View startDrawer = layout.findDrawerWithGravity(Gravity.START);
                // Opening needs a drawer view with gravity START in the layout, or
                // IllegalArgumentException is thrown.
                if (startDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity "
                            + DrawerLayout.gravityToString(Gravity.START));
                }
                layout.openDrawer(startDrawer);
            }
            // Whichever way the drawer moved, the home tap counts as handled.
            consumed = true;
        }

        return consumed ? consumed : super.onOptionsItemSelected(item);
    }

}
