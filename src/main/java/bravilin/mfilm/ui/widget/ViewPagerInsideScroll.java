package bravilin.mfilm.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for use inside a scrolling parent: once it intercepts a touch, the parent is told not to intercept.
 */
public class ViewPagerInsideScroll extends ViewPager {

    public ViewPagerInsideScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only when the pager itself claims the gesture is the parent told to stop intercepting for
     * the rest of it.
     */
    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = super.onInterceptTouchEvent(event);
        if(result) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }
}
