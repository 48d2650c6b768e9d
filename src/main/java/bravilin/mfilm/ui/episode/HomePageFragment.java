/*
 * Shows the home screen: a slideshow, sections of items, a banner WebView, a popup ad dialog, and
 * retry and empty states. loadHome starts a request whose content HomeListCallback parses into
 * HomePageListListener, which calls showHomeList or showEmpty; bindViews, run for each new view,
 * also fires the popup and banner requests. Helper listeners and callbacks share state through
 * package fields here such as homeList, hasData, bannerItem, popupItem and autoScrollTimer. The
 * timer runs only while resumed, and EventBus delivers AccountInfoChangedEvent, which reloads,
 * only between onResume and onPause.
 */
package bravilin.mfilm.ui.episode;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import mobile.namviet.phimhay.R;

import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import booster.util.RepeatingTimer;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.ItemData;
import bravilin.mfilm.data.model.HomePageList;
import bravilin.mfilm.data.model.MediaItem;
import bravilin.mfilm.data.model.VODInGroup;
import bravilin.mfilm.data.parser.HomePageLoader;
import bravilin.mfilm.event.AccountInfoChangedEvent;

public class HomePageFragment extends SherlockFragment implements View.OnClickListener, View.OnTouchListener {
	public static final String TAG = HomePageFragment.class.getSimpleName();

	/**
	 * View Binding
	 */
	private Button retryButton;
	private TextView errorMessage;
	private ProgressBar progressBar;
	private ImageView warningIcon;
	
	private LinearLayout sectionHolder;
	ViewPager slidePager;
	private CirclePageIndicator slideIndicator;
	SlidePagerAdapter slideAdapter;
	private TextView slideTitle;
	
	/**
	 * Shown by BannerDataListener when the banner item has content and hidden otherwise;
	 * BannerTouchListener opens bannerItem's link on tap.
	 */
	WebView bannerWebView;
	
	// Data
	ItemData bannerItem;
	/**
	 * Set by PopupAdLoadListener to the first popup item.
	 */
	MediaItem popupItem;
	
	/**
	 * Created anew by each showHomeList; onPause stops it, onResume starts it, and
	 * PauseOnTouchListener restarts it on pager touches.
	 */
	RepeatingTimer autoScrollTimer;
	
	/**
	 * Last parsed result, null until a list arrives or after a null parse; kept across view
	 * recreation.
	 */
	HomePageList homeList;
	/**
	 * Caps both the slide count and the rows shown per section.
	 */
	public final int maxItems = 5;
	
	/**
	 * Reset by loadHome and set by HomePageListListener when a list with groups is shown;
	 * HomeListCallback parses content only while it is false.
	 */
	boolean hasData;
	
	/**
	 * Ajax
	 */
	private AjaxRequester homeRequest;
	private AjaxRequester popupRequest;
	private AjaxRequester bannerRequest;
	protected AjaxRequester clickRequest;

	// ---------------------------------------------------------------------

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		Logger.verbose(TAG, "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		
		Logger.verbose(TAG, "onAttach");
	}

	@Override
	public void onClick(View button) {

		Logger.verbose(TAG, "Retry click");

		// Retry hides the error views, shows the progress bar and starts a fresh home request.
		if (button == retryButton) {
			showError(false);
			loadHome();
		}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Logger.verbose(TAG, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.verbose(TAG, "onCreateView");
		
        // inflate the main layout
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_home_page, container, false);

        // inflate and add error view exactly the same way as content view
        inflater.inflate(R.layout.error_message_view, (ViewGroup) root.findViewById(android.R.id.empty), true);

        bindViews(root);		
        
        if (savedInstanceState == null) {
			Logger.verbose(TAG, "First run Fragment");					
        }

		// A request is sent only while no list has been parsed. Once homeList is non-null, this
		// fetch is skipped and the list is shown again in the new views.
		if (homeList == null) {
			loadHome();
		} else {
			showHomeList(homeList);
		}
        
		return root;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		Logger.verbose(TAG, "onDestroy");
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();
		Logger.verbose(TAG, "onDestroyView");
	}

