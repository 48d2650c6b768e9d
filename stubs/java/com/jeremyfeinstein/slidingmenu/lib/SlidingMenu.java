// Plain stand-in for the SlidingMenu library's SlidingMenu view (com.jeremyfeinstein.slidingmenu.lib),
// written for this app from its callers; it is not the library's code.
package com.jeremyfeinstein.slidingmenu.lib;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a menu view behind the content view. Opening the menu shows it and shifts the content to
 * the right so that only the behind offset of the content stays visible; closing hides the menu
 * and puts the content back. No dragging and no animation.
 */
public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_NONE = 2;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private View menu;
	private View content;
	private boolean menuShowing;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** The content (above) view, drawn on top of the menu. */
	public void setContent(View view) {
		if (content != null) removeView(content);
		content = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		updateState();
	}

	/** The menu (behind) view; it leaves the behind offset free on its right. */
	public void setMenu(View view) {
		if (menu != null) removeView(menu);
		menu = view;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = behindOffset;
		addView(view, 0, params);
		updateState();
	}

	/** This stand-in has no dragging: sliding and touch modes change nothing. */
	public void setSlidingEnabled(boolean b) {
	}

	/**
	 * Any mode is taken and ignored here, while the library's SlidingMenu throws
	 * IllegalStateException for a value other than its margin, fullscreen and none touch modes.
	 */
	public void setTouchModeAbove(int mode) {
	}

	public void setTouchModeBehind(int mode) {
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		if (menu != null) {
			((MarginLayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
			menu.requestLayout();
		}
		updateState();
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) showContent();
		else showMenu();
	}

	public void showMenu() {
		if (menuShowing) return;
		menuShowing = true;
		updateState();
		notifyLater(true);
	}

	public void showContent() {
		if (!menuShowing) return;
		menuShowing = false;
		updateState();
		notifyLater(false);
	}

	/** Listeners hear of the move once it has settled, after the caller's own code has run. */
	private void notifyLater(final boolean opened) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (opened && openedListener != null) openedListener.onOpened();
				if (!opened && closedListener != null) closedListener.onClosed();
			}
		});
	}

	/** Applies the open or closed state to both views at the current width. */
	private void updateState() {
		if (menu != null) menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
		if (content != null) content.setTranslationX(menuShowing ? Math.max(0, getWidth() - behindOffset) : 0);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateState();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The shadow lies along the left edge of the shifted content.
		if (menuShowing && shadow != null && shadowWidth > 0 && content != null) {
			int right = (int) (content.getLeft() + content.getTranslationX());
			shadow.setBounds(right - shadowWidth, 0, right, getHeight());
			shadow.draw(canvas);
		}
	}
}
