/*
 * Shows the up arrow on the action bar and closes the activity when it is tapped.
 */
package se.syrenor.itinerary.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the detail screens: the action bar's home button closes the screen.
 */
public class BaseActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar, and this check keeps
        // onCreate from failing there.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home always finishes the whole activity, even with fragments on the back stack, unlike
        // onBackPressed, which pops them first.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
