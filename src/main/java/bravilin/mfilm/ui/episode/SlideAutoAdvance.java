/*
 * Run by the auto-scroll timer, it moves the pager one page forward and wraps to page 0; with 5
 * slides, page 4 goes to 0.
 */
package bravilin.mfilm.ui.episode;

class SlideAutoAdvance implements Runnable {
	final HomePageFragment fragment;
	
	SlideAutoAdvance(HomePageFragment owner) {
		fragment = owner;
	}
	
	@Override
	public void run() {
		int pageIndex = fragment.slidePager.getCurrentItem() + 1;
		
		if (pageIndex >= fragment.slideAdapter.getCount()) {
			pageIndex = 0;
		}
		
		fragment.slidePager.setCurrentItem(pageIndex);
	}
}
