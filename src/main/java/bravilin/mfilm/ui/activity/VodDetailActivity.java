package bravilin.mfilm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.google.analytics.tracking.android.EasyTracker;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.Locale;

import mobile.namviet.phimhay.R;

import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import booster.net.ajax2.AjaxClient;
import booster.util.ToastUtil;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.auth.GiftDialog;
import bravilin.mfilm.auth.QuestionDialogBuilder;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VODInfo;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.parser.VodInfoLoader;
import bravilin.mfilm.data.parser.VodListLoader;
import bravilin.mfilm.event.AccountInfoChangedEvent;
import bravilin.mfilm.event.WiFiAccessChangedEvent;

/**
 * Detail screen for one VOD passed in the "bravilin.mfilm.ui.extras.vod_id" extra. Shows its
 * prices, rating and episodes, and routes to purchase or the player.
 */
public class VodDetailActivity extends SherlockFragmentActivity {

	public static final String TAG = VodDetailActivity.class.getSimpleName();
	VOD vod;
	VODList episodeList;

	// ---------------------------------
	// PRIVATE MEMBERS

	// request

	private AjaxRequester commentsRequest;
	private AjaxRequester episodesRequest;
	private AjaxRequester detailRequest;
	AjaxRequester purchaseRequest;
	private AjaxRequester packagePurchaseRequest;

	private TextView titleView;
	private TextView quickInfoView;
	private TextView durationView;

	private TextView watchPriceView;
	private TextView giftPriceView;
	private TextView downloadPriceView;

	// view

	TextView descriptionView;
	private TextView categoriesView;
	TextView directorView;
	TextView actorView;

	TextView ratingCountView;
	RatingBar ratingBar;

	private ImageView posterView;
	private ImageView playButton;
	private RelativeLayout watchLayout;
	private RelativeLayout downloadLayout;
	private RelativeLayout giftLayout;

	private ImageView chonTapButton;
	private TextView chonTapText;

	TextView freeMessageView;

	// ---------------------------------
	// PRIVATE METHODS

	/**
	 * load asset detail, bypassing the cache when refresh is set
	 */
	void loadDetail(boolean refresh) {
		AppClass.setProgressVisible(this, true);
		// A cache timeout of 0 forces a network fetch. After a purchase or rating change the
		// refresh path is used so the stale cached detail is not shown.
		if (refresh == true)
			detailRequest = new AjaxRequester(this).setCacheTimeout(0);
		else
			detailRequest = new AjaxRequester(this).setCacheTimeout(60);

		detailRequest.fetch(ApiUrls.getAssetInfoUrl(vod.slug),
				new VodDescriptionCallback(this));
	}

	/**
	 * playTrailer only plays when this is non-null and has at least one stream. Otherwise it shows
	 * a "trailer being updated" toast.
	 */
	VODInfo trailerInfo = null;

	/**
	 * show player with vod options
	 * 
	 * @param vod
	 * @param isEpisode
	 * @param isTrailer
	 */
	final void openPlayer(VOD vod, boolean isEpisode, boolean isTrailer) {
		// The three extras keys must match the ones read in VodPlayerActivity.onCreate, or the
		// player falls back to false and a null vod.
		Intent intent = new Intent(this, VodPlayerActivity.class);
		intent.putExtra("bravilin.mfilm.ui.extras.vod_id", vod);
		intent.putExtra("bravilin.mfilm.ui.extras.is_episode", isEpisode);
		intent.putExtra("bravilin.mfilm.ui.extras.is_trailer", isTrailer);
		startActivity(intent);
	}

	/**
	 * Comments are always refetched (cache timeout 0), unlike the detail request.
	 */
	private void loadComments() {
		AppClass.setProgressVisible(this, true);

		commentsRequest = new AjaxRequester(this).setCacheTimeout(0);
		commentsRequest.fetch(ApiUrls.getCommentsUrl(vod.slug),
				new CommentLoadCallback(this));
	}

