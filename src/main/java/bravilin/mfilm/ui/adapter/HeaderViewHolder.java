/*
 * Holds the title and icon views of one sticky header row, which SlidingMenuAdapter.getHeaderView
 * fills.
 */
package bravilin.mfilm.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HeaderViewHolder {
	final SlidingMenuAdapter owner; 
	TextView titleText;
	public ImageView icon;
	HeaderViewHolder(SlidingMenuAdapter owner) {
		this.owner = owner;
	}
}
