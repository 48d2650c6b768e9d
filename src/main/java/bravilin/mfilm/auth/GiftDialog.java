/*
 * Dialog for giving a gift to another phone number, either the film passed in or a service
 * package. With a film, the film section shows first and a button switches to the package section
 * through ShowPackagesListener; with no film only the package section shows. The phone field is
 * shared by both sections, and FilmGiftClickListener and PackageGiftClickListener call back into
 * sendFilmGift or sendPackageGift. Each send shows a progress indicator and issues one request
 * whose result goes to its own callback.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import booster.net.ajax.AjaxRequester;
import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.VOD;

public class GiftDialog
        extends DialogFragment {

    private AjaxRequester filmGiftRequest;
    private AjaxRequester packageGiftRequest;
    /**
     * Package-private so FilmGiftClickListener can read the slug; restored from the arguments in
     * onCreateDialog and null when no film was given.
     */
    VOD vod;


    /**
     * The film travels as a Parcelable in the fragment arguments under the key "titleResId", which
     * onCreateDialog reads back; a null film is stored as well and selects package-only mode.
     */
    private static GiftDialog newInstance(VOD vod) {
        GiftDialog dialogFragment = new GiftDialog();

        Bundle args = new Bundle();
        args.putParcelable("titleResId", vod);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    public static void showGiftDialog(FragmentActivity activity, VOD vod) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment previous = fragmentManager.findFragmentByTag("bravilin.mfilm.dialogs.sendgift");
        if (previous != null) {
            ft.remove(previous);
        }
        ft.addToBackStack(null);

        final GiftDialog newFragment = newInstance(vod);
        newFragment.show(fragmentManager, "bravilin.mfilm.dialogs.sendgift");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        vod = args.getParcelable("titleResId");

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.send_gift_dialog, null);
        builder.setView(view);

        LinearLayout layoutTangPhim = (LinearLayout) view.findViewById(R.id.layoutTangPhim);
        LinearLayout layoutTangGoi = (LinearLayout) view.findViewById(R.id.layoutTangGoi);

        final TextView txtPhim = (TextView) view.findViewById(R.id.txt_film_tilte);
        Button btnTangPhim = (Button) view.findViewById(R.id.btnTangPhim);
        Button btnTangGoi = (Button) view.findViewById(R.id.btnTangGoi);
        final EditText edtPhone = (EditText) view.findViewById(R.id.edt_phone_number);

        // Film mode: the title line joins the film title and its gift price, e.g. title "X" with
        // price 5000 gives "X (5000đ)".
        if (this.vod != null) {
            builder.setTitle("Tặng quà");
            layoutTangPhim.setVisibility(View.VISIBLE);
            layoutTangGoi.setVisibility(View.GONE);
            final String movieTitle =  vod.title + " (" + vod.giftPrice + "đ)";
            txtPhim.setText(movieTitle);
            btnTangGoi.setOnClickListener(new ShowPackagesListener(this, layoutTangPhim, layoutTangGoi));
            btnTangPhim.setOnClickListener(new FilmGiftClickListener(this, edtPhone));
        } else {
            builder.setTitle("Tặng gói cước");
            layoutTangPhim.setVisibility(View.GONE);
            layoutTangGoi.setVisibility(View.VISIBLE);
        }


        LinearLayout layoutGoiPHIM = (LinearLayout) view.findViewById(R.id.layoutGoiPHIM);
        LinearLayout layoutGoiPHIM7 = (LinearLayout) view.findViewById(R.id.layoutGoiPHIM7);
        LinearLayout layoutGoiPHIM30 = (LinearLayout) view.findViewById(R.id.layoutGoiPHIM30);

        // One listener serves all three package rows and tells them apart by the clicked view; it
        // is attached in both modes because the package section can be reached either way.
        PackageGiftClickListener listener = new PackageGiftClickListener(this, edtPhone, layoutGoiPHIM, layoutGoiPHIM7, layoutGoiPHIM30);
        layoutGoiPHIM.setOnClickListener(listener);
        layoutGoiPHIM7.setOnClickListener(listener);
        layoutGoiPHIM30.setOnClickListener(listener);


        builder.setNeutralButton(getString(R.string.s_close), null);
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Like sendFilmGift, each call creates a fresh requester with cache timeout 0 and builds the
     * package slug and phone into the URL.
     */
    final void sendPackageGift(String packageSlug, String phone) {
        AppClass.setProgressVisible(getActivity(), true);
        packageGiftRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
        packageGiftRequest.fetch(ApiUrls.sendServiceUrl(packageSlug, phone), new GiftPackageCallback(this));
    }

    protected void sendFilmGift(final String vodSlug, String phone) {
        AppClass.setProgressVisible(getActivity(), true);
        filmGiftRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
        filmGiftRequest.fetch(ApiUrls.sendVodUrl(vodSlug, phone), new GiftRequestCallback(this));
    }
}