	/**
	 * watchingPrice above 0 is a price, below 0 means already purchased, 0 means free. giftPrice
	 * has no purchased state. Does nothing while vod is null.
	 */
	final void updatePrices() {
		if (vod != null) {
			String prices = "";
			String defaultprice = getString(R.string.mien_phi);

			// watching price
			if (vod.watchingPrice > 0) {
				// The fr-FR format groups thousands with a space, e.g. 15000 becomes "15 000đ".
				prices = String.valueOf(NumberFormat.getInstance(
						new Locale("fr", "FR")).format(vod.watchingPrice))
						+ "đ";
			} else if (vod.watchingPrice < 0) {
				prices = getString(R.string.already_purchased);
			} else {
				prices = defaultprice;
			}
			watchPriceView.setText(prices);
			// gift price
			defaultprice = getString(R.string.mien_phi);
			if (vod.giftPrice > 0) {
				prices = String.valueOf(NumberFormat.getInstance(
						new Locale("fr", "FR")).format(vod.giftPrice))
						+ "đ";
			} else {
				prices = defaultprice;
			}
			giftPriceView.setText(prices);
			// download price
			if (vod.downloadPrice > 0) {
				prices = String.valueOf(NumberFormat.getInstance(
						new Locale("fr", "FR")).format(vod.downloadPrice))
						+ "đ";
			} else {
				if (vod.downloadPrice < 0) {
					prices = getString(R.string.already_purchased);
				} else {
					prices = getString(R.string.mien_phi);
				}
			}
			prices = getString(R.string.mien_phi);
			downloadPriceView.setText(prices);
		}
	}

	/**
	 * buy a service package
	 * 
	 * @param serviceId
	 *            name of service to buy
	 */
	final void buyPackage(String serviceId) {
		// serviceId goes straight into the pay-service URL. The callback receives the same id to
		// store as the subscriber's package.
		AppClass.setProgressVisible(this, true);
		packagePurchaseRequest = new AjaxRequester(this).setCacheTimeout(0);
		packagePurchaseRequest.fetch(ApiUrls.payServiceUrl(serviceId),
				new PackagePurchaseCallback(this, serviceId));
	}

	/**
	 * Requires vod to be non-null. Series also fetch their episode list. While accountChecking is
	 * set, the detail fetch bypasses the cache.
	 */
	protected void loadData() {
		// load series list if needed
		if (vod.isSeries) {
			loadEpisodes(vod.slug);
		}
		loadDetail(AppClass.accountChecking);
		loadComments();
		if (!AppClass.accountChecked)
			AppClass.checkAccountError(this);
	}

	/**
	 * load the episode list of the given series
	 * 
	 * @param vodId
	 */
	public void loadEpisodes(String vodId) {
		AppClass.setProgressVisible(this, true);
		// Cached for 10 * 60 = 600, the same unit as the 60 used for detail. The request asks for
		// entries 0 to 200 of the series.
		episodesRequest = new AjaxRequester(this).setCacheTimeout(10 * 60);
		episodesRequest.fetch(ApiUrls.getEpisodesUrl(0, 200, vodId),
				new EpisodeLoadCallback(this));
	}

	/**
	 * show the gift dialog for the given vod, or the account error message
	 * 
	 * @param result
	 */
	protected void showGiftDialog(VOD result) {
		// showGiftDialog is reached only when checkAccountError returns false.
		if (AppClass.checkAccountError(this)) {
			ToastUtil
					.showLong(this, getString(R.string.account_not_recognize_error));
		} else {
			GiftDialog.showGiftDialog(this, result);
		}

	}

