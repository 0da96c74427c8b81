/*
 * Builds a bottom-anchored playback overlay whose buttons and seek bar drive the
 * VideoPlayerActivity held in the host field. setAnchorView inflates the layout and binds the
 * controls, and show then attaches this frame to the anchor. setMediaPlayer must also have been
 * called, since progress, icons and clicks do nothing without a host. A MessageHandler runs two
 * messages: FADE_OUT calls hide after the timeout, and SHOW_PROGRESS refreshes the bar and time
 * labels, reposting itself about once a second while playing, visible and not dragged. The showing
 * and dragging flags are shared between these paths.
 */
package mobile.indiatvshowz.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import mobile.indiatvshowz.R;

/**
 * Overlay with play/pause, fullscreen and seek controls for the video player.
 * The controls are attached at the bottom of the view given to
 * setAnchorView() and hide themselves after three seconds without input.
 */
public final class MediaController extends FrameLayout implements View.OnClickListener {

	/**
	 * Carries no methods; every use casts the host to VideoPlayerActivity, so only that activity
	 * works as a host.
	 */
	public static interface PlaybackHost{
	}
	
	public final Context context;
	public PlaybackHost host;
	public ViewGroup anchorView;
	/**
	 * Inflated layout from setAnchorView; null until then, which makes the icon update methods
	 * return early.
	 */
	public View controlView;
	/**
	 * True from the moment show attaches this frame to the anchor until hide removes it; show
	 * skips re-attaching while it is set.
	 */
	public boolean showing;
	/**
	 * Set while the seek thumb is held, so updateProgress leaves the bar alone and the handler
	 * stops reposting progress.
	 */
	public boolean dragging;
	/**
	 * Milliseconds before the controls fade after ordinary input.
	 */
	private static final int sDefaultTimeout = 3000;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;

	/**
	 * Log tag, assigned again on each construction.
	 */
	public static String className;
	public StringBuilder formatBuilder;
	/**
	 * Writes into formatBuilder; both are created in bindControls, so stringForTime needs that
	 * call first.
	 */
	public Formatter formatter;
	
	public ImageView pauseButton;
	public ImageView fullscreenButton;
	public final MessageHandler handler = new MessageHandler(this);

	public SeekBar seekBar;
	public TextView durationLabel, positionLabel;
	public LinearLayout pauseView, fullscreenView;
	
	public PanAndZoomListener.ZoomCallback zoomCallback = null;

	/**
	 * Only stores the context and pinch callback; the controls do not exist until setAnchorView
	 * inflates them.
	 */
	public MediaController(final Context context, final PanAndZoomListener.ZoomCallback zoomCallback) {
		super(context);
		this.context = context;
		this.zoomCallback = zoomCallback;
		className = MediaController.class.getName();
		Log.i(className, className);
		Log.i(className, className);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// controlView is only set by setAnchorView, so a frame inflated from XML binds nothing
		// here.
		if (controlView != null) {
			bindControls(controlView);
		}
	}

