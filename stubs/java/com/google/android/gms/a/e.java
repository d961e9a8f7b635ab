package com.google.android.gms.a;

import android.content.Context;
import android.view.View;

/**
 * Stands in for Play services' "get the services" button action (short name). The stand-in
 * services are always there, so there is nothing to install.
 */
public final class e implements View.OnClickListener {

    public e(b_2 helper, Context context, int status) {
    }

    @Override
    public void onClick(View view) {
    }
}
