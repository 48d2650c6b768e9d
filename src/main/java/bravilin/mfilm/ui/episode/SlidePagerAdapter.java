/*
 * Pager adapter for the home slideshow: the fragment clears and refills the slide list, then calls
 * notifyDataSetChanged, and each page is inflated on demand with the slide's image, title and a
 * click listener for its position.
 */
package bravilin.mfilm.ui.episode;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobile.namviet.phimhay.R;

import booster.net.ajax2.AjaxClient;
import bravilin.mfilm.data.model.VODInGroup;

class SlidePagerAdapter extends PagerAdapter {
    final HomePageFragment fragment;
	private Context context;
    private ArrayList<VODInGroup> slides;
	
	public SlidePagerAdapter(HomePageFragment owner, Context context) {
		this.fragment = owner;
        this.context = context;
        this.slides = new ArrayList<VODInGroup>();
	}

	/**
	 * Callers must call notifyDataSetChanged after changing the list, as showHomeList does.
	 */
	final void clearSlides() {
        this.slides.clear();
	}
	
	public VODInGroup getSlide(int index) {
		// Out-of-range indexes give null rather than an exception.
		if (index >= 0 && index < slides.size()) {
			return slides.get(index);
		}
		
		return null;
	}
	
    public void addSlide(VODInGroup s) {
    	slides.add(s);
    } 
	
	/**
	 * destroyItem and isViewFromObject cast the page object to RelativeLayout, so
	 * home_slide_item's root must be one.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		((ViewPager) container).removeView((RelativeLayout) view);
	}

	@Override
	public int getCount() {
		return slides.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is inflated without a parent and added to the container at index 0; the
		// returned view is the page's key object.
		View view = LayoutInflater.from(context).inflate(R.layout.home_slide_item, null);
		
		ImageView image = (ImageView) view.findViewById(R.id.image);
		
		image.setOnClickListener(new SlideItemClickListener(this, position));
		
		AjaxClient.loadImage(getSlide(position).image, image);
		
		TextView name =(TextView) view.findViewById(R.id.textName);
		name.setText(getSlide(position).title);
		
		((ViewPager) container).addView(view, 0);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}
}
