// Plain stand-in for StickyListHeaders' StickyListHeadersListView (old package
// com.emilsjolander.components.stickylistheaders), written for this app from its callers; it is not the library's code.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that shows a section's header above the first item of each section. A
 * StickyListHeadersAdapter is wrapped so that each row is a vertical LinearLayout holding the
 * header (shown only where the header id changes) and the item view; positions, items and ids
 * stay those of the adapter. Headers scroll with the rows: they are not pinned to the top.
 */
public class StickyListHeadersListView extends ListView {
	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Headers are never pinned in this stand-in. */
	public void setAreHeadersSticky(boolean areHeadersSticky) {
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (adapter instanceof StickyListHeadersAdapter) {
			adapter = new SectionAdapter((StickyListHeadersAdapter) adapter);
		}
		super.setAdapter(adapter);
	}

	/** One row: the header view (child 0, possibly gone) over the item view. */
	private static class RowView extends LinearLayout {
		View header;
		View item;

		RowView(Context context) {
			super(context);
			setOrientation(VERTICAL);
		}
	}

	/** Passes everything to the adapter; only getView wraps the item view in a RowView. */
	private static class SectionAdapter implements ListAdapter {
		private final StickyListHeadersAdapter adapter;

		SectionAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowView row = convertView instanceof RowView ? (RowView) convertView : new RowView(parent.getContext());
			View item = adapter.getView(position, row.item, row);
			if (item != row.item) {
				if (row.item != null) row.removeView(row.item);
				row.item = item;
				row.addView(item);
			}
			boolean first = position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
			if (first) {
				View header = adapter.getHeaderView(position, row.header, row);
				if (header != row.header) {
					if (row.header != null) row.removeView(row.header);
					row.header = header;
					row.addView(header, 0);
				}
				header.setVisibility(View.VISIBLE);
			} else if (row.header != null) {
				row.header.setVisibility(View.GONE);
			}
			return row;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
