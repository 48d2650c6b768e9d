/*
 * Listener that turns seek bar drags into seeks on the RMediaController. While the user drags, the
 * target time appears in the status text; when the drag ends, it seeks there and hides that text.
 * userSeeking stays true for the length of a drag.
 */
package bravilin.mfilm.ui.widget;

import android.view.View;
import android.widget.SeekBar;

import booster.log.Logger;
import booster.util.TimeFormat;

/**
 * Handle user dragging on seek bar
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RMediaController controller;

    SeekBarListener(RMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count; programmatic progress updates are ignored. Position is duration *
        // progress / max in milliseconds, shown in whole seconds: duration 600000 with progress
        // 250 of max 1000 gives 150000 ms, shown as 150 s.
        if(fromUser) {
            controller.hideTimer.restart();
            long duration = controller.getDuration();
            // While duration or max is 0, no time is shown.
            if(duration > 0 && seekBar.getMax() > 0) {
                float seekPosition = duration * ((float) seekBar.getProgress() / seekBar.getMax());
                controller.statusText.setText(TimeFormat.formatDuration((int) (seekPosition / 1000f)));
                controller.statusText.setVisibility(View.VISIBLE);
                controller.volumeBrightnessLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.verbose(RMediaController.TAG, "onStartTrackingTouch");
        controller.userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.verbose(RMediaController.TAG, "onStopTrackingTouch");
        controller.userSeeking = false;
        long duration = controller.getDuration();
        if(duration > 0 && seekBar.getMax() > 0) {
            // Same mapping as during the drag, truncated to int milliseconds. No seek happens if
            // duration or max is 0, but the status text is hidden either way.
            int seekPosition = (int) ((float) duration * seekBar.getProgress() / seekBar.getMax());
            controller.seekTo(seekPosition);
            controller.setLoading(true);
            Logger.verbose(RMediaController.TAG, "seek to: " + TimeFormat.formatDuration(Math.round(seekPosition / 1000f)));
            controller.setPlaying(controller.isPlaying());
        }

        controller.statusText.setVisibility(View.GONE);
        controller.volumeBrightnessLayout.setVisibility(View.GONE);
    }
}
