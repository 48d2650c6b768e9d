// Plain stand-in for Vitamio's widget.MediaController (io.vov.vitamio.widget), written for this app
// from its caller; it is not the library's code. The app draws its own controls, so this is an empty view.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Vitamio's controller shows play, pause and seek controls for a player; this view draws nothing
 * and has no show or hide.
 */
public class MediaController extends FrameLayout {
	public MediaController(Context context) {
		super(context);
	}
}