	public void bindControls(final View controlView) {
		// Pinch gestures on the control area go to a PanAndZoomListener built around the same
		// callback.
		LinearLayout panAndZoom = (LinearLayout) controlView.findViewById(R.id.controlLayout);
		panAndZoom.setOnTouchListener(new PanAndZoomListener(zoomCallback));
		final LinearLayout playerLayout = (LinearLayout) controlView.findViewById(R.id.overlay_Layout);
		pauseView = (LinearLayout) controlView.findViewById(R.id.btn_pause);
		// Missing buttons stay null and are skipped by the later update and enable calls.
		if (pauseView != null) {
			pauseView.requestFocus();
			pauseView.setOnClickListener(this);
		}
		fullscreenView = (LinearLayout) controlView.findViewById(R.id.btn_fullscreen);
		if (fullscreenView != null) {
			fullscreenView.requestFocus();
			fullscreenView.setOnClickListener(this);
		}
		pauseButton = (ImageView) controlView.findViewById(R.id.pause);
		fullscreenButton = (ImageView) controlView.findViewById(R.id.fullscreen);
		
		seekBar = (SeekBar) controlView.findViewById(R.id.mediacontroller_progress);
		
		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(seekListener);
		}
		durationLabel = (TextView) controlView.findViewById(R.id.time);
		positionLabel = (TextView) controlView.findViewById(R.id.time_current);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	public void setAnchorView(final ViewGroup anchorView) {
		this.anchorView = anchorView;
		final FrameLayout.LayoutParams parameter = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Clears any earlier layout so repeated calls don't stack copies of the controls.
		removeAllViews();
		controlView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.media_controller, null);
		bindControls(controlView);
		addView(controlView, parameter);
	}

	@Override
	public void setEnabled(final boolean enabled) {
		if (pauseView != null) {
			// The pause control is made visible whether enabling or disabling.
			pauseView.setVisibility(View.VISIBLE);
			pauseView.setEnabled(enabled);
		}
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	/**
	 * A timeout of 0 leaves the controls up until hide is called; any other value schedules
	 * FADE_OUT after that many milliseconds, replacing an earlier one.
	 */
	public void show(final int timeout) {
		if (!showing && anchorView != null) {

			updateProgress();

			if (pauseView != null) {
				pauseView.requestFocus();
			}

			final android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			// Anchored at the anchor's bottom edge, full width and only as tall as the controls.
			anchorView.addView(this, layoutParams);

			showing = true;
		}
		updatePlayPauseButton();
		updateFullscreenButton();
		// cause the progress bar to be updated even if showing
		// was already true. This happens, for example, if we're
		// paused with the progress bar showing the user hits play.

		handler.sendEmptyMessage(SHOW_PROGRESS);

		// An earlier fade-out is taken back first, so that it cannot cut a timeout of 0 short.
		handler.removeMessages(FADE_OUT);
		final Message msg = handler.obtainMessage(FADE_OUT);
		if (timeout != 0) {
			handler.removeMessages(FADE_OUT);
			handler.sendMessageDelayed(msg, timeout);
		}
	}

	public void hide() {
		if (anchorView == null) {
			return;
		}

		try {
			anchorView.removeView(this);
			handler.removeMessages(SHOW_PROGRESS);
		} catch (final IllegalArgumentException ex) {
			Log.w("MediaController", "already removed");
		}
		showing = false;
	}

	public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(final SeekBar bar) {
			// An hour-long timeout keeps the controls up for the whole drag; onStopTrackingTouch
			// brings it back to three seconds.
			show(3600000);

			dragging = true;

			// By removing these pending progress messages we make sure
			// that a) we won't update the progress while the user adjusts
			// the seekbar and b) once the user is done dragging the thumb
			// we will post one of these messages to the queue again and
			// this ensures that there will be exactly one message queued up.
			handler.removeMessages(SHOW_PROGRESS);
		}

		@Override
		public void onProgressChanged(final SeekBar bar, final int progress, final boolean fromuser) {
			// Only user moves seek, so the setProgress calls from updateProgress don't loop back
			// into seekTo.
			if (host == null) {
				return;
			}
			if (!fromuser) {
				return;
			}
			final VideoPlayerActivity activity = (VideoPlayerActivity) host;
			final VideoView videoView = activity.videoView;
			if (videoView != null) {
				// Seeks on every step of the drag, treating progress as milliseconds because
				// updateProgress fills the bar from getCurrentPosition.
				videoView.seekTo(progress);
			}
			activity.youtubeOverlayLayout.setVisibility(View.GONE);
			if (positionLabel != null) {
				positionLabel.setText(stringForTime(progress));
			}
		}

		@Override
		public void onStopTrackingTouch(final SeekBar bar) {
			show(sDefaultTimeout);

			dragging = false;
			// dragging is cleared first so this refresh and the restarted loop are not skipped.
			updateProgress();
			updatePlayPauseButton();
			handler.sendEmptyMessage(SHOW_PROGRESS);
		}
	};

	/**
	 * Returns the playback position in milliseconds, or 0 with nothing updated while there is no
	 * host or the thumb is held.
	 */
	public int updateProgress() {
		if (host == null || dragging) {
			return 0;
		}
		final int position = ( (VideoPlayerActivity) host).videoView.getCurrentPosition();
		if (seekBar != null) {
			seekBar.setProgress(position);
			final VideoPlayerActivity activity = (VideoPlayerActivity) host;
			final int percent = activity.videoPrepared ? activity.bufferPercent : 0;

			// The buffer percent is scaled to the bar's range: 40 percent of a 200000 max gives
			// 80000; before preparation it counts as 0.
			seekBar.setSecondaryProgress(percent * seekBar.getMax() / 100);
		}

		if (durationLabel != null) {
			// The bar's max serves as the total duration.
			durationLabel.setText(stringForTime(seekBar.getMax()));
		}
		if (positionLabel != null) {
			positionLabel.setText(stringForTime(position));
		}

		return position;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		show(sDefaultTimeout);
		// Consumes the touch; the trackball event below is passed on after re-arming the timer.
		return true;
	}

	@Override
	public boolean onTrackballEvent(final MotionEvent ev) {
		show(sDefaultTimeout);
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		if (host == null) {
			// Without a host every key is swallowed.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void setMediaPlayer(final PlaybackHost player) {
		host = player;
		updatePlayPauseButton();
		updateFullscreenButton();
	}

	/**
	 * Passes the value unscaled, so callers give it in the bar's units, not as a percentage.
	 */
	public void setSecondaryProgress(final int percent) {
		seekBar.setSecondaryProgress(percent);
	}

	/**
	 * Drops the milliseconds and prints hours only when nonzero: 3725000 gives 1:02:05, 65000
	 * gives 01:05.
	 */
	public String stringForTime(final int timeMs) {
		final int totalSeconds = timeMs / 1000;

		final int seconds = totalSeconds % 60;
		final int minutes = (totalSeconds / 60) % 60;
		final int hours = totalSeconds / 3600;

		// The Formatter appends to formatBuilder, so it is emptied first or earlier results would
		// prefix this one.
		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * Shows the pause icon while playing and the play icon otherwise; with no host the icon is
	 * left as is.
	 */
	public void updatePlayPauseButton() {
		if (controlView == null || pauseButton == null) {
			return;
		}

		if (host != null) {
			if (((VideoPlayerActivity) host).videoView.isPlaying()) {
				pauseButton.setImageResource(R.drawable.btn_pause_player);

			} else {
				pauseButton.setImageResource(R.drawable.btn_play_player);
			}
		}
	}

	public void updateFullscreenButton() {
		if (controlView == null || fullscreenButton == null) {
			return;
		}
		if (host != null) {
			// Off icon while fullscreen, on icon otherwise.
			if ( ( (VideoPlayerActivity) host).fullscreen) {
				fullscreenButton.setImageResource(R.drawable.btn_fullscreen_off);
			} else {
				fullscreenButton.setImageResource(R.drawable.btn_fullscreen_on);
			}
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.btn_pause:
			if (host != null) {
				// When paused, playback starts and then jumps to the activity's saved position,
				// and the overlay layout is hidden.
				if ( ( (VideoPlayerActivity) host).videoView.isPlaying()) {
					( (VideoPlayerActivity) host).pausePlayback();
				} else {
					// resume from the stored position
					final VideoPlayerActivity activity = (VideoPlayerActivity) host;
					final VideoView videoView = activity.videoView;
					if (videoView != null) {
						videoView.start();
						videoView.seekTo(activity.savedPosition);
						activity.youtubeOverlayLayout.setVisibility(View.GONE);
					}
					activity.mediaController.updatePlayPauseButton();
					activity.youtubeOverlayLayout.setVisibility(View.GONE);
				}
				updatePlayPauseButton();
			}
			break;
		case R.id.btn_fullscreen:
			if (host != null) {
				((VideoPlayerActivity) host).toggleOrientation();
			}
			break;
		// Clicks from other views return without re-arming the hide timer.
		default:
			return;
		}
		// Either button keeps the controls up three more seconds.
		show(sDefaultTimeout);
	}

	/**
	 * Static and holding only a weak reference, so queued delayed messages don't keep the
	 * controller alive; messages for a collected controller or one with no host are dropped.
	 */
	public static final class MessageHandler extends Handler {
		public final WeakReference<MediaController> owner;

		public MessageHandler(final MediaController controller) {
			owner = new WeakReference<MediaController>(controller);
		}

		@Override
		public void handleMessage(final Message msg) {
			final MediaController theTarget = owner.get();
			if (theTarget == null) {
				return;
			}
			if (theTarget.host == null) {
				return;
			}

			int pos;
			switch (msg.what) {
			case FADE_OUT:
				theTarget.hide();
				break;
			case SHOW_PROGRESS:
				pos = theTarget.updateProgress();
				if (!theTarget.dragging && theTarget.showing && ( (VideoPlayerActivity) theTarget.host).videoView.isPlaying()) {
					final Message msgRepeat = obtainMessage(SHOW_PROGRESS);
					// The delay lands the next update on the next whole second of playback: at
					// 12345 ms it waits 655 ms.
					sendMessageDelayed(msgRepeat, 1000 - (pos % 1000));
				}
				break;	

			}
		}
	}
}
