/*
 * Login dialog fragment for signing in over WiFi with a phone number or email and a password, or
 * for signing out. onCreateDialog binds the views, fills in the phone number from the default
 * preferences and calls refreshState, which switches the form between logged-in and logged-out
 * from UserSession. requestPassword, requestLogin and logout each turn the spinner on and start a
 * request with cache timeout 0, handing the reply to SendPasswordCallback, WifiLoginCallback or
 * WifiLogoutCallback.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import booster.net.ajax.AjaxRequester;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.UserSession;

public class WifiLoginDialog extends DialogFragment {
    Button sendPassButton;
    private Button loginButton;
    /**
     * Package-visible, as are sendPassButton and smsRadio, so other classes in this package can
     * read them.
     */
    EditText phoneInput, passInput;
    private TextView statusText;
    private RadioGroup otpMethodGroup;
    private TextView otpHint;
    RadioButton smsRadio;
    private RadioButton emailRadio;
    private ImageView closeButton;
    /**
     * Set only by refreshState from UserSession.restoreSession.
     */
    private boolean loggedIn;
    /**
     * logout reuses loginRequest, so a logout replaces the field holding any login request.
     */
    private AjaxRequester loginRequest, sendPassRequest;

    private static WifiLoginDialog newInstance() {
        return new WifiLoginDialog();
    }

    public static void showDialog(FragmentActivity parentActivity) {
        FragmentManager fm = parentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = "bravilin.mfilm.dialogs.wifilogin";
        Fragment f = fm.findFragmentByTag(tag);
        // An earlier dialog under the same tag is removed in a committed transaction before the
        // new one is shown with that tag.
        if (f != null) ft.remove(f);
        ft.addToBackStack(null);
        ft.commit();

        WifiLoginDialog dlg = WifiLoginDialog.newInstance();
        dlg.show(fm, tag);
    }

    /**
     * Turns progress on. One of phone and email is null; WifiLoginCallback receives both. The
     * password is posted in the body.
     */
    final void requestLogin(String phone, String email, String password) {
        AppClass.setProgressVisible(getActivity(), true);
        loginRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
        loginRequest.fetchWithPostData(ApiUrls.getLoginUrl(phone, email), "password=" + password, new WifiLoginCallback(this, phone, email));
    }

    final void refreshState() {
        // UserSession is reread on every call, and every widget touched below must already be
        // bound; onCreateDialog calls this only after all lookups.
        loggedIn = UserSession.restoreSession(getActivity());
        if (loggedIn) {
            // A non-empty phone number wins; otherwise the email is shown as it stands.
            if (UserSession.phoneNumber != null && UserSession.phoneNumber.length() > 0) statusText.setText("Bạn đang đăng nhập bằng WiFi với số điện thoại: "+UserSession.phoneNumber);
            else statusText.setText("Bạn đang đăng nhập bằng WiFi với email: " + UserSession.email);
            sendPassButton.setVisibility(View.GONE);
            otpMethodGroup.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);
            phoneInput.setVisibility(View.GONE);
            passInput.setVisibility(View.GONE);
            // When logged in, the input widgets are hidden and the same button's label switches to
            // logging out; the else branch restores them.
            loginButton.setText("Đăng xuất");
        } else {
            statusText.setText(getActivity().getString(R.string.wifi_login_hint));
            sendPassButton.setVisibility(View.VISIBLE);
            otpMethodGroup.setVisibility(View.VISIBLE);
            otpHint.setVisibility(View.VISIBLE);
            phoneInput.setVisibility(View.VISIBLE);
            passInput.setVisibility(View.VISIBLE);
            loginButton.setText("Đăng nhập");
        }
    }

    final void logout() {
        AppClass.setProgressVisible(getActivity(), true);
        loginRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
        // Logout goes through the login-status URL with a plain fetch, and WifiLogoutCallback
        // handles the reply.
        loginRequest.fetch(ApiUrls.getLoginStatusUrl(), new WifiLogoutCallback(this));
    }

    protected void requestPassword(String phone, String email) {
        AppClass.setProgressVisible(getActivity(), true);
        sendPassRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
        // The password request has its own requester field, so it does not replace a pending login
        // request.
        sendPassRequest.fetch(ApiUrls.getWifiPasswordUrl(phone, email), new SendPasswordCallback(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.wifi_login_dialog, null);
        builder.setView(dialogLayout);

        sendPassButton = (Button) dialogLayout.findViewById(R.id.btn_send_pass);
        loginButton = (Button) dialogLayout.findViewById(R.id.btn_wifi_login);
        phoneInput = (EditText) dialogLayout.findViewById(R.id.edt_phone_number);
        otpMethodGroup = (RadioGroup) dialogLayout.findViewById(R.id.radioOTPMethod);
        otpHint = (TextView) dialogLayout.findViewById(R.id.textOTPHint);
        smsRadio = (RadioButton) dialogLayout.findViewById(R.id.radioSMS);
        emailRadio = (RadioButton) dialogLayout.findViewById(R.id.radioEmail);
        // One listener instance serves both radios.
        final PasswordModeListener otpMethodListener = new PasswordModeListener(this);
        smsRadio.setOnCheckedChangeListener(otpMethodListener);
        emailRadio.setOnCheckedChangeListener(otpMethodListener);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // The phone field starts with the number stored under "wifi_phone_number", or empty if
        // none was stored.
        phoneInput.setText(prefs.getString("wifi_phone_number", ""));
        passInput = (EditText) dialogLayout.findViewById(R.id.edt_pass);
        statusText = (TextView) dialogLayout.findViewById(R.id.textStatus);
        closeButton =  (ImageView) dialogLayout.findViewById(R.id.close);
        closeButton.setOnClickListener(new DismissClickListener(this));

        // Called after passInput and statusText are bound, since refreshState changes both.
        refreshState();
        sendPassButton.setOnClickListener(new SendPasswordClickListener(this));
        loginButton.setOnClickListener(new WifiLoginClickListener(this));
        builder.setCancelable(true);
        Dialog result = builder.create();
        // Touching outside the dialog or pressing back dismisses it.
        result.setCanceledOnTouchOutside(true);

        return result;
    }
}
