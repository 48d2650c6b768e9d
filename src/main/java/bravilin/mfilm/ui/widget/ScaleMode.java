/*
 * Declares the three surface sizing choices RPlayerView can switch between.
 */
package bravilin.mfilm.ui.widget;

/**
 * How RPlayerView sizes its surface.
 */
public enum ScaleMode {
	STRETCH, ORIGIN, BEST_FIT
}
