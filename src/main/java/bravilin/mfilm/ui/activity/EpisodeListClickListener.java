/*
 * When the episode button is tapped, opens the episode selection dialog for a fixed list, passing
 * a select listener that holds a reference back to this click listener.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.ui.episode.EpisodeSelectDialog;

class EpisodeListClickListener implements View.OnClickListener {
	final VodDetailActivity activity;
	private final VODList episodes;

	EpisodeListClickListener(VodDetailActivity activity, VODList episodes) {
		this.activity = activity;
		this.episodes = episodes;
	}

	@Override
	public void onClick(View v) {
		EpisodeSelectDialog.showDialog(activity,
				new VodEpisodeSelectListener(this), episodes);
	}
}
