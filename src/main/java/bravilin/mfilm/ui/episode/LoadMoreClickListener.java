/*
 * Attached by showHomeList to the slide title; a click posts a HomeSessionLoadMoreEvent on the
 * default EventBus with the name and code of the group it was built with.
 */
package bravilin.mfilm.ui.episode;

import android.view.View;

import de.greenrobot.event.EventBus;

import bravilin.mfilm.data.model.VODInGroup;
import bravilin.mfilm.event.HomeSessionLoadMoreEvent;

class LoadMoreClickListener implements View.OnClickListener {
    final HomePageFragment fragment;
    private final VODInGroup group;
	
	LoadMoreClickListener(HomePageFragment owner, VODInGroup session) {
		fragment = owner;
		group = session;
	}
	

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new HomeSessionLoadMoreEvent(group.group, group.groupCode));
	}	
}
