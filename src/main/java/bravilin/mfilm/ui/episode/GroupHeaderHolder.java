/*
 * Wraps an inflated section header view: the constructor looks up the title, load-more text and
 * icon and sets the fixed header drawable, and bind puts the group's name into the title.
 * showHomeList attaches a click listener to loadMoreText.
 */
package bravilin.mfilm.ui.episode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VODInGroup;

public class GroupHeaderHolder {
    public TextView title;
    public TextView loadMoreText;
    public ImageView icon;

    public GroupHeaderHolder(View view) {
    	title = (TextView)view.findViewById(R.id.item_header_title);
    	loadMoreText = (TextView)view.findViewById(R.id.txtLoadMore);
    	
    	icon = (ImageView)view.findViewById(R.id.header_icon);
    	
    	icon.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_film_group_header));
    }

    public void bind(VODInGroup vod) {
        title.setText(vod.group);
    }    
}
