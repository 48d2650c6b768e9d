/*
 * Renders the subscriber's account screen: phone number, email, the current service package or the
 * packages on offer, and buttons that hand click handling to listener objects built with this
 * activity. Every visible state comes from the static AppClass.subscriber in refreshServiceView,
 * which runs once from initViews and again for each AccountInfoChangedEvent or
 * WiFiAccessChangedEvent that the default EventBus delivers while the activity is resumed.
 * cancelService and buyPackage show the progress indicator, then start a request with a cache
 * timeout of 0 whose callback also gets this activity. initViews must run after setContentView,
 * because every view field is looked up in the inflated layout.
 */
package bravilin.mfilm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;

import de.greenrobot.event.EventBus;

import mobile.namviet.phimhay.R;

import booster.net.ajax.AjaxRequester;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.event.AccountInfoChangedEvent;
import bravilin.mfilm.event.WiFiAccessChangedEvent;

public class AccountActivity extends SherlockFragmentActivity {
	
	@SuppressWarnings("unused")
	public static final String TAG = AccountActivity.class.getSimpleName();

	LinearLayout packageLayout;
	LinearLayout package7Layout;
	LinearLayout package30Layout;
	
	Button cancelServiceButton;
	Button sendGiftButton;
	Button sendGiftButton2;
	Button transactionButton;
	LinearLayout noServiceLayout;
	LinearLayout currentServiceLayout;
	TextView emailText;
	
	protected AjaxRequester cancelAjax;
	/**
	 * Shared by both event handlers. It redraws from AppClass.subscriber first and only then
	 * re-runs the account error check.
	 */
	protected void refreshAccount() {
		refreshServiceView();
		AppClass.checkAccountError(this);
	}
	private LinearLayout msisdnLayout;
	
	public void onEvent(AccountInfoChangedEvent event) {
		refreshAccount();
	}
	
	public void onEvent(WiFiAccessChangedEvent event) {
		refreshAccount();
		// Only an allowed event hides the error layout here. A disallowed one leaves that layout
		// to whatever checkAccountError set.
		if (event.allowed) findViewById(R.id.layoutAccountError).setVisibility(View.GONE);
	}	

	private AjaxRequester buyAjax;
	
	/**
	 * One SendGiftClickListener instance serves both gift buttons, and one
	 * PackageSelectClickListener instance receives clicks from all three package layouts.
	 */
	protected void initViews() {
		wifiImage = (ImageView) findViewById(R.id.imageWiFi);
		currentServiceLayout = (LinearLayout) findViewById(R.id.layoutCurrentService);
		noServiceLayout = (LinearLayout) findViewById(R.id.layoutNoService);
		msisdnLayout = (LinearLayout) findViewById(R.id.layoutMSISDN);
		emailText = (TextView) findViewById(R.id.txtEmail);
		cancelServiceButton = (Button) findViewById(R.id.btnCancelService);
		sendGiftButton = (Button) findViewById(R.id.btnSendServiceAsGift);
		sendGiftButton2 = (Button) findViewById(R.id.btnSendServiceAsGift2);
		transactionButton = (Button) findViewById(R.id.btnTransaction);
		transactionButton.setOnClickListener(new TransactionClickListener(this));
		SendGiftClickListener sendGiftListener = new SendGiftClickListener(this);
		
		sendGiftButton.setOnClickListener(sendGiftListener);
		sendGiftButton2.setOnClickListener(sendGiftListener );
		
		cancelServiceButton.setOnClickListener(new CancelPackageClickListener(this));
		packageLayout = (LinearLayout) findViewById(R.id.layoutGoiPHIM);
		package7Layout = (LinearLayout) findViewById(R.id.layoutGoiPHIM7);
		package30Layout = (LinearLayout) findViewById(R.id.layoutGoiPHIM30);
		PackageSelectClickListener packageSelectClickListener = new PackageSelectClickListener(this);
		packageLayout.setOnClickListener(packageSelectClickListener);
		package7Layout.setOnClickListener(packageSelectClickListener);
		package30Layout.setOnClickListener(packageSelectClickListener);
		
		AppClass.checkAccountError(this);
		refreshServiceView();
	}
	
