/*
 * Looks up the tapped episode in the dialog's adapter by position. It passes the episode to the
 * listener when one is set, and dismisses the dialog either way.
 */
package bravilin.mfilm.ui.episode;

import android.view.View;
import android.widget.AdapterView;

import bravilin.mfilm.data.model.VOD;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
	final EpisodeSelectDialog dialog;
	
	EpisodeItemClickListener(EpisodeSelectDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VOD episode = (VOD) dialog.adapter.getItem(position);
		if (dialog.listener != null) {
			dialog.listener.onEpisodeSelected(episode);
		}
		dialog.dismiss();
	}
}
