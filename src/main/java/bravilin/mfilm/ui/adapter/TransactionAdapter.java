/*
 * Lists Transaction items as rows. A row view is inflated from transaction_list_item on first use
 * and gets a TransactionViewHolder stored in its tag. Recycled views fetch that holder back, and
 * bind refills price, action and date for every position.
 */
package bravilin.mfilm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.Transaction;

public class TransactionAdapter extends ArrayAdapter<Transaction> {
	private Context context;
	public TransactionAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the list does not supply layout parameters for the
			// item's root.
			convertView = LayoutInflater.from(context).inflate(R.layout.transaction_list_item, null);
			holder = new TransactionViewHolder(this, convertView);
			convertView.setTag(holder);
		} else holder = (TransactionViewHolder) convertView.getTag();
		Transaction item = getItem(position);
		holder.bind(item);
		return convertView;
	}
}
