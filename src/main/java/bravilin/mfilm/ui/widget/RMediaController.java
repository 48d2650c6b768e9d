/*
 * Overlay drawn on an RPlayerView that shows play/pause, scale mode, lock, quality, title,
 * progress and status, and turns finger drags into volume, brightness and seek changes. Every
 * playback query and command goes through playerView, and the child views come from setView, so
 * setPlayerView and setView must run before touches or show calls; setView also reads the player's
 * volume and assumes the context is an Activity. A hide timer runs HideControllerTask after
 * hideTimeoutMs, and a 500 ms progress timer runs RefreshControllerTask only while the window is
 * visible. onTouchEvent records the down point, handleGesture classifies each move and locks in a
 * mode, and lifting the finger after a seek drag commits seekTo.
 */
package bravilin.mfilm.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import booster.log.Logger;
import booster.util.RepeatingTimer;
import booster.util.TimeFormat;
import mobile.namviet.phimhay.R;

/*
 * touch mode:  1 is volume
 *              2 is Brightness
 *              3 is Seek
 */
public class RMediaController extends RelativeLayout implements
        View.OnClickListener {
    public static String TAG = RMediaController.class.getSimpleName();
    private Context context;
    private ProgressBar loadingBar;
    private TextView durationText;
    private TextView positionText;
    private TextView errorText;
    TextView statusText;
    FrameLayout volumeBrightnessLayout;
    private TextView titleText;
    private ImageView playPauseButton;
    private ImageView scaleModeButton;
    private ImageView lockButton;
    private ImageView operationBgView;
    private ImageView operationFullView;
    private ImageView operationPercentView;

    RelativeLayout topControls;
    private RelativeLayout middleControls;
    private LinearLayout bottomControls;
    private SeekBar seekBar;
    private GestureDetector gestureDetector;
    private String title;
    /* video quality top left */
    private LinearLayout qualityLayout;
    LinearLayout chooseQualityLayout;
    LinearLayout qualityLowLayout;
    LinearLayout qualityNormalLayout;
    LinearLayout qualityHighLayout;
    RepeatingTimer hideTimer;
    RPlayerView playerView;
    private RepeatingTimer progressTimer;
    // end video quality top left
    // add for touch controller
    private int touchMode = NO_GESTURE;
    private static int MODE_VOLUME = 1;
    private static int MODE_BRIGHTNESS = 2;
    private static int MODE_SEEK = 3;
    private static final int NO_GESTURE = 0;
    /**
     * Both are percentages from 0 to 100 and serve as the baseline the next drag delta is added
     * to; they are updated only while a finger is down, so small per-move deltas accumulate.
     */
    private float brightnessLevel = 50.0f;
    private float volumeLevel = 50.0f;
    private boolean touching = false;
    /**
     * Sum of the per-move seek percentages for the current drag, reset on ACTION_DOWN.
     */
    private float seekDelta = 0.0f;
    private boolean liveMode = false;
    private float downX = 0.0f;
    private float downY = 0.0f;
    private float moveX = 0.0f;
    private float moveY = 0.0f;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    /**
     * The first move of a drag is measured from the down point, later ones from the previous move.
     */
    private Boolean firstMove = true;
    /**
     * Rebuilt on every touch event by updateAreas, so they follow size changes and bars being
     * shown or hidden.
     */
    private Rect brightnessArea;
    private Rect volumeArea;
    private Rect seekArea;
    /**
     * Read once in initTimers, so changing it later does not affect the hide timer.
     */
    private int hideTimeoutMs = 3000;
    // end
    boolean userSeeking = false; // is user is seeking

    public RMediaController(Context context) {
        super(context);
        this.context = context;
        initTimers();
    }

    public RMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTimers();
    }

    public RMediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initTimers();
    }

    /**
     * delta is in percentage points and is clamped into 0..100 after adding to volumeLevel. The
     * overlay bar width is the full bar's width times val/100, e.g. a 200 px bar at 75 gives 150
     * px. The player volume is set whether or not fade is true.
     */
    private void adjustVolume(float delta, boolean fade) {
        touchMode = MODE_VOLUME;
        float val = volumeLevel + delta;
        if (val < 0)
            val = 0;
        else if (val > 100)
            val = 100;

        statusText.setVisibility(GONE);
        volumeBrightnessLayout.setVisibility(fade ? VISIBLE : GONE);
        operationBgView.setImageDrawable(getResources().getDrawable(
                R.drawable.video_volumn_bg));
        ViewGroup.LayoutParams lp = operationPercentView.getLayoutParams();
        lp.width = Math.round(operationFullView.getWidth() * val / 100);
        operationPercentView.setLayoutParams(lp);
        if (fade)
            volumeLevel = val;
        setVolume(val);
        hideTimer.start();
    }

    /**
     * STRETCH shows the collapse icon; ORIGIN and any other mode show the expand icon.
     */
    private void updateScaleIcon(ScaleMode cur) {
        if (cur == ScaleMode.STRETCH) {
            scaleModeButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_player_collapse));
        } else if (cur == ScaleMode.ORIGIN) {
            scaleModeButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_player_expand));
        } else {
            scaleModeButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_player_expand));
        }
    }

    /**
     * The result is clamped to 3..99 and written as val/100 to the window brightness, e.g. 50
     * becomes 0.5, so the screen never gets below 0.03 through this gesture. A context that is not
     * an Activity makes the cast throw, which is caught and logged.
     */
    private void adjustBrightness(float delta, boolean fade) {
        touchMode = MODE_BRIGHTNESS;

        // set window brightness
        float val = brightnessLevel + delta;
        if (val < 3) {
            val = 3;
        } else if (val >= 100) {
            val = 99;
        }
        statusText.setVisibility(GONE);
        volumeBrightnessLayout.setVisibility(fade ? VISIBLE : GONE);
        operationBgView.setImageDrawable(getResources().getDrawable(
                R.drawable.video_brightness_bg));
        ViewGroup.LayoutParams bright = operationPercentView.getLayoutParams();
        bright.width = Math.round(operationFullView.getWidth() * val / 100);
        operationPercentView.setLayoutParams(bright);
        if (fade)
            brightnessLevel = val;

        try {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                    .getAttributes();
            lp.screenBrightness = val / 100;
            ((Activity) context).getWindow().setAttributes(lp);
        } catch (Exception e) {
            Logger.error(TAG, "Exception layout: " + e.getMessage());
        }
        hideTimer.start();
    }

    private void initTimers() {
        hideTimer = new RepeatingTimer(new HideControllerTask(this),
                hideTimeoutMs, true);
        progressTimer = new RepeatingTimer(new RefreshControllerTask(this),
                500, false);
    }

    /**
     * seekDelta is the running percentage of the whole duration, and the target is measured from
     * the current playback position on each move. Example: duration 600000, position 100000 and
     * seekDelta 10 give 100000 + 60000 = 160000, shown as 160 seconds. The target is clamped into
     * 0..duration. Nothing is computed while the duration is 0 or less.
     */
    private void seekByGesture(float movePercent, boolean fade) {
        touchMode = MODE_SEEK;
        seekDelta += movePercent;
        long count = getDuration();
        if (count > 0) {
            seekTarget = (long) getCurrentPosition() + (int) (seekDelta * count / 100);
            if (seekTarget < 0.0f) {
                seekTarget = 0.0f;
            } else if (seekTarget > count) {
                seekTarget = count;
            }
            Logger.verbose(TAG,
                    "% Seek" + (touching ? "changing: " : "changed: ")
                            + seekDelta + ", seek to:" + seekTarget);
            statusText.setText(TimeFormat
                    .formatDuration((int) (seekTarget / 1000)));
            statusText.setVisibility(fade ? VISIBLE : GONE);
            volumeBrightnessLayout.setVisibility(GONE);
            hideTimer.start();
        }
    }

    // === create Gesture ===
    private void handleGesture() {
        float movePercent = 0.0f;
        float amountMoved;
        float amountToShift;
        // 1 is a vertical move, 2 is a horizontal move
        int isMove = 0;
        // check 1: vertical or horizon: visual or gesture
        if (firstMove) {
            firstMove = false;
            amountMoved = moveX - downX;
            amountToShift = moveY - downY;
        } else {
            amountMoved = moveX - lastX;
            amountToShift = moveY - lastY;
        }
        lastX = moveX;
        lastY = moveY;
        // Horizontal when the vertical shift is under 0.1 and the horizontal one over 2, or the
        // horizontal one is more than 4 times the vertical. Example: dx 10, dy 1 is horizontal; dx
        // 3, dy 3 is neither, which leaves movePercent at 0.
        if (Math.abs(amountToShift) < 0.1 && Math.abs(amountMoved) > 2.0
                || Math.abs(amountMoved) > Math.abs(amountToShift) * 4.0f) {
            isMove = 2;
        }
        // The vertical test runs second, so if a move passes both tests, vertical wins.
        if (Math.abs(amountMoved) < 0.1 && Math.abs(amountToShift) > 2.0
                || Math.abs(amountToShift) > Math.abs(amountMoved) * 4.0f) {
            isMove = 1;
        }
        if (isMove == 1) {
            // The sign is flipped so moving up (negative dy) raises the level. Example: height
            // 1000 and dy -5 give 1000 / 1000 = 1 percentage point.
            movePercent = -200.0f * amountToShift;
            // The mode comes from where the finger went down: the left quarter selects brightness,
            // the right quarter volume. A vertical drag that starts in the middle changes nothing
            // and leaves the mode unset, so a later horizontal move can still start a seek.
            if (touchMode == NO_GESTURE) {
                if (volumeArea.contains((int) downX, (int) downY)) {
                    Logger.verbose(TAG,
                            "% Volume" + (touching ? "changing: " : "changed: ")
                                    + movePercent / this.getHeight()
                                    + ", Current Volum: " + volumeLevel);
                    adjustVolume(movePercent / this.getHeight(), touching);
                }
                if (brightnessArea.contains((int) downX, (int) downY)) {
                    Logger.verbose(TAG, "% Brightness"
                            + (touching ? "changing: " : "changed: ")
                            + movePercent / this.getHeight()
                            + ", Current Brightess: " + brightnessLevel);
                    adjustBrightness(movePercent / this.getHeight(), touching);
                }
                return;
            }
        }
        // Seeking by gesture is off in live mode. Example: width 1000 and dx 20 give 1000 / 1000 =
        // 1 percent of the duration.
        if (!liveMode && isMove == 2) {
            movePercent = 50.0f * amountMoved;
            if (touchMode == NO_GESTURE) {
                if (seekArea.contains((int) downX, (int) downY)) {
                    seekByGesture(movePercent / this.getWidth(), touching);
                }
                return;
            }
        }
        // Once a mode is set, movePercent holds whichever formula this move's direction chose, or
        // 0 if the move was not classified, and it is scaled by height for volume or brightness
        // and by width for seek.
        if (touchMode == MODE_VOLUME) {
            adjustVolume(movePercent / this.getHeight(), touching);
        } else if (touchMode == MODE_BRIGHTNESS) {
            adjustBrightness(movePercent / this.getHeight(), touching);
        } else if (touchMode == MODE_SEEK) {
            seekByGesture(movePercent / this.getWidth(), touching);
        }
    }

    /**
     * Areas exclude the top and bottom bars while they are visible. Example: width 1200 gives
     * brightness x 0..300, volume x 900..1200 and seek across the full width, overlapping both
     * strips; the drag direction decides which one applies.
     */
    private void updateAreas() {
        int w = this.getWidth();
        int h = this.getHeight();
        int topBarHeight = (topControls == null || topControls.getVisibility() != View.VISIBLE) ? 0
                : topControls.getHeight();
        int bottomBarHeight = (bottomControls == null || bottomControls
                .getVisibility() != View.VISIBLE) ? 0
                : bottomControls.getHeight();
        seekArea = new Rect(0, topBarHeight, w, h - bottomBarHeight);
        brightnessArea = new Rect(0, topBarHeight, w / 4, h - bottomBarHeight);
        volumeArea = new Rect(w * 3 / 4, topBarHeight, w, h - bottomBarHeight);
    }

    private float seekTarget = 0.0f;

    private boolean isPlayerPrepared() {
        return playerView.isReady();
    }

    private int getCurrentPosition() {
        return playerView.getCurrentPosition();
    }

    final int getDuration() {
        return playerView.getDuration();
    }

    private ScaleMode getScaleMode() {
        return playerView.getScaleMode();
    }

    private float getVolume() {
        return playerView.getVolume();
    }

    private void toggleLock() {
        playerView.toggleLock();
    }

    private boolean isLocked() {
        return playerView.isLocked();
    }

    private void pausePlayer() {
        playerView.pause();
    }

    private void startPlayer() {
        playerView.play();
    }

    private void setScaleMode(ScaleMode mode) {
        playerView.setScaleMode(mode);
    }

    private void setVolume(float value) {
        playerView.setVolume(value);
    }

    /**
     * Clamps the target into 0..duration before handing it to the player.
     */
    protected void seekTo(int i) {
        if (i > getDuration()) {
            i = getDuration();
        }
        if (i < 0) {
            i = 0;
        }
        playerView.seekTo(i);
    }

    // ========= End Handle Touch and gesture ====
    public void showError(String error) {
        // The hide timer is stopped after showControls has started it, so the error and controls
        // stay on screen.
        loadingBar.setVisibility(View.GONE);
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
        showControls(true);
        hideTimer.stop();
    }

    public void showControls(boolean visible) {
        setControlsShown(visible, true);
    }

    public void setControlsShown(boolean visible, boolean autoHide) {
        if (visible) {
            updateScaleIcon(getScaleMode());
            // Auto-hide is skipped while the loading spinner is visible, so controls stay up
            // during buffering.
            if (!autoHide || loadingBar.getVisibility() == View.VISIBLE) {
                hideTimer.stop();
            } else {
                hideTimer.start();
            }

            topControls.setVisibility(View.VISIBLE);
            middleControls.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            if (isLocked()) {
                lockButton.setImageDrawable(getResources().getDrawable(
                        R.drawable.video_player_lock_on));
            } else {
                lockButton.setImageDrawable(getResources().getDrawable(
                        R.drawable.video_player_unlock));
            }
            // The play/pause icon is refreshed only when the button is visible and the player
            // reports ready.
            if (playPauseButton.getVisibility() == View.VISIBLE
                    && isPlayerPrepared()) {
                setPlaying(isPlaying());
            }
        } else {
            // The bottom bar is only hidden on this path; the visible branch leaves it as it is.
            hideTimer.stop();
            bottomControls.setVisibility(View.GONE);
            topControls.setVisibility(View.GONE);
            middleControls.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
        }
        // Both branches hide the gesture status text and the volume/brightness overlay.
        statusText.setVisibility(View.GONE);
        volumeBrightnessLayout.setVisibility(View.GONE);
    }

    /**
     * 0, 1 and 2 select low, normal and high; any other value leaves the label unchanged.
     */
    public void setQuality(int quality) {
        TextView txtQuality = (TextView) findViewById(R.id.txtQuality);
        switch (quality) {
        case 0:
            txtQuality.setText(R.string.s_quality_low);
            break;
        case 1:
            txtQuality.setText(R.string.s_quality_normal);
            break;
        case 2:
            txtQuality.setText(R.string.s_quality_high);
            break;
        default:
            break;
        }
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // While loading, the controls are shown and the hide timer stopped; when loading ends
            // the timer restarts so they auto-hide.
            loadingBar.setVisibility(View.VISIBLE);
            showControls(true);
            hideTimer.stop();
        } else {
            loadingBar.setVisibility(View.GONE);
            hideTimer.start();
        }
        errorText.setVisibility(View.GONE);
    }

    protected boolean isPlaying() {
        return playerView.isPlaying();
    }

    public void setPlaying(boolean playing) {
        loadingBar.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        if (playing) {
            playPauseButton.setImageResource(R.drawable.btn_player_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.btn_player_play);
        }
        hideTimer.start();
    }

    /**
     * Does nothing until the player is ready. Text is rounded to whole seconds, e.g. 59600 shows
     * as 60 seconds. The seek bar's max is the duration, so its progress is in the same units as
     * the position.
     */
    protected void updateProgress() {
        if (isPlayerPrepared()) {
            try {
                final int d = getDuration();
                final int p = getCurrentPosition();
                if (durationText != null && !liveMode) {
                    durationText.setText(TimeFormat.formatDuration(Math
                            .round(d / 1000f)));
                }
                if (positionText != null && !liveMode) {
                    positionText.setText(TimeFormat.formatDuration(Math
                            .round(p / 1000f)));
                }
                if (seekBar != null && d > 0 && !userSeeking) {
                    seekBar.setMax(d);
                    seekBar.setProgress(p);
                }
            } catch (Exception e) {
                Logger.error(TAG, "Exception progressbar: " + e.getMessage());
            }
        }
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == playPauseButton) {
            if (isPlaying()) {
                pausePlayer();
                setPlaying(false);
                hideTimer.stop();
            } else {
                startPlayer();
                setPlaying(true);
                hideTimer.start();
            }

        } else if (v == scaleModeButton) {
            Logger.verbose(TAG, "mBtnVideoScaleMode clicked");
            // Cycles STRETCH to ORIGIN to BEST_FIT; BEST_FIT or any other mode goes back to
            // STRETCH.
            ScaleMode newMode = ScaleMode.STRETCH;
            ScaleMode oldMode = getScaleMode();
            if (oldMode == ScaleMode.STRETCH) {
                newMode = ScaleMode.ORIGIN;
            } else if (oldMode == ScaleMode.ORIGIN) {
                newMode = ScaleMode.BEST_FIT;
            }
            setScaleMode(newMode);
            updateScaleIcon(newMode);
            hideTimer.restart();
        } else if (v == lockButton) {
            Logger.verbose(TAG, "mBtnLockScreen clicked");
            toggleLock();
            // When locked, the controller is detached from the player and every control is hidden
            // except the lock button, which stays visible so the screen can be unlocked.
            if (isLocked()) {
                lockButton.setImageDrawable(getResources().getDrawable(
                        R.drawable.video_player_lock_on));
                playerView.detachController();
                showControls(false);
                lockButton.setVisibility(View.VISIBLE);
                hideTimer.restart();
            } else {
                playerView.attachController();
                lockButton.setImageDrawable(getResources().getDrawable(
                        R.drawable.video_player_unlock));
            }
        }
    }

    // =====For Handle touch and gesture ===
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, a touch only brings the lock button back and restarts its hide timer; no
        // gesture is processed.
        if (isLocked()) {
            lockButton.setVisibility(View.VISIBLE);
            hideTimer.restart();
        } else {
            final float x = event.getX();
            final float y = event.getY();
            updateAreas();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                downX = x;
                downY = y;
                firstMove = true;
                seekDelta = 0.0f;
                seekTarget = 0.0f;
                touchMode = NO_GESTURE;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touching = false;
                moveX = x;
                moveY = y;
                // set seekTo
                if (touchMode == MODE_SEEK) {
                    seekTo((int) seekTarget);
                    setLoading(true);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                moveX = x;
                moveY = y;
                // handle gesture
                handleGesture();
            }
            // Every unlocked event also reaches the detector built in setView, so taps are handled
            // apart from drags.
            gestureDetector.onTouchEvent(event);
        }
        // Returning true for every event keeps the MOVE and UP events of the same gesture coming
        // to this view.
        return true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.verbose(TAG, "onWindowVisibilityChanged: " + visibility);
        // Progress updates run only while the window is visible; hiding it stops both timers.
        if (visibility == View.VISIBLE) {
            progressTimer.start();
        } else {
            hideTimer.stop();
            progressTimer.stop();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * seekBar is assigned in setView, so passing true must come after setView. Passing false does
     * not show the bar again.
     */
    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
        if (this.liveMode) {
            seekBar.setVisibility(GONE);
        }
    }

    public void setPlayerView(RPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setTextEngine(String engine) {
    }

    /**
     * The stored title is applied in setView if the title view does not exist yet.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(this.title);
        }
    }

    public void setView(View view) {
        topControls = (RelativeLayout) view
                .findViewById(R.id.topControlsWrapper);
        bottomControls = (LinearLayout) view
                .findViewById(R.id.bottomControlsWrapper);
        middleControls = (RelativeLayout) view
                .findViewById(R.id.middleControlsWrapper);
        playPauseButton = (ImageView) view.findViewById(R.id.videoPlayPause);
        loadingBar = (ProgressBar) view.findViewById(R.id.videoLoading);
        scaleModeButton = (ImageView) view
                .findViewById(R.id.btnVideoScaleMode);
        lockButton = (ImageView) view.findViewById(R.id.btnLockScreen);
        durationText = (TextView) view.findViewById(R.id.videoTotalDuration);
        positionText = (TextView) view.findViewById(R.id.videoCurrentPosition);
        errorText = (TextView) view.findViewById(R.id.videoTextError);
        statusText = (TextView) view.findViewById(R.id.videoTextStatus);
        volumeBrightnessLayout = (FrameLayout) view
                .findViewById(R.id.operation_volume_brightness);
        operationBgView = (ImageView) view.findViewById(R.id.operation_bg);
        operationFullView = (ImageView) view.findViewById(R.id.operation_full);
        operationPercentView = (ImageView) view
                .findViewById(R.id.operation_percent);

        titleText = (TextView) view.findViewById(R.id.videoTitle);

        qualityLayout = (LinearLayout) view.findViewById(R.id.layoutQuality);
        chooseQualityLayout = (LinearLayout) view
                .findViewById(R.id.layoutChooseQuality);
        qualityLowLayout= (LinearLayout) view.findViewById(R.id.layoutQualityLow);
        qualityNormalLayout= (LinearLayout) view.findViewById(R.id.layoutQualityNormal);
        qualityHighLayout= (LinearLayout) view.findViewById(R.id.layoutQualityHigh);
        // The quality chooser starts hidden; QualityToggleClickListener is attached to the quality
        // label and QualityOptionClickListener to all three options.
        chooseQualityLayout.setVisibility(View.GONE);
        QualityOptionClickListener qualityListener=new QualityOptionClickListener(this);
        qualityLowLayout.setOnClickListener(qualityListener);
        qualityNormalLayout.setOnClickListener(qualityListener);
        qualityHighLayout.setOnClickListener(qualityListener);
        qualityLayout.setOnClickListener(new QualityToggleClickListener(this));

        titleText.setText(title);
        seekBar = (SeekBar) view.findViewById(R.id.videoProgressBar);
        // The seek bar, times, status and bottom bar all start hidden.
        seekBar.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        positionText.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        bottomControls.setVisibility(View.GONE);
        if (!liveMode) {
            // Seek when Touch event
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        }

        // add for brightness
        float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        // -1 means the window has no brightness override, and then the 50 percent default baseline
        // is kept.
        if (brightness != -1) {
            brightnessLevel = brightness * 100;
            Logger.verbose(TAG, "Current brightness: " + brightnessLevel);
        }

        // The volume baseline comes from the player, so setPlayerView must come before setView.
        volumeLevel = getVolume();

        playPauseButton.setOnClickListener(this);
        scaleModeButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        // Hides the spinner and error and starts the hide timer for the initial state.
        setLoading(false);

        gestureDetector = new GestureDetector(context, new TapToggleListener(
                this));
    }
}