	/**
	 * play or purchase given asset id and play it immediately.
	 * 
	 * @param result
	 * @param isEpisode
	 * @param isTrailer
	 */
	protected void playOrPurchase(VOD result, boolean isEpisode,
			boolean isTrailer) {
		// Trailers skip the account check entirely, so they play even for unrecognised accounts.
		boolean error = false;
		if (isTrailer == false) {
			error = AppClass.checkAccountError(this);
		}
		// The purchase prompt depends on the screen's own vod price, not on the passed result.
		// Trailers never get the prompt.
		if (error == true) {
			ToastUtil.showLong(VodDetailActivity.this,
					getString(R.string.account_not_recognize_error));
		} else if (vod.watchingPrice > 0 && !isTrailer) {
			new QuestionDialogBuilder(VodDetailActivity.this)
					.setTitle("Mua phim")
					.setMessage(
							"Bạn chưa mua phim, bấm \"Mua\" để xem phim"
									+ " \"" + vod.title + "\""
									+ " (" + vod.watchingPrice + "đ), hoặc đăng ký gói cước (từ 2000đ) để xem miễn phí tất cả các phim")
					.setNegativeButton("ĐK gói cước",
							new OpenAccountClickListener(this))
					.setPositiveButton("Mua",
							new PurchaseDialogListener(this, result, isEpisode, isTrailer))
					.show();
		} else {
			openPlayer(result, isEpisode, isTrailer);
		}
	}

	// ---------------------------------

	/**
	 * show episode select button, user can be select and buy/view the episodes
	 * 
	 * @param episodeList
	 */
	protected void showEpisodes(VODList episodeList) {
		// show episode list dialog
		chonTapText.setVisibility(View.VISIBLE);
		chonTapButton.setVisibility(View.VISIBLE);
		chonTapButton.setOnClickListener(new EpisodeListClickListener(this, episodeList));

	}

	/**
	 * bind data to ui elements, this method will be called once activity is
	 * created, since data is not available, activity can leave this method to
	 * set or register listeners.
	 */
	protected void bindViews() {
		// Must run after setContentView; every view field used later is assigned here. It
		// tolerates a null vod.
		watchLayout = (RelativeLayout) findViewById(R.id.layoutWatch);
		downloadLayout = (RelativeLayout) findViewById(R.id.layoutDownload);
		giftLayout = (RelativeLayout) findViewById(R.id.layoutGift);

		OnClickListener onLayoutPlay = new PlayButtonClickListener(this);
		OnClickListener onLayoutTrailer = new TrailerClickListener(this);
		OnClickListener onLayoutGift = new VodGiftClickListener(this);

		// Checked accounts make watch and play open the trailer listener instead of playing
		// directly.
		if (AppClass.accountChecked) {
			watchLayout.setOnClickListener(onLayoutTrailer);
		} else {
			watchLayout.setOnClickListener(onLayoutPlay);
		}
		downloadLayout.setOnClickListener(onLayoutTrailer);
		giftLayout.setOnClickListener(onLayoutGift);

		titleView = (TextView) findViewById(R.id.txtTitle);

		watchPriceView = (TextView) findViewById(R.id.txtWatchingPrice);
		giftPriceView = (TextView) findViewById(R.id.txtGiftPrice);
		downloadPriceView = (TextView) findViewById(R.id.txtDownloadPrice);

		quickInfoView = (TextView) findViewById(R.id.txtQuickInfo);
		durationView = (TextView) findViewById(R.id.txtDuration);
		descriptionView = (TextView) findViewById(R.id.txtDescription);
		directorView = (TextView) findViewById(R.id.txtDirector);
		actorView = (TextView) findViewById(R.id.txtActor);
		categoriesView = (TextView) findViewById(R.id.txtCategories);
		
		posterView = (ImageView) findViewById(R.id.imgPoster);
		playButton = (ImageView) findViewById(R.id.btnPlay);

		chonTapButton = (ImageView) findViewById(R.id.btnChonTap);
		chonTapText = (TextView) findViewById(R.id.txtChonTap);
		freeMessageView = (TextView) findViewById(R.id.txtFreeMess);
		if (AppClass.accountChecked)
			freeMessageView.setVisibility(View.GONE);
		// Episode controls stay hidden until showEpisodes finds a non-empty list.
		chonTapText.setVisibility(View.GONE);
		chonTapButton.setVisibility(View.GONE);

		if (AppClass.accountChecked) {
			watchPriceView.setVisibility(View.GONE);
			giftPriceView.setVisibility(View.GONE);
		}

		// doan so sao ranking
		ratingCountView = (TextView) findViewById(R.id.textRatingCount);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);

		freeMessageView.setOnClickListener(new PurchaseClickListener(this));

