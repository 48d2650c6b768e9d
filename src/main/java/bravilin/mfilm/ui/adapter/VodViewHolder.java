package bravilin.mfilm.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import mobile.namviet.phimhay.R;

import booster.net.ajax2.AjaxClient;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.VOD;

class VodViewHolder {
	final VodAdapter adapter; 
	private ImageView image;
	private TextView priceText;
	private TextView nameText;
	private TextView ratingCountText;
	private ImageView playIcon;
	private TextView quickInfoText;
	private RatingBar ratingBar;
	public VodViewHolder(VodAdapter adapter, View itemView) {
		super();
		this.adapter = adapter;
		quickInfoText = (TextView) itemView.findViewById(R.id.textQuickInfo);
		nameText = (TextView) itemView.findViewById(R.id.textName);
		priceText = (TextView) itemView.findViewById(R.id.textPrice);
		ratingCountText = (TextView) itemView.findViewById(R.id.textRatingCount);
		ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
		image = (ImageView) itemView.findViewById(R.id.image);
		playIcon = (ImageView) itemView.findViewById(R.id.iconPlay);
		// Visibility is decided once, when the holder is built. bind never changes it, so existing
		// rows keep it if the flag changes later.
		if (AppClass.accountChecked) {
			playIcon.setVisibility(View.GONE);
			priceText.setVisibility(View.GONE);
		}
	}

	public void bind(VOD vod) {
		// Locale.FRANCE applies French digit grouping and decimal comma to every number on this
		// row.
		ratingCountText.setText(NumberFormat.getInstance(Locale.FRANCE).format(vod.ratingCount));
		ratingBar.setRating((float) vod.score);
		if (vod.isSeries) {
			nameText.setText(vod.title);
			// An episodeCount of 0 or 1 shows a fixed label. Otherwise the count is shown, e.g. 12
			// gives "12 tập".
			if (vod.episodeCount <= 1) quickInfoText.setText("Nhiều tập");
			else quickInfoText.setText(""+vod.episodeCount+" tập");
		} else {
			String quickInfo = "";
			// runtime must not be null here as well.
			if (vod.runtime.trim().length() > 0) 
				quickInfo += vod.runtime+"'";

			nameText.setText(vod.title);
			quickInfo += "   "+NumberFormat.getInstance(Locale.FRANCE).format(vod.viewCount)+" xem";
			quickInfoText.setText(quickInfo);
		}

		// watchingPrice drives the price text. 0 shows mien_phi, a negative value shows
		// already_purchased, and a positive value is formatted with a trailing "đ".
		if (vod.watchingPrice == 0) priceText.setText(R.string.mien_phi);
		else if (vod.watchingPrice < 0) priceText.setText(R.string.already_purchased);
		else priceText.setText(NumberFormat.getInstance(Locale.FRANCE).format(vod.watchingPrice)+"\u0111");
		AjaxClient.loadImage(vod.image, image);
	}
}
