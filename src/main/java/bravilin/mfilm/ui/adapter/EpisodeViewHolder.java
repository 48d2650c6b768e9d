package bravilin.mfilm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VOD;

class EpisodeViewHolder {
	final EpisodeAdapter adapter; 
	private TextView quickInfoText;
	private TextView nameText;
	public EpisodeViewHolder(EpisodeAdapter adapter, View itemView) {
		super();
		this.adapter = adapter;
		quickInfoText = (TextView) itemView.findViewById(R.id.textQuickInfo);
		nameText = (TextView) itemView.findViewById(R.id.textName);
	}
	/**
	 * runtime must not be null, because trim() is called on it directly. A blank value leaves
	 * the quick-info text empty instead of showing " phút".
	 */
	public void bind(VOD vod) {
		nameText.setText(vod.title);
		String quickInfo = "";
		if (vod.runtime.trim().length() > 0) 
			quickInfo += vod.runtime+" phút";
		quickInfoText.setText(quickInfo);
	}
	
}
