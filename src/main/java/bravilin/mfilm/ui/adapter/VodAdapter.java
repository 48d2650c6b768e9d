/*
 * Lists VOD items as rows inflated from vod_list_item. A VodViewHolder is created once per
 * inflated view and kept in its tag, and bind refreshes it for every position.
 */
package bravilin.mfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VOD;

public class VodAdapter extends ArrayAdapter<VOD> {
	private Context context;
	public VodAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VodViewHolder holder = null;
		if (convertView == null) {
			// Passing a null parent means the item root's layout parameters are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.vod_list_item, null);
			holder = new VodViewHolder(this, convertView);
			convertView.setTag(holder);
		} else holder = (VodViewHolder) convertView.getTag();
		VOD vod = getItem(position);
		holder.bind(vod);
		return convertView;
	}
}
