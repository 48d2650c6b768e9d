/*
 * Runs the app's main screen inside a sliding-menu activity, swapping a home fragment and a list
 * fragment in one container in response to slide-menu picks, searches and EventBus events, and
 * remembering which one is shown in currentFragmentClass. onCreate first starts version checks, an
 * account-info fetch and push registration, then either restores the titles and the sliding flag
 * from saved state or shows the home fragment. Events arrive only between onResume and onPause,
 * while the activity is registered on the default EventBus. Back on a list pops the back stack to
 * home, and Back on home asks before exiting.
 */
package bravilin.mfilm.ui.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import mobile.namviet.phimhay.R;

import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import booster.net.ajax2.AjaxClient;
import booster.permission.UpdateChecker;
import booster.util.MarketLauncher;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.auth.ExitDialog;
import bravilin.mfilm.auth.FeedbackDialog;
import bravilin.mfilm.auth.MessageDialogBuilder;
import bravilin.mfilm.auth.WifiLoginDialog;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.Category;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.data.model.XmlResponse;
import bravilin.mfilm.event.AccountInfoChangedEvent;
import bravilin.mfilm.event.HomeSessionLoadMoreEvent;
import bravilin.mfilm.event.SlideMenuItemSelectedEvent;
import bravilin.mfilm.event.WiFiAccessChangedEvent;
import bravilin.mfilm.gms.GcmRegistrationTask;
import bravilin.mfilm.gms.NetworkChecker;
import bravilin.mfilm.ui.adapter.MenuEntry;
import bravilin.mfilm.ui.episode.HomePageFragment;
import bravilin.mfilm.ui.episode.VodListFragment;