	@Override
	public void onDetach() {

		super.onDetach();
		Logger.verbose(TAG, "onDetach");
	}

	public void onEvent(AccountInfoChangedEvent event) {
		reload();
	}

	@Override
	public void onPause() {
		// Stopping here and starting in onResume keeps the slideshow still while the fragment is
		// not in front.
		if (autoScrollTimer != null)
			autoScrollTimer.stop();
		
		Logger.verbose(TAG, "onPause");
		
		EventBus.getDefault().unregister(this);
		
		super.onPause();
	}

	@Override
	public void onResume() {	
		super.onResume();
		Logger.verbose(TAG, "onResume");
		
		// loadHome reads accountChecking to pick cache timeout 0, so the flag is cleared only
		// after the call.
		if (AppClass.accountChecking) {
			loadHome();
			AppClass.accountChecking = false;
		}

		if (autoScrollTimer != null)
			autoScrollTimer.start();
		
		EventBus.getDefault().register(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		Logger.verbose(TAG, "onSaveInstanceState");
		
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {

		super.onStart();
		Logger.verbose(TAG, "onStart");
	}

	@Override
	public void onStop() {

		super.onStop();
		Logger.verbose(TAG, "onStop");
	}

	// ----------------------------------------------------------------------

	private void bindViews(View rootView) {
		retryButton = (Button) rootView.findViewById(R.id.retry_button);
		errorMessage = (TextView) rootView.findViewById(R.id.error_message);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_waiting);
		warningIcon = (ImageView) rootView.findViewById(R.id.image_warning);
		
		sectionHolder = (LinearLayout) rootView.findViewById(R.id.holder);		
		
		slidePager = (ViewPager) rootView.findViewById(R.id.pager);
		slideTitle = (TextView) rootView.findViewById(R.id.textSlideTitle);

		// A new adapter per view means earlier slides are not carried over; showHomeList refills
		// them.
		slideAdapter = new SlidePagerAdapter(this, getActivity());
		slidePager.setAdapter(slideAdapter);
		
	    bannerWebView = (WebView) rootView.findViewById(R.id.webViewBanner);
	    bannerWebView.getSettings().setJavaScriptEnabled(false);
	    // The banner listener opens the link on tap; the pager listener below restarts the
	    // auto-scroll timer on touch.
	    bannerWebView.setOnTouchListener(new BannerTouchListener(this));
		
		slidePager.setOnTouchListener(new PauseOnTouchListener(this));
		
		slideIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        slideIndicator.setViewPager(slidePager);
		
		retryButton.setOnClickListener(this);
		
		// Runs on every view creation, so the popup and banner are requested again each time the
		// view is rebuilt.
		loadPopupAndBanner();
	}
	
	/**
	 * Groups with groupOrder 1 or less become slides, up to maxItems when they come first; every
	 * other group joins a section headed by its group name, with up to maxItems rows per section.
	 * Sections follow runs of equal groupOrder, so a value that returns after another starts a new
	 * header. Example: orders 1, 1, six of 2, then 3 give 2 slides, a header for 2 with 5 rows,
	 * and a header for 3 with 1 row.
	 */
	void showHomeList(HomePageList list) {
		
		AppClass.setProgressVisible(getActivity(), true);
		
		ArrayList<View> views = new ArrayList<View>();
		ArrayList<VODInGroup> slides = new ArrayList<VODInGroup>();
		
		// -1 cannot equal a groupOrder that passed the slide check, so the first section always
		// gets a header.
		int sessId = -1;
		int itemCount = 0;
		
		if (list.getGroups().size() > 0) {
			slideTitle.setText(list.getGroups().get(0).group);
		}

		for (VODInGroup vod : list.getGroups()) {
			if (vod.groupOrder <= 1) {
				if (itemCount < maxItems) {
					slides.add(vod);
					itemCount++;
				}
				
				// Set for each slide group, so the last one decides what a click on the title
				// posts.
				slideTitle.setOnClickListener(new LoadMoreClickListener(this, vod));
				
				continue;
			}				
			
			if (vod.groupOrder != sessId) {
				// new Session
				sessId = vod.groupOrder;
				
				View h = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_group_header, null);

	    		final GroupHeaderHolder holder = new GroupHeaderHolder(h);
	    		holder.bind(vod);
	    		
	    		holder.loadMoreText.setOnClickListener(new SessionLoadMoreClickListener(this, vod));
	    		
	    		views.add(h);
	    		
	    		// Each new section starts its own count toward maxItems.
	    		itemCount = 0;				
			}

			if (itemCount < maxItems) {
				View v = LayoutInflater.from(getActivity()).inflate(R.layout.vod_list_item, null);
	    		final VodItemHolder holder = new VodItemHolder(v);
	    		holder.bind(vod);
	    		
	    		v.setOnClickListener(new VodDetailClickListener(this, vod));
	    		
				views.add(v);
				itemCount++;
			}
		}
		
		// Set Slide Adapter
		slideAdapter.clearSlides();
		for (VODInGroup vod : slides) {
			slideAdapter.addSlide(vod);
		}
		slideAdapter.notifyDataSetChanged();
		
		// Show Views
		sectionHolder.removeAllViews();
		
		for (View v : views) {
			sectionHolder.addView(v);
		}

        // Any earlier timer is stopped before it is replaced, so only one timer advances the
        // pager. The interval is 5000. While paused, onResume starts it.
        if (autoScrollTimer != null)
        	autoScrollTimer.stop();
		
        autoScrollTimer = new RepeatingTimer(new SlideAutoAdvance(this), 5000);
        if (isResumed())
        	autoScrollTimer.start();
		
		AppClass.setProgressVisible(getActivity(), false);
	}	
	
