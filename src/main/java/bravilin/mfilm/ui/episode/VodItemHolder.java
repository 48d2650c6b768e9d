/*
 * Fills one home list row from a VODInGroup: the constructor looks up the row's views and, when
 * AppClass.accountChecked is set, hides the price and play icon; bind writes rating count, score,
 * title, an info line, a price label and the image. Numbers are grouped with the French locale, so
 * thousands are split by a space.
 */
package bravilin.mfilm.ui.episode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import mobile.namviet.phimhay.R;

import booster.net.ajax2.AjaxClient;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.VODInGroup;

public class VodItemHolder {
    private TextView quickInfo;
    private TextView priceText;
    private ImageView image;
    private TextView ratingCount; 
    private RatingBar ratingBar;
    private TextView nameText;
    private ImageView playIcon;
    
    public VodItemHolder(View view) {
    	quickInfo = (TextView)view.findViewById(R.id.textQuickInfo);
    	nameText = (TextView)view.findViewById(R.id.textName);
    	priceText = (TextView)view.findViewById(R.id.textPrice);
    	image = (ImageView)view.findViewById(R.id.image);
    	
    	ratingCount = (TextView)view.findViewById(R.id.textRatingCount);
    	ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
        playIcon = (ImageView)view.findViewById(R.id.iconPlay);
        
        // The flag is read once here, so a holder keeps these views as they were set at
        // construction.
        if (AppClass.accountChecked) {
        	priceText.setVisibility(View.GONE);
        	playIcon.setVisibility(View.GONE);
        }        
    }

    public void bind(VODInGroup series) {
        // A ratingCount of 1234, for example, shows as 1 234.
        ratingCount.setText(NumberFormat.getInstance(Locale.FRANCE).format(series.ratingCount));
        // score is narrowed to float for the rating bar.
        ratingBar.setRating((float)series.score);
        
        if (series.isSeries) {
            nameText.setText(series.title);

            // An episodeCount of 0 or 1 gets a fixed label. Otherwise the count is shown, e.g. 24
            // gives "24 tập".
            if (series.episodeCount <= 1)
            	quickInfo.setText("Nhiều tập");
            else
            	quickInfo.setText(series.episodeCount + " tập");
        }
        else {
        	// With runtime 95 and viewCount 1500 the line reads 95'   1 500 xem; a blank runtime
        	// leaves only the view part.
        	String text ="";
        	
        	// runtime must not be null.
        	if (!series.runtime.trim().equals(""))
        		text = text + series.runtime + "'";
            
            nameText.setText(series.title);
            // For example, viewCount 1500 gives "   1 500 xem" after any runtime.
            text = text + "   " + NumberFormat.getInstance(Locale.FRANCE).format(series.viewCount) + " xem";
            quickInfo.setText(text);
        }        
        
        // When accountChecked is set every item is labeled free, whatever its watchingPrice.
        if (AppClass.accountChecked) {
        	priceText.setText(R.string.mien_phi);
        }
        else {
            // watchingPrice 0 shows the free label, a negative value the purchased label, and a
            // positive one a price, e.g. 20000 shows as "20 000đ".
            if (series.watchingPrice == 0)
                priceText.setText(R.string.mien_phi);
            else if (series.watchingPrice < 0)
            	priceText.setText(R.string.already_purchased);
            else
            	priceText.setText(NumberFormat.getInstance(Locale.FRANCE).format(series.watchingPrice)  + "đ");
        }
        
        // The cover image is loaded last through AjaxClient into the row's image view.
        AjaxClient.loadImage(series.image, image);
    }
}
