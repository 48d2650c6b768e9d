package bravilin.mfilm.ui.adapter;

import android.view.View;
import android.widget.TextView;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.Transaction;

class TransactionViewHolder {
	final TransactionAdapter adapter; 
	private TextView actionText;
	private TextView priceText;
	private TextView dateText;
	public TransactionViewHolder(TransactionAdapter adapter, View itemView) {
		super();
		this.adapter = adapter;
		actionText = (TextView) itemView.findViewById(R.id.textAction);
		priceText = (TextView) itemView.findViewById(R.id.textPrice);
		dateText = (TextView) itemView.findViewById(R.id.textDate);
	}
	
	/**
	 * Action text is "status: time", and each part is skipped when null or blank. For example,
	 * status "OK" with a blank time gives "OK". A blank status with time "10:00" gives ": 10:00".
	 */
	public void bind(Transaction item) {
		priceText.setText(item.detail); 
		String quickInfo = "";
		if (item.status != null && item.status.trim().length() > 0) 
			quickInfo += item.status;
		if (item.time != null && item.time.trim().length() > 0) 
			quickInfo += ": "+item.time;
		actionText.setText(quickInfo);
		dateText.setText(item.type);
	}
	
}
