/*
 * Lists VOD items as episode rows. The first time a row view is needed it is inflated from
 * episode_list_item and gets an EpisodeViewHolder stored in its tag. Recycled views reuse that
 * holder, and bind runs for every position on every getView.
 */
package bravilin.mfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VOD;

public class EpisodeAdapter extends ArrayAdapter<VOD> {
	private Context context;
	public EpisodeAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the item layout's root layout parameters do not come
			// from the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.episode_list_item, null);
			holder = new EpisodeViewHolder(this, convertView);
			convertView.setTag(holder);
		} else holder = (EpisodeViewHolder) convertView.getTag();
		VOD vod = getItem(position);
		holder.bind(vod);
		return convertView;
	}
}
