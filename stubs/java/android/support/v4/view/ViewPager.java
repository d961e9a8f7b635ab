package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stands in for the support library's ViewPager: a plain view group that shows its adapter's
 * current page (a fragment pager adapter puts fragment pages in through the fragment manager),
 * moves to another page when asked or on a sideways fling, and tells its listener which page is
 * selected.
 */
public class ViewPager extends FrameLayout {

    /** Told the position of each newly selected page. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;

    /** The key of the page shown, and its position. */
    private Object page;
    private int pagePosition;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = adapter.getCount();
            if (count == 0) {
                removePage();
            } else if (current >= count) {
                setCurrentItem(count - 1);
            } else if (page == null) {
                showPage(current);
            }
        }
    };

    private final GestureDetector gestures;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(observer);
            removePage();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.registerObserver(observer);
            if (adapter.getCount() > 0) {
                showPage(0);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows the page at the position (kept within the pages) and reports it if it changed. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int position = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (position == current && page != null) {
            return;
        }
        showPage(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    private void showPage(int position) {
        removePage();
        page = adapter.instantiateItem(this, position);
        pagePosition = position;
        current = position;
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, pagePosition, page);
            page = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return false;
    }

    /** Touches no page takes; their down already went through onInterceptTouchEvent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            gestures.onTouchEvent(event);
        }
        return true;
    }
}