public class MainActivity extends BaseSlidingActivity {
	static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Class of the fragment believed to be in fragment_container; null until onStart or the first
	 * showFragment or showHomeFragment call, and it decides whether showFragment reuses a list or
	 * adds a new one.
	 */
	private Class<?> currentFragmentClass;
	private String previousTitle;
	/**
	 * Kept in step by the setTitle override so it can be saved in onSaveInstanceState and
	 * reapplied when the activity is recreated.
	 */
	private String currentTitle;
	private ImageView menuIcon;
	private ImageView searchIcon;
	GoogleCloudMessaging gcm;
	/**
	 * Push registration id read from preferences in onCreate; an empty value makes onCreate start
	 * a new registration task.
	 */
	String registrationId;
	AtomicInteger requestCounter = new AtomicInteger();
	/**
	 * Limits the promotion dialog to once per activity instance; it is not saved, so a recreated
	 * activity may show the dialog again.
	 */
	private boolean promotionShown = false;
	/**
	 * Volley queue created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue queue;

	public MainActivity() {
		super(R.string.home);
	}

	/**
	 * Returns the stored push registration id, or an empty string when none is stored or it was
	 * stored under another version code, so the caller registers again.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(
				"registration_id", "");
		if (registrationId.isEmpty()) {
			Log.i("GCMRelated", "Registration not found.");
			return "";
		}
		// A stored registration is discarded when the app version changed
		int registeredVersion = prefs.getInt("appVersion",
				Integer.MIN_VALUE);
		// A missing stored version reads as Integer.MIN_VALUE, so it is treated as a version
		// change and also forces registration again.
		int currentVersion = getAppVersion(getApplicationContext());
		if (registeredVersion != currentVersion) {
			Log.i("GCMRelated", "App version changed.");
			return "";
		}
		return registrationId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call and the action bar
		// setup run before super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayOptions(
		        ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.action_bar);
		// String.format gets no arguments here, so the fixed version-query text is used unchanged.
		String url = String.format(
				"http://api.videoportal.example:8080/vod/api/getLastVersion?test_number=840000000000&device_type_id=1&current_version="
						+ "0");

		queue = Volley.newRequestQueue(this);
		Log.v("TT6", url);
		StringRequest s = new StringRequest(Request.Method.GET, url,
				new VersionResponseListener(MainActivity.this),
				new NewsErrorListener(MainActivity.this));
		// The request runs asynchronously; VersionResponseListener or NewsErrorListener is called
		// later with the response or the error.
		queue.add(s);
		
		// silent update check
		if (UserSession.versionCode >= 0) {
			// Runs only when UserSession.versionCode is zero or more, and the result goes to
			// VersionCheckListener.
			UpdateChecker upCheck = new UpdateChecker(this);
			upCheck.addListener(new VersionCheckListener(this));
			upCheck.checkForUpdate(ApiUrls.getVersionCheckUrl(this));
		}

		super.onCreate(savedInstanceState);
		
		// These views come from the custom action bar layout and are looked up only after
		// super.onCreate has set up the content.
		menuIcon = (ImageView)findViewById(R.id.menu_icon);
		menuIcon.setOnClickListener(new ActionClickListener(MainActivity.this));
		
		searchIcon = (ImageView)findViewById(R.id.search);
		searchIcon.setOnClickListener(new SearchClickListener(MainActivity.this));
		
		initSearchSuggestions();
		Logger.verbose(TAG, "onCreate");
		
		// Runs until AppClass.accountChecked is set, and onResume and refreshFragment repeat the
		// same guard.
		if (!AppClass.accountChecked)
			AppClass.checkAccountError(this);
		
		Intent intent = getIntent();
		// A search intent with a non-empty query shows the results list and returns early,
		// skipping state restore, the home fragment, the promotion dialog, the account fetch and
		// push registration.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			if (query != null && query.length() > 0) {
				search(query);
				return;
			}
		}

		// On recreation the fragment manager restores the fragments itself, so only the titles and
		// the sliding flag are read back, and a missing title falls back to the home string.
		if (savedInstanceState != null) {
			Logger.verbose(TAG, "Run Activity 2");
			currentTitle = savedInstanceState.getString("currentTitle");
			if (currentTitle == null)
				currentTitle = getString(R.string.home);
			previousTitle = savedInstanceState.getString("previousTitle");
			if (previousTitle == null)
				previousTitle = getString(R.string.home);
			setTitle(currentTitle);

			// apply saveStage
			slidingEnabled = savedInstanceState.getBoolean("saveStageHome");
			Logger.verbose(TAG, "Stage home onCreate: " + slidingEnabled);
		} else {
			showHomeFragment();
		}
		showPromotionDialog();

		// Fetches account info parsed as XmlResponse, and AjaxFinishedCallback handles the result.
		AjaxClient.create(XmlResponse.class, this, 0).fetch(
				"http://api.videoportal.example:8080/vod/api/getAccountInfo" +
						"?tablet=1&current_version=3"+
						"&package=example.videoportal_v2"+
						"&api_key=YOUR_API_KEY"+
						"&device_type_id=1"+
						"&protocol=2"+
						"&promotion=0"+
						"&device_id=00000000-0000-0000-0000-000000000000",
						new AjaxFinishedCallback(this));
		// GCM
		if (!checkPlayServices() || !NetworkChecker.isNetworkAvailable(this)) {
			Log.i(TAG, "No valid Google Play Services APK found."); 
			} else {
				// Push setup runs only when Play Services is usable and a network is present;
				// checkPlayServices may already have shown an error dialog or finished the
				// activity.
				gcm =
				GoogleCloudMessaging.getInstance(getApplicationContext());
				registrationId = getRegistrationId(getApplicationContext());
				 Log.d("regid", registrationId);

				// An empty id means no earlier registration or a changed version, so
				// GcmRegistrationTask registers in the background with the current version code.
				if (registrationId.isEmpty()) {
					new GcmRegistrationTask(getApplicationContext(), gcm,
						      getAppVersion(getApplicationContext()))
					.execute();
				} else {
						// With a known id, the token is sent to the server with caching off,
						// adding the subscriber's phone number when one is known; each case
						// reports to its own callback.
						if (AppClass.subscriber!=null && AppClass.subscriber.phoneNumber!=null) {
								Logger.warn(TAG, "Subscriber.push: ----" + AppClass.subscriber.phoneNumber);
								new AjaxRequester(this).setCacheTimeout(0).fetch("http://videoportal.example:8080/vod/api/registerApp?tablet=0"
										+ "&device_type_id=1"
										+ "&phone_number="+AppClass.subscriber.phoneNumber 
										+ "&device_token=" + registrationId,
										new PushLogSubscriber (this));
							}
							else {
								Logger.warn(TAG, "Subscriber.push: ----null");
								new AjaxRequester(this).setCacheTimeout(0).fetch("http://videoportal.example:8080/vod/api/registerApp?tablet=0"
										+ "&device_type_id=1"
										+ "&device_token=" + registrationId,
										new PushLogAnonymous (this));
							}
					Toast.makeText(getApplicationContext(), 
							"Device already Registered", 
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	

	
	/**
	 * Reads the installed versionCode, and a NameNotFoundException for the app's own package is
	 * rethrown unchecked.
	 */
	private static int getAppVersion(Context context){
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Returns true only when Play Services reports SUCCESS. A recoverable error shows the
	 * library's resolution dialog with request code 9000, an unrecoverable one finishes the
	 * activity, and both return false.
	 */
	private boolean checkPlayServices() {
		   int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		   if (resultCode != ConnectionResult.SUCCESS) {
		   if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
		GooglePlayServicesUtil.getErrorDialog(resultCode, this,
		   9000).show();
		   } else {
		Log.i("GCMRelated", "This device is not supported.");
		    finish();
		    }
		return false;
		    }
		   return true;
		    }

