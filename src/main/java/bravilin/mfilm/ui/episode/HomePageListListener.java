/*
 * Receives the parsed home list and stores it on the fragment even when null, so a null result
 * makes the next onCreateView fetch again and shows a toast.
 */
package bravilin.mfilm.ui.episode;

import booster.util.ToastUtil;
import booster.log.Logger;
import bravilin.mfilm.data.model.HomePageList;
import bravilin.mfilm.data.parser.ResultCallback;

class HomePageListListener implements ResultCallback<HomePageList> {
	final HomePageFragment fragment;

	HomePageListListener(final HomePageFragment owner) {
		fragment = owner;
	}

	@Override
	public void onResult(HomePageList result) {
		fragment.homeList = result;
		
		if (fragment.homeList != null) {
			Logger.verbose(HomePageFragment.TAG, "mVodList list: " + fragment.homeList.toString());
			
			// A list with groups sets hasData before showing, which stops HomeListCallback from
			// parsing later content; an empty list shows the empty message with hasData still
			// false.
			if (fragment.homeList.getGroupCount() > 0) {
				fragment.hasData = true;
				fragment.showHomeList(fragment.homeList);
			}

			if (fragment.homeList.getGroupCount() <= 0) {
				fragment.showEmpty();
			}
		}
		else {
			ToastUtil.showLong(fragment.getActivity(), "Có lỗi khi tải danh sách phim");
		}
	}
}
