/*
 * Feeds a sticky-header list of MenuEntry rows. The header id and the header label are both
 * derived from each entry's type, so adjacent entries of the same type share one header. Rows show
 * getName rather than getTitle, and any name containing "HD" gets an icon and the branding colour.
 */
package bravilin.mfilm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;

import mobile.namviet.phimhay.R;

public class SlidingMenuAdapter extends ArrayAdapter<MenuEntry> 
implements StickyListHeadersAdapter {
	private Context context;
	private LayoutInflater inflater;
	public SlidingMenuAdapter(Context context) {
		super(context, 0);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

    @Override
    public long getHeaderId(int position) {
    	// Header ids do not follow the TYPE_ values: category gives 1, mFilm 2, top 3, partner 4,
    	// and an unknown type 0. For example, TYPE_CAT (3) maps to header 1.
    	MenuEntry entry = getItem(position);
    	
    	switch (entry.getType()) {
    	case MenuEntry.TYPE_MFILM:
    		return 2;
    	case MenuEntry.TYPE_TOP:
    		return 3;
    	case MenuEntry.TYPE_CAT:
    		return 1;
    	case MenuEntry.TYPE_PARTNER:
    		return 4;
    	}
    	return 0;
    }
    
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
        //create or reuse convertView
        HeaderViewHolder holder;
        if(convertView == null){
            holder = new HeaderViewHolder(this);
            convertView = inflater.inflate(R.layout.sliding_menu_item_header, parent, false);
            holder.titleText = (TextView)convertView.findViewById(R.id.list_item_header_textview);
            //find other sub views
            holder.icon = (ImageView)convertView.findViewById(R.id.header_icon);
            //save as tag
            convertView.setTag(holder);
        }else{
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Fallback label, kept only for a type outside the four constants.
        String headerText = "Session header";
        
        switch (getItem(position).getType()) {
    	case MenuEntry.TYPE_MFILM:
    		headerText = "mFilm";
    		break;
    	case MenuEntry.TYPE_TOP:
    		headerText = "Top phim";
    		break;
    	case MenuEntry.TYPE_CAT:
    		// Only the category label comes from a string resource. The others are fixed text.
    		headerText = getContext().getString(R.string.phim_theo_the_loai);
    		break;
    	case MenuEntry.TYPE_PARTNER:
    		headerText = "Liên kết khác";
    		break;
    	}
        holder.titleText.setText(headerText);

        return convertView;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView == null)
    		convertView = LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_item, null);
    	
    	TextView title = (TextView) convertView.findViewById(R.id.row_title);
    	title.setText(getItem(position).getName());
    	ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
    	
    	// The match is case-sensitive, so "hd" does not count. Both branches set visibility and
    	// colour because views are recycled: a row reused from "Film HD" for "Drama" would
    	// otherwise keep the icon and the branding colour.
    	if (getItem(position).getName().contains("HD")) {
    		icon.setImageResource(R.drawable.ic_film_hd);
    		icon.setVisibility(View.VISIBLE);
    		title.setTextColor(context.getResources().getColor(R.color.branding_color));
    	} else {
    		icon.setVisibility(View.GONE);
    		title.setTextColor(Color.WHITE);
    	}
    	return convertView;
    }
}
