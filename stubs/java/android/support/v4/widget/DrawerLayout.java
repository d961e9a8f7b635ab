package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stands in for the support library's DrawerLayout: a frame whose children with a start or end
 * layout_gravity are drawers. A closed drawer is hidden; an open one shows over the content, which
 * gets the scrim colour. The listener hears each drawer open and close.
 */
public class DrawerLayout extends FrameLayout {

    /** Told when a drawer opens or closes. */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    private int scrimColor = 0x99000000;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    /** The absolute horizontal gravity of a child, or 0 for content. */
    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return absolute == Gravity.LEFT || absolute == Gravity.RIGHT ? absolute : 0;
    }

    /** Drawers start closed. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerGravity(child) != 0) {
            child.setVisibility(View.GONE);
        }
    }

    /** The drawer with the gravity (e.g. Gravity.START), or null. */
    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (drawerGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Whether the drawer is open. */
    public static boolean isDrawerOpen(View drawerView) {
        return drawerView.getVisibility() == View.VISIBLE;
    }

    /** The gravity's name, for messages. */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) {
            return "START";
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            return "END";
        }
        return Integer.toHexString(gravity);
    }

    /** Opens the drawer. */
    public void openDrawer(View drawerView) {
        if (drawerGravity(drawerView) == 0) {
            throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        }
        if (!isDrawerOpen(drawerView)) {
            drawerView.setVisibility(View.VISIBLE);
            drawerView.bringToFront();
            if (listener != null) {
                listener.onDrawerOpened(drawerView);
            }
        }
    }

    /** Closes the drawer with the gravity. */
    public void closeDrawer(int gravity) {
        View drawerView = findDrawerWithGravity(gravity);
        if (drawerView == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        if (isDrawerOpen(drawerView)) {
            drawerView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawerView);
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (drawerGravity(child) == 0) {
            for (int index = 0; index < getChildCount(); index++) {
                View drawer = getChildAt(index);
                if (drawerGravity(drawer) != 0 && isDrawerOpen(drawer)) {
                    canvas.drawColor(scrimColor);
                    break;
                }
            }
        }
        return result;
    }
}
