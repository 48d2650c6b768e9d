/*
 * Applies a parsed VOD page to the fragment. It stores vodList and takes totalPages only on a
 * refresh. A page with VODs marks the fragment loaded and is appended; a page with none shows the
 * empty state. A null result leaves vodList null and shows a long toast.
 */
package bravilin.mfilm.ui.episode;

import booster.log.Logger;
import booster.util.ToastUtil;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.parser.ResultCallback;

class VodListResultCallback implements ResultCallback<VODList> {
	final VodListFragment fragment;
	
	VodListResultCallback(VodListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(VODList data) {
		fragment.vodList = data;
		if (fragment.vodList != null) {
			Logger.verbose(VodListFragment.TAG, "mVodList list: "
					+ fragment.vodList.toString());
			if (fragment.refresh) {
				fragment.totalPages = fragment.vodList.pageCount;
			}
			if (fragment.vodList.getVodCount() > 0) {
				fragment.loaded = true;
				fragment.appendVods(fragment.vodList);

			}
			if (fragment.vodList.getVodCount() <= 0) {
				fragment.showEmptyState();
			}

		} else {
			ToastUtil.showLong(fragment.getActivity(), "Có lỗi khi tải danh sách phim");
		}
	}
}
