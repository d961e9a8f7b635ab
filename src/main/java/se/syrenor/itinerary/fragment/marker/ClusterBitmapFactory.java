/*
 * Draws a text label, such as a cluster's item count, centred on a copy of a drawable resource and
 * returns that new bitmap.
 */
package se.syrenor.itinerary.fragment.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a cluster's item count on its pin.
 */
final class ClusterBitmapFactory {

    /**
     * No instances are made; the one method is static.
     */
    private ClusterBitmapFactory() {
    }

    /**
     * The drawable with the label centred on it, in white bold text.
     */
    static Bitmap createLabeledBitmap(int drawableId, String label, Context ctx) {
        Bitmap pin = BitmapFactory.decodeResource(ctx.getResources(), drawableId);
        // A bitmap decoded from a resource is immutable by default, so a mutable ARGB_8888 copy is
        // what the Canvas draws on.
        Bitmap bitmap = pin.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bitmap.getHeight() / 3f);

        Canvas canvas = new Canvas(bitmap);
        // ascent is negative, so this centres the glyphs vertically: a height of 90 gives text
        // size 30, and with ascent -28 and descent 7 the baseline is 45 + 10.5 = 55.5.
        float baseline = bitmap.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(label, bitmap.getWidth() / 2f, baseline, paint);
        return bitmap;
    }
}
