/*
 * Attached to each section header's load-more text; a click posts a HomeSessionLoadMoreEvent on
 * the default EventBus carrying the section group's name and code, for whichever subscriber is
 * registered.
 */
package bravilin.mfilm.ui.episode;

import android.view.View;

import de.greenrobot.event.EventBus;

import bravilin.mfilm.data.model.VODInGroup;
import bravilin.mfilm.event.HomeSessionLoadMoreEvent;

class SessionLoadMoreClickListener implements View.OnClickListener {
    final HomePageFragment fragment;
    private final VODInGroup group;
	
	SessionLoadMoreClickListener(HomePageFragment owner, VODInGroup session) {
		fragment = owner;
		group = session;
	}
	

	@Override
	public void onClick(View v) {
		try {
			EventBus.getDefault().post(new HomeSessionLoadMoreEvent(group.group, group.groupCode));
		}
		catch (ClassCastException e) {
			throw new ClassCastException(fragment.getActivity().toString()
					+ " must implement OnSlidingMenuSelectedListener");			
		}
	}	
}
