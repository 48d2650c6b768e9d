/*
 * Shows a paged list of VODs for one category, fifteen per request, and fetches the next page when
 * the list asks for more. loadVodList sets the category, page and refresh flag, then starts a
 * request. VodListRequestCallback hands the body to loadFromResponse, and VodListResultCallback
 * stores the page and appends or shows the empty state. The category id, title and extra parameter
 * are kept in saved state. An account change event, or the accountChecking flag on resume, forces
 * a reload from page 0.
 */
package bravilin.mfilm.ui.episode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import booster.ui.LoadMoreListView;
import booster.ui.OnLoadMoreListener;

import com.actionbarsherlock.app.SherlockListFragment;

import de.greenrobot.event.EventBus;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.parser.VodListLoader;
import bravilin.mfilm.event.AccountInfoChangedEvent;
import bravilin.mfilm.ui.activity.VodDetailActivity;
import bravilin.mfilm.ui.adapter.VodAdapter;

public class VodListFragment extends SherlockListFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnLoadMoreListener {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final String TAG = VodListFragment.class.getSimpleName();
	// ===========================================================
	// Fields
	// ===========================================================
	public String categoryId = ApiUrls.noCategory;
	public String categoryTitle = "mFilm";
	public String extraParam;

	private VOD selectedVod;

	private Button retryButton;
	private ProgressBar progressBar;

	private ImageView warningImage;
	private VodAdapter adapter;
	private LoadMoreListView listView;
	private TextView errorMessageView;
	private TextView headerTitle;
	VODList vodList;
	private AjaxRequester request;
	/**
	 * Set once a page with at least one VOD is parsed, and cleared by each new request. Because
	 * the request callback checks it, a cache hit that filled the list keeps the later network
	 * response from being parsed again.
	 */
	boolean loaded;

	/**
	 * Zero-based. A refresh resets it to 0 and each load-more increments it before the request, so
	 * pages run from 0 to totalPages - 1.
	 */
	private int page = 0;
	/**
	 * Records whether the current request started over from page 0. VodListResultCallback takes
	 * totalPages from a response only when this is true.
	 */
	Boolean refresh = true;
	int totalPages = 0;

	// ===========================================================
	// Methods
	// ===========================================================
	private void bindViews(View v) {// aka bind view
		// The adapter must already exist when this runs. It is installed here, and appendVods and
		// containsVod later read it back through getListAdapter.
		setListAdapter(adapter);
		retryButton = (Button) v.findViewById(R.id.retry_button);
		errorMessageView = (TextView) v.findViewById(R.id.error_message);
		progressBar = (ProgressBar) v.findViewById(R.id.progress_waiting);
		warningImage = (ImageView) v.findViewById(R.id.image_warning);
		retryButton.setOnClickListener(this);
	}

	void appendVods(VODList newDatas) {
		Logger.verbose(TAG, "Update List with curent page:" + page
				+ " with total:" + totalPages);
		// Notifications are paused while adding, so the list redraws once at notifyDataSetChanged
		// rather than after each add. A VOD whose slug is already in the adapter is skipped.
		VodAdapter innerAdapter = (VodAdapter) getListAdapter();
		innerAdapter.setNotifyOnChange(false);
		for (VOD vod : newDatas.getVods()) {
			if (!containsVod(vod)) {
				innerAdapter.add(vod);
			}
		}
		innerAdapter.notifyDataSetChanged();
		this.listView.finishLoading();
		// With totalPages 3, page index 2 gives 2 >= 3 - 1 and turns load-more off. A totalPages
		// of 0 or 1 turns it off after page 0.
		if (this.page >= (totalPages - 1)) {
			this.listView.disableLoadMore();
		}
	}

	private boolean containsVod(VOD v) {
		boolean isFounded = false;
		VodAdapter innerAdapter = (VodAdapter) getListAdapter();
		for (int i = 0; i < innerAdapter.getCount(); i++) {
			if (innerAdapter.getItem(i).slug.equals(v.slug)) {
				isFounded = true;
				break;
			}
		}
		return isFounded;
	}

	@Override
	public void onLoadMore() {
		Logger.verbose(TAG, "Load more page");
		// Passing refresh false makes loadVodList increment the page and keep the items already
		// shown.
		loadVodList(this.categoryTitle, this.categoryId, false, this.extraParam);
	}

	protected void loadFromResponse(String content) {
		// The parsed list goes to VodListResultCallback, which writes its results back into this
		// fragment.
		headerTitle.setText(categoryTitle);
		new VodListLoader().load(content, new VodListResultCallback(this));
	}

