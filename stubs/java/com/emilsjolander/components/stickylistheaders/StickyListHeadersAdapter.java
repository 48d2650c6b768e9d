// Plain stand-in for StickyListHeaders' StickyListHeadersAdapter (old package
// com.emilsjolander.components.stickylistheaders), written for this app from its callers; it is not the library's code.
package com.emilsjolander.components.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose items are grouped in sections: consecutive items with the same header id
 * share one header view.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
