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
	 * Action text is "type: description", and each part is skipped when null or blank. For example,
	 * type "OK" with a blank description gives "OK". A blank type with description "10:00" gives
	 * ": 10:00".
	 */
	public void bind(Transaction item) {
		priceText.setText(item.cost); 
		String quickInfo = "";
		if (item.type != null && item.type.trim().length() > 0) 
			quickInfo += item.type;
		if (item.description != null && item.description.trim().length() > 0) 
			quickInfo += ": "+item.description;
		actionText.setText(quickInfo);
		dateText.setText(item.createDate);
	}
	
}
