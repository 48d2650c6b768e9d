/*
 * Receives the parsed episode list for the detail screen, stores it on the activity, and then
 * either shows the episode picker or a short toast asking the user to retry later.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.util.ToastUtil;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.parser.ResultCallback;

class EpisodeListCallback implements ResultCallback<VODList> {
	final VodDetailActivity activity;

	EpisodeListCallback(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(VODList result) {
		activity.episodeList = result;

		// A null result and an empty list are handled the same way: no picker, only the toast. The
		// activity's field is still overwritten with the result.
		if (activity.episodeList != null
				&& activity.episodeList.getVodCount() > 0) {
			Logger.verbose(VodDetailActivity.TAG, "mEpisodeList list: "
					+ activity.episodeList.toString());
			activity.showEpisodes(activity.episodeList);
		} else {
			ToastUtil
					.showShort(activity,
							"Không tải được danh sách tập, vui lòng thử lại sau");
		}
	}
}