		// A non-blank package name hides the free-package message only if a saved session
		// restores. Unchecked accounts without a package always see it.
		if (AppClass.subscriber != null
				&& AppClass.subscriber.packageName != null
				&& AppClass.subscriber.packageName.trim().length() > 0) {
			if (UserSession.restoreSession(this)) {
				freeMessageView.setVisibility(View.GONE);
			}
		} else if (!AppClass.accountChecked) {
			freeMessageView.setVisibility(View.VISIBLE);

		}
		Logger.debug(TAG, "TEXT FREE:: " + freeMessageView.getVisibility());
		if (AppClass.accountChecked)
			playButton.setOnClickListener(onLayoutTrailer);
		else
			playButton.setOnClickListener(onLayoutPlay);
		// Fields below are filled only when the intent supplied a vod.
		if (vod != null) {
			titleView.setText(vod.title);
			categoriesView.setText(vod.category);
			ratingCountView.setText(NumberFormat.getInstance(
					new Locale("fr", "FR")).format(vod.ratingCount));
			ratingBar.setRating((float) vod.score);
			findViewById(R.id.layoutQuickInfo)
					.setOnClickListener(new QuickInfoClickListener(this));
			if (vod.isSeries == true) {
				quickInfoView.setText(R.string.phim_nhieu_tap);
			} else {
				if (vod.runtime.trim().length() > 0)
					durationView.setText(vod.runtime + " phút");
				quickInfoView.setText("   "
						+ NumberFormat.getInstance(new Locale("fr", "FR"))
								.format(vod.viewCount) + " lượt xem");
			}
			// Existing description text is kept; the summary is only a fallback for an empty view.
			if (descriptionView.getText().length() == 0 && vod.summary != null) {
				descriptionView.setText(vod.summary);
			}
			AjaxClient.loadImage(vod.image, posterView);
		}
		updatePrices();

	}

	/**
	 * load episode list from given vod detail string, do not download episode
	 * list from URL.
	 * 
	 * @param content
	 *            the vod detail string.
	 */
	protected void loadEpisodeList(String content) {
		new VodListLoader().load(content, new EpisodeListCallback(this));
	}

	/**
	 * play trailer of the current vod
	 * 
	 * @param vod
	 */
	protected void playTrailer(VOD vod) {
		// clone vod
		if (trailerInfo != null && trailerInfo.trailers.size() > 0) {
			// The trailer copy carries only streams, title and slug. watchingPrice -1 marks it as
			// purchased so no price prompt applies.
			VOD trailer = new VOD();
			trailer.streams = trailerInfo.trailers;
			trailer.title = "[Trailer] " + this.vod.title;
			trailer.slug = this.vod.slug;
			trailer.watchingPrice = -1;
			playOrPurchase(trailer, false, true);
		} else {
			ToastUtil.showLong(VodDetailActivity.this,
					"Trailer của phim đang được cập nhật");
		}
	}

	// ---------------------------------
	// helper methods

	protected void loadVodInfo(String content) {
		new VodInfoLoader().load(content, new VodInfoCallback(this));
	}

	// ---------------------------------
	// activity life cycle

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.vod_detail);

		Intent intent = getIntent();
		Logger.info(TAG, "VODDetail - oncreate");
		// The intent is kept when the activity is recreated, so data loads from it on every start.
		if (intent != null) {
			vod = intent.getParcelableExtra("bravilin.mfilm.ui.extras.vod_id");
			Logger.info(TAG, "VODDetail - assetID = " + vod);

			loadData();
		}
		bindViews();
		if (!AppClass.accountChecked)
			AppClass.checkAccountError(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * EventBus calls onEvent methods by name via reflection, hence the unused-warning suppression.
	 */
	@SuppressWarnings("unused")
	public void onEvent(AccountInfoChangedEvent event) {
		loadData();
	}

	@SuppressWarnings("unused")
	public void onEvent(WiFiAccessChangedEvent event) {
		loadData();
		if (event.allowed)
			findViewById(R.id.layoutAccountError)
					.setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		// Registration is paired with onResume, so events arrive only while this screen is in the
		// foreground.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!AppClass.accountChecked)
			AppClass.checkAccountError(this);
		// register for account changing events
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}
}