	/**
	 * Each section is decided from AppClass.subscriber, and a null subscriber falls into every
	 * hidden or empty branch. The MSISDN row appears only when the number is non-blank after trim.
	 * The email text shows the address when it is non-empty, otherwise a fixed prompt. A
	 * serviceName of "  " trims to empty and so shows the no-service layout.
	 */
	final void refreshServiceView() {
		if (AppClass.subscriber != null && AppClass.subscriber.msisdn != null && AppClass.subscriber.msisdn.trim().length() > 0 ) {
			msisdnLayout.setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.txtMSISDN)).setText(AppClass.subscriber.msisdn);
		} else msisdnLayout.setVisibility(View.GONE);
		// The Wi-Fi icon is hidden first on every call, so it stays visible only when the service
		// branch also restores a session below.
		wifiImage.setVisibility(View.GONE);
		emailText.setOnClickListener(new EditFieldClickListener(this));
		if (AppClass.subscriber != null && AppClass.subscriber.email != null && AppClass.subscriber.email.length() > 0) 
			emailText.setText(AppClass.subscriber.email);
		else emailText.setText("Chưa có, bấm vào đây để đăng ký");
		if (AppClass.subscriber != null && AppClass.subscriber.serviceName != null && AppClass.subscriber.serviceName.trim().length() > 0) {
			noServiceLayout.setVisibility(View.GONE);
			currentServiceLayout.setVisibility(View.VISIBLE);
			// The icon and its listener are set only if UserSession.restoreSession(this) returns
			// true.
			if (UserSession.restoreSession(this)) {
				wifiImage.setVisibility(View.VISIBLE);
				wifiImage.setOnClickListener(new WifiImageClickListener(this));
			}
			((TextView)findViewById(R.id.txtCurrentServiceNameBig)).setText(AppClass.subscriber.serviceName);
			((TextView)findViewById(R.id.txtCurrentServiceName)).setText(AppClass.subscriber.serviceName);
			((TextView)findViewById(R.id.txtCurrentServiceDate)).setText(AppClass.subscriber.serviceDate);
		} else {
			noServiceLayout.setVisibility(View.VISIBLE);
			currentServiceLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * AppClass.subscriber must be non-null here, because serviceName is read from it without a
	 * check.
	 */
	final void cancelService() {
		AppClass.setProgressVisible(this, true);
		cancelAjax = new AjaxRequester(this).setCacheTimeout(0);
		cancelAjax.fetch(ApiUrls.cancelServiceUrl(AppClass.subscriber.serviceName), new CancelPackageCallback(this));
	}
	
	/**
	 * The same packageId goes into the payment URL and into the callback.
	 */
	final void buyPackage(String packageId) {
		AppClass.setProgressVisible(this, true);
		buyAjax = new AjaxRequester(this).setCacheTimeout(0);
		buyAjax.fetch(ApiUrls.payServiceUrl(packageId), new BuyPackageCallback(this, packageId));
	}
	
	private ImageView wifiImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		AppClass.checkAccount(this, 0);
		getIntent();
		initViews();
		AppClass.checkAccountError(this);
		// Setup ends with the progress indicator turned off.
		AppClass.setProgressVisible(this, false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up/home closes the activity and reports the item as handled. Every other item returns
		// false, so it is not consumed here.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return false;
	}
	
	@Override protected void onPause() {
		// Pairs with the register call in onResume, so events reach the onEvent methods only
		// between onResume and onPause.
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
	
	@Override protected void onResume() {
		super.onResume();
		AppClass.checkAccountError(this);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    // Analytics start and stop are paired with onStart and onStop.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}
}
