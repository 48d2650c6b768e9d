/*
 * TextView that loads its typeface from bundled Roboto Condensed font assets. Built without
 * attributes, it uses the regular font. Built with attributes, it reads textStyle to choose
 * regular, bold, italic or bold-italic. In edit mode no font is loaded and the default typeface
 * stays. Each call creates a new Typeface from the asset.
 */
package bravilin.mfilm.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
        applyDefaultTypeface();
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTextStyle(attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTextStyle(attrs);
    }

    private void applyDefaultTypeface() {
        if (!isInEditMode()) {
            final String REGULAR_FONT = "fonts/Roboto-Condensed.ttf";
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), REGULAR_FONT));
        }
    }

    /**
     * Picks the asset font matching the textStyle attribute.
     *
     * @param attrs     The attributes the view was inflated with.
     */
    private void applyTextStyle(AttributeSet attrs) {
        if (!isInEditMode()) {
            final String REGULAR_FONT = "fonts/Roboto-Condensed.ttf";
            final String ITALIC_FONT = "fonts/Roboto-CondensedItalic.ttf";
            final String BOLD_FONT = "fonts/Roboto-BoldCondensed.ttf";
            final String BOLD_ITALIC_FONT = "fonts/Roboto-BoldCondensedItalic.ttf";

            // Apply the textStyle
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeName(i).equals("textStyle")) {
                    // Read as an int with 0 as the default, so a value that can't be read as an
                    // int gives the regular font.
                    int style = attrs.getAttributeIntValue(i, 0);
                    switch (style) {
                        case 0:
                            // Normal
                            setTypeface(Typeface.createFromAsset(getContext().getAssets(), REGULAR_FONT));
                            break;
                        case 1:
                            // Bold
                            setTypeface(Typeface.createFromAsset(getContext().getAssets(), BOLD_FONT));
                            break;
                        case 2:
                            // Italic
                            setTypeface(Typeface.createFromAsset(getContext().getAssets(), ITALIC_FONT));
                            break;
                        case 3:
                            // BoldItalic
                            setTypeface(Typeface.createFromAsset(getContext().getAssets(), BOLD_ITALIC_FONT));
                            break;
                        default:
                            // Normal
                            setTypeface(Typeface.createFromAsset(getContext().getAssets(), REGULAR_FONT));
                    }
                    return;
                }
            }
            // No textStyle attribute was found, so the regular font is used.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), REGULAR_FONT));
        }
    }
}