	/**
	 * Push data is read from a private preferences file named after this class, under the keys
	 * registration_id and appVersion.
	 */
	private SharedPreferences getGcmPreferences(Context context) {
		return getSharedPreferences(MainActivity.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		return true;
	}

	@Override
	protected void onDestroy() {
		Logger.verbose(TAG, "onDestroy");
		// Stops the Volley queue so requests still pending are not dispatched after the activity
		// is gone.
		queue.stop();
		super.onDestroy();

	}

	/**
	 * Like the other onEvent handlers, this is delivered only while the activity is registered,
	 * from onResume to onPause.
	 */
	public void onEvent(AccountInfoChangedEvent event) {
		refreshFragment();
	}

	/**
	 * Opens the list for a home-page group with no category, passing groupCode as the extra query
	 * parameter.
	 */
	public void onEvent(HomeSessionLoadMoreEvent event) {
		Logger.debug(TAG, "extra param: " + event.groupCode);
		showFragment(event.group, ApiUrls.noCategory, event.groupCode);
		setTitle(event.group);
	}

	/**
	 * Routes a slide-menu pick by entry type and title key: top entries load ordered lists,
	 * partner and app entries open screens, dialogs or web pages, and category entries load that
	 * category. A title with no match does nothing except enable sliding.
	 */
	public void onEvent(SlideMenuItemSelectedEvent event) {

		MenuEntry menuItem = event.menuItem;
		Logger.verbose(TAG, "SlidingMenuItem type click:" + menuItem.getType());
		Logger.verbose(TAG, "Main SlidingMenu Item");

		if (menuItem.getType() == MenuEntry.TYPE_TOP) {
			Logger.debug(TAG, "Sliding menu item Selected: "
					+ menuItem.getTitle());

			if ("top new".equals(menuItem.getTitle())) {
				// The first argument is the shown list title and the third is the extra query text
				// that selects the ordering.
				showFragment("Phim mới nhất", ApiUrls.noCategory, "order=top_new");
				setTitle(menuItem.getName());
			}

			if ("most view".equals(menuItem.getTitle())) {
				showFragment("Xem nhiều nhất", ApiUrls.noCategory, "order=most_viewed");
				setTitle(menuItem.getName());
			}

		} else if (menuItem.getType() == MenuEntry.TYPE_PARTNER
				|| menuItem.getType() == MenuEntry.TYPE_MFILM) {
			Logger.debug(TAG, "Sliding menu item Selected: "
					+ menuItem.getTitle());

			if ("home_page".equals(menuItem.getTitle())) {
					showHomeFragment();
			}

			else if ("about".equals(menuItem.getTitle())) {
				 MarketLauncher.openUrl(this, "http://videoportal.example/account/service");

			} else if ("wifilogin".equals(menuItem.getTitle())) {
				WifiLoginDialog.showDialog(MainActivity.this);
			} else if ("account".equals(menuItem.getTitle())) {
				startActivity(new Intent(this,AccountActivity.class));
				// Closes the sliding menu only in single-pane mode, where it covers the content.
				if (!isDualPane)
					toggle();
			} else if ("facebook_fb".equals(menuItem.getTitle())) {
				 MarketLauncher.openUrl(this, "https://www.facebook.com/videoportal");
			} else if ("mobifone_portal".equals(menuItem.getTitle())) {
				MarketLauncher.openUrl(this, "http://www.carrier.example/");
			} else if ("news".equals(menuItem.getTitle())) {
				MarketLauncher.openUrl(this, "http://videoportal.example/news");
			} else if ("feedback".equals(menuItem.getTitle())) {
				FeedbackDialog.showFeedbackDialog(MainActivity.this);
					
			} else if ("zoota".equals(menuItem.getTitle())) {
				MarketLauncher.openUrl(this, "http://www.partner.example/");
			}
		}

		else if (menuItem.getType() == MenuEntry.TYPE_CAT) {
			// The value of a category entry is cast to Category, so the entry must hold one.
			Category categoryVO = (Category) menuItem.getValue();

			if (menuItem.getType() == MenuEntry.TYPE_CAT) {
				showFragment(categoryVO.name, categoryVO.id, null);
				setTitle(menuItem.getName());
			}

		}
		// Set after every pick; onKeyDown handles Back only once this flag is true, and it is
		// saved with the instance state.
		slidingEnabled = true;

	}

	/**
	 * Reloads the visible fragment, and hides the account error layout only when access became
	 * allowed.
	 */
	public void onEvent(WiFiAccessChangedEvent event) {
		refreshFragment();
		if (event.allowed) {
			findViewById(R.id.layoutAccountError).setVisibility(View.GONE);
		}

	}

	/**
	 * Back is handled here only when slidingEnabled is set and the menu is closed: on home it
	 * shows the exit dialog, otherwise it pops one back-stack entry and records home as current.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.verbose(TAG, "Key Back click: " + slidingEnabled);
			if (slidingEnabled && !menuOpen) {
				if (currentFragmentClass
						.isAssignableFrom(HomePageFragment.class)) {
					ExitDialog.showDialog(MainActivity.this, new FinishListener(MainActivity.this));	
				} else {
					FragmentManager manager = getSupportFragmentManager();
					int backStackSize = manager.getBackStackEntryCount();
					if (backStackSize > 0) {
						manager.popBackStack();
						currentFragmentClass = HomePageFragment.class;
					}

				}
			}
		}

		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Search intents sent to the running instance use the same non-empty check as onCreate.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			if (query != null && query.length() > 0) {
				search(query);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled here return true, and unknown ids go to the superclass.
		boolean handled = true;
		switch (item.getItemId()) {

		case android.R.id.home:	
			 Log.d(TAG, "MenuItem home selected");
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			if (!isDualPane)
				this.toggle();
			// Set even in dual-pane mode; showFragment and showHomeFragment read it to decide
			// whether to close the menu.
			menuOpen = true;
			break;

		case R.id.search:// (search) is case sensitive
			Log.d(TAG, "MenuItem search selected");
			this.onSearchRequested();
			break;
		

		case R.id.miLikeMe:

			MarketLauncher.openUrl(this,
					"https://www.facebook.com/videoportal");
			break;
		case R.id.miTellFriend:
			MarketLauncher.shareText(this, AppClass.appSlogan, AppClass.appDescription);
			break;
		case R.id.miAbout:

			MarketLauncher.openUrl(this,
					"http://videoportal.example/account/service");
			break;

		case R.id.miHelp:
			MarketLauncher.openUrl(this,
					"http://videoportal.example/account/service");
			break;
		case R.id.miRateMe:
			MarketLauncher.openStore(this, this.getPackageName());
			break;
		case R.id.miexit:
			finish();
			break;
		default: {
			handled = super.onOptionsItemSelected(item);

		}
		}
		return handled;
	}

	@Override
	protected void onPause() {
		Logger.verbose(TAG, "onPause");
		// Unregistering here and registering in onResume keeps event delivery to the foreground
		// only.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.verbose(TAG, "onResume");
		if (!AppClass.accountChecked)
			AppClass.checkAccountError(this);
		
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match the ones read back in onCreate.
		outState.putString("currentTitle", currentTitle);
		outState.putString("previousTitle", previousTitle);
		outState.putBoolean("saveStageHome", slidingEnabled);
		Logger.verbose(TAG, "Stage home on saveInstance: " + slidingEnabled);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Recomputes the class from the fragment actually in the container, which covers
		// recreation, where showHomeFragment did not run; a fragment must already be present.
		currentFragmentClass = getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container).getClass();
		Logger.verbose(TAG, "onStart");

	}

	@Override
	protected void onStop() {
		Logger.verbose(TAG, "onStop");
		super.onStop();

	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		currentTitle = title.toString();
	}

	/**
	 * The query is URL-encoded as UTF-8, for example "ho chi" becomes "ho+chi" and is sent as
	 * keyword=ho+chi, while the on-screen titles keep the raw text.
	 */
	private void search(String query) {
		Logger.debug(TAG, "Searching for '" + query + "'");
		String encodedQuery;
		try {
			encodedQuery = URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			encodedQuery = query;
		}
		showFragment("Tìm kiếm \"" + query + "\"", ApiUrls.noCategory,
				"keyword=" + encodedQuery);
		setTitle(query);
	}

	/**
	 * When a list is current it reloads in place with the new parameters; otherwise a new list is
	 * added over the container and pushed on the back stack so Back can return. A null extra_param
	 * leaves the fragment's own default.
	 */
	private void showFragment(String title, String category_id,
			String extra_param) {

		if ((currentFragmentClass != null)
				&& (currentFragmentClass.isAssignableFrom(VodListFragment.class))) {
			VodListFragment listFragment = (VodListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container);
			listFragment.loadVodList(title, category_id, true, extra_param);
		} else {
			VodListFragment fragment = new VodListFragment();
			currentFragmentClass = VodListFragment.class;
			fragment.categoryId = category_id;
			fragment.categoryTitle = title;
			if (extra_param != null) {
				fragment.extraParam = extra_param;
			}

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragTransaction = fragmentManager
					.beginTransaction();
			// add, not replace, keeps the earlier fragment in the container beneath, so popping
			// the back stack shows it again.
			fragTransaction.add(R.id.fragment_container, fragment);
			fragTransaction.addToBackStack(null);
			fragTransaction.commit();
		}
		if (!isDualPane && menuOpen)
			this.toggle();
	}

	/**
	 * Shows the dialog when the subscriber's promotion field is 1 and it has not yet been shown
	 * here, and PromotionConfirmListener handles the button.
	 */
	private void showPromotionDialog() {
		if (AppClass.subscriber != null) {
			Logger.debug(TAG,
					"Subscriber.promotion: " + AppClass.subscriber.promotion);
			if ((AppClass.subscriber.promotion == 1)
					&& (!promotionShown)) {
				new MessageDialogBuilder(MainActivity.this)
						.setTitle("Thông báo")
						.setIcon(android.R.drawable.ic_dialog_info)
						.setMessage(
								"Bạn được miễn phí 07 ngày xem không giới hạn trong kho PHIM HOT nhất hiện nay.\n"
										+ "Bạn có muốn đăng ký (miễn phí)?")
						.setNeutralButton(
								new PromotionConfirmListener(MainActivity.this)).show();
				promotionShown = true;

			}

		}
	}

	/**
	 * The first call, when no class is known, puts a new home fragment in the container and sets
	 * the home title; later calls pop one back-stack entry if something other than home is shown.
	 */
	private void showHomeFragment() {
		if (currentFragmentClass == null) {
			HomePageFragment fragment = new HomePageFragment();
			currentFragmentClass = HomePageFragment.class;
			// Add the fragment to the 'fragment_container' FrameLayout
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragTransaction = fragmentManager
					.beginTransaction();
			// Committed without addToBackStack, so home stays at the base and Back never removes
			// it.
			fragTransaction.replace(R.id.fragment_container, fragment);
			fragTransaction.commit();
			setTitle(getString(R.string.home));
		} else
		{
			Class<?> currentFragment = getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container).getClass();
			if (!currentFragment.isAssignableFrom(HomePageFragment.class)) {
				FragmentManager manager = getSupportFragmentManager();
				int backStackSize = manager.getBackStackEntryCount();
				if (backStackSize > 0) {
					manager.popBackStack();
					currentFragmentClass = HomePageFragment.class;
				}

			}
		}
		
		if (!isDualPane && menuOpen)
			this.toggle();
	}