	/**
	 * Each request gets its own requester with cache timeout 0; the banner stays GONE until
	 * BannerDataListener finds content to show.
	 */
	private void loadPopupAndBanner() {
		popupRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
		
		// Tải thông báo quảng cáo sẽ hiện khi mở app lên
		popupRequest.fetch(ApiUrls.getPopupUrl(), new PopupAdCallback(this));
		
	    bannerWebView.setVisibility(View.GONE);
			
		bannerRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
		
		// Tải banner quảng cáo
		bannerRequest.fetch(ApiUrls.getBannerUrl(), new BannerLoadCallback(this));
	}
		
	public void reload() {
		loadHome();
	}
	
	protected void loadHomeList(String content) {
		HomePageLoader loader = new HomePageLoader();

		loader.load(content, new HomePageListListener(this));
	}

	/**
	 * true shows the retry button, no-connection text and warning icon and hides the progress bar;
	 * false does the reverse.
	 */
	public void showError(boolean show) {
		if (show) {
			retryButton.setVisibility(View.VISIBLE);
			errorMessage.setText(R.string.no_connection);
			errorMessage.setVisibility(View.VISIBLE);
			warningIcon.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			retryButton.setVisibility(View.GONE);
			errorMessage.setVisibility(View.GONE);
			warningIcon.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void loadHome() {
		AppClass.setProgressVisible(this.getActivity(), true);

		// Cleared so this request's callback parses its content even if a list is already shown.
		hasData = false;
		
	    // Timeout 0 is used while AppClass.accountChecking is set, 60 otherwise; onResume clears
	    // the flag after this call.
	    if (AppClass.accountChecking) {
	    	homeRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);	    	
	    }	    
	    else {
	    	homeRequest = new AjaxRequester(getActivity()).setCacheTimeout(60);	    	
	    }
		
		homeRequest.fetch(ApiUrls.getHomePageUrl(), new HomeListCallback(this));

		showError(false);
	}

	/**
	 * Unlike showError, the retry button stays hidden, so only a new load leaves this state.
	 */
	public void showEmpty() {
		
		retryButton.setVisibility(View.GONE);
		
		errorMessage.setText(R.string.content_empty);
		errorMessage.setVisibility(View.VISIBLE);
		warningIcon.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (v.getId()) {
			case R.id.webViewBanner :
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN :
			        break;
				}
				break;
		}
		
		return false;
	}
}
