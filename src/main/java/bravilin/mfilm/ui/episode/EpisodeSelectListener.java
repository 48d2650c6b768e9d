/*
 * Receives the episode picked in the dialog, or notice that the dialog was cancelled.
 */
package bravilin.mfilm.ui.episode;

import bravilin.mfilm.data.model.VOD;

public interface EpisodeSelectListener {
	void onEpisodeSelected(VOD episode);

	void onCancelled();
}