	/**
	 * Shows progress and requests the purchase of the PHIM7 package with caching off, and
	 * PurchaseCallback handles the outcome.
	 */
	final void buyPromotionPackage() {
		AppClass.setProgressVisible(this,true);
		new AjaxRequester(this).setCacheTimeout(0).fetch(
				ApiUrls.payServiceUrl("PHIM7"), new PurchaseCallback(this));
	}

	/**
	 * Reloads whichever known fragment type is current, leaves other types and a null class alone,
	 * then repeats the account check if it has not been done.
	 */
	protected void refreshFragment() {
		if (currentFragmentClass != null) {
			if (currentFragmentClass.isAssignableFrom(VodListFragment.class)) {
				VodListFragment home = (VodListFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_container);
				home.reload();
			} else if (currentFragmentClass
					.isAssignableFrom(HomePageFragment.class)) {
				HomePageFragment home = (HomePageFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_container);
				home.reload();
			}
		}
		if (!AppClass.accountChecked)
			AppClass.checkAccountError(this);
	}

	private void initSearchSuggestions() {
		// getSystemService may return null, and the check below allows for that.
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		if (searchManager != null) {
			Logger.debug(TAG, "searchManger != null");
			List<SearchableInfo> searchables = searchManager
					.getSearchablesInGlobalSearch();
			searchManager.getSearchableInfo(getComponentName());
			for (SearchableInfo inf : searchables) {
				if (inf.getSuggestAuthority() != null
						&& inf.getSuggestAuthority().startsWith("applications")) {
				}
			}
		}
	}

}