	public void loadVodList(String categoryTitle, String categoryID,
			Boolean refresh, String extraParam) {
		this.categoryTitle = categoryTitle;
		Logger.verbose(TAG, "Load VoDList from Category: " + categoryID + ", extra param: " + extraParam);

		this.refresh = refresh;
		this.extraParam = extraParam;
		this.categoryId = categoryID;
		VodAdapter innerAdapter = (VodAdapter) getListAdapter();

		// A refresh clears the adapter and re-enables load-more, which appendVods may have turned
		// off on the last page. Otherwise the next page is requested.
		if (this.refresh) {
			this.page = 0;
			this.listView.enableLoadMore();
			innerAdapter.clear();
		} else {
			this.page++;
		}

		AppClass.setProgressVisible(getActivity(), true);
		this.loaded = false;
		// While an account check is pending, the cache timeout is 0 so the list is fetched fresh.
		// Otherwise the requester gets a timeout of 60.
		if (AppClass.accountChecking) {
			request = new AjaxRequester(getActivity()).setCacheTimeout(0);
		} else {
			request = new AjaxRequester(getActivity()).setCacheTimeout(60);
		}
		request.fetch(ApiUrls.getAssetsUrl(this.page, 15,
				categoryID, this.extraParam), new VodListRequestCallback(this));
		showErrorState(false);
	}

	/**
	 * Passing true shows the retry button, the no-connection text and the warning image, and hides
	 * the spinner. Passing false hides those and shows the spinner.
	 */
	public void showErrorState(boolean isShow) {
		if (isShow) {
			retryButton.setVisibility(View.VISIBLE);
			errorMessageView.setText(R.string.no_connection);
			errorMessageView.setVisibility(View.VISIBLE);
			warningImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			retryButton.setVisibility(View.GONE);
			errorMessageView.setVisibility(View.GONE);
			warningImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void reload() {
		loadVodList(this.categoryTitle, this.categoryId, true, this.extraParam);
	}

	public void showEmptyState() {
		retryButton.setVisibility(View.GONE);
		errorMessageView.setText(R.string.content_empty);
		errorMessageView.setVisibility(View.VISIBLE);
		warningImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.verbose(TAG, "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.verbose(TAG, "onAttach");
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		Logger.verbose(TAG, "Retry click");
		if (v == retryButton) {
			showErrorState(false);
			loadVodList(this.categoryTitle, this.categoryId, true,
					this.extraParam);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.verbose(TAG, "onCreate");
		if (savedInstanceState != null) {
			if (savedInstanceState.getString("savedCategorySelectedId") != null) {
				categoryId = savedInstanceState
						.getString("savedCategorySelectedId");
			}
			if (savedInstanceState.getString("savedCategoryTitle") != null) {
				categoryTitle = savedInstanceState
						.getString("savedCategoryTitle");
			}
			if (savedInstanceState.getString("savedExtraParam") != null) {
				extraParam = savedInstanceState.getString("savedExtraParam");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.verbose(TAG, "onCreateView");
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_vod_list, container, false);
		inflater.inflate(R.layout.error_message_view,
				(ViewGroup) root.findViewById(android.R.id.empty), true);
		listView = (LoadMoreListView) root.findViewById(android.R.id.list);
		headerTitle = (TextView) root.findViewById(R.id.item_header_title);

		adapter = new VodAdapter(getActivity());// init list
		bindViews(root);

		listView.setOnLoadMoreListener(this);

		// The saved values are applied again here. Afterwards a null id or title, which a caller
		// could set through the public fields, falls back to the defaults.
		if (savedInstanceState != null) {
			if (savedInstanceState.getString("savedCategorySelectedId") != null) {
				categoryId = savedInstanceState
						.getString("savedCategorySelectedId");
			}
			if (savedInstanceState.getString("savedCategoryTitle") != null) {
				categoryTitle = savedInstanceState
						.getString("savedCategoryTitle");
			}
			if (savedInstanceState.getString("savedExtraParam") != null) {
				extraParam = savedInstanceState.getString("savedExtraParam");
			}
		} else {
			Logger.verbose(TAG, "First run Fragment");
		}
		if (categoryId == null) {
			categoryId = ApiUrls.noCategory;
		}
		if (categoryTitle == null) {
			categoryTitle = "mFilm";
		}

		headerTitle.setText(categoryTitle);
		
		// A load starts only while no page has been parsed. Once VodListResultCallback has set
		// vodList, later view creations skip the fetch.
		if (vodList == null) {
			loadVodList(this.categoryTitle, this.categoryId, true, this.extraParam);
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.selectedVod = ((VodAdapter) getListAdapter()).getItem(position);
		Logger.info(TAG,
				"VODPlayer - assetID = " + this.selectedVod.slug);
		Intent intent = new Intent(getActivity(), VodDetailActivity.class);
		intent.putExtra("bravilin.mfilm.ui.extras.vod_id", this.selectedVod);
		startActivity(intent);
	}

	@Override
	public void onPause() {
		Logger.verbose(TAG, "onPause");

		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.verbose(TAG, "onResume");
		// An account check started elsewhere, such as by a purchase, makes the list reload once.
		// The flag is cleared only after loadVodList, because loadVodList reads it to choose a
		// cache timeout of 0.
		if (AppClass.accountChecking) {
			this.loadVodList(this.categoryTitle, this.categoryId, true, this.extraParam);
			AppClass.accountChecking = false;
		}
		// Events reach onEvent only between this registration and the unregister in onPause, so a
		// paused fragment does not reload on account changes.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.verbose(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		outState.putString("savedCategorySelectedId", this.categoryId);
		outState.putString("savedCategoryTitle", this.categoryTitle);
		outState.putString("savedExtraParam", this.extraParam);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.verbose(TAG, "onStart");
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.verbose(TAG, "onStop");
	}
}
