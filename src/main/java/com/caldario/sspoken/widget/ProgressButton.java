/*
 * Draws an audio button that follows an AudioPlayer: the play image while idle, the stop image
 * with a clockwise progress arc while playing, and a spinning loading image while buffering.
 * startPlaying sets the flags and starts one refresh chain in updateState, which reads the player,
 * stores playStatus and the angles, posts a ProgressButtonRefresher with a delay and asks for a
 * redraw. onDraw paints only from those fields. Clearing started, as stopPlaying does, makes the
 * next updateState end the chain.
 */
package com.caldario.sspoken.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.caldario.libs.download.Logger;
import com.caldario.sspoken.StyleableIds;
import com.caldario.sspoken.DrawableIds;
import com.caldario.sspoken.playback.AudioPlayer;

/**
 * 按钮带一个进度，可根据进度实时更新状态。
 * 未开始、正在播放、播放暂停三种状态。在播放状态时，会以一个圆弧的形式动态更新进度。
 */
public class ProgressButton extends Button implements View.OnClickListener {

	/**
	 * Must be set through setPlayer before startPlaying; while it is null, updateState ends the
	 * chain at once.
	 */
	private AudioPlayer player;

	/**
	 * Bound to the Looper of the thread that builds the button; it delays each refresh and the
	 * click update.
	 */
	private Handler handler = new Handler();
	private Paint paint;
	private boolean started;
    private boolean playing;
    private boolean paused;
	private int progressColor;
	private float strokeWidth;
	private Drawable playDrawable;
	private Drawable stopDrawable;
	private Drawable loadingDrawable;
	/**
	 * 0 idle, 1 playing (arc shown), 2 buffering (spinner shown); written by updateState and read
	 * by onDraw.
	 */
	private int playStatus;
	private boolean ready;
	private OnClickListener userClickListener;
	/**
	 * Arc length in degrees: the playback position's share of the duration, scaled to 360.
	 */
	private float sweepAngle;
	private RectF arcRect;
	private float rotateAngle;
	private Rect bufferingRect;
	/**
	 * True while a refresh chain runs, so startPlaying does not start a second one; clicks only
	 * change state while it is true.
	 */
	private boolean loopRunning;
	/**
	 * Set once both sides are non-zero; until then updateState skips its redraw request.
	 */
	private boolean hasSize;

	public ProgressButton(Context context) {
		super(context);
		// This constructor reads no attributes, so progressColor and strokeWidth stay 0 when init
		// builds the paint.
		init();
	}

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.progress_button);
		// Read before init, so init loads default drawables only for those the XML left out.
		applyAttributes(typedArray);
		init();
	}

	public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.progress_button);
		applyAttributes(typedArray);
		init();
	}

	private void applyAttributes(TypedArray typedArray) {
		// Attribute indexes 0 to 4 follow StyleableIds.progress_button. The defaults are the color
		// rgb(152,212,119) and a 3 dp stroke.
		progressColor = typedArray.getColor(StyleableIds.progress_button_progress_color, Color.rgb(152, 212, 119));
		strokeWidth = typedArray.getDimension(StyleableIds.progress_button_stroke, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));

		loadingDrawable = typedArray.getDrawable(StyleableIds.progress_button_buffering_image);
		playDrawable = typedArray.getDrawable(StyleableIds.progress_button_sound_play);
		stopDrawable = typedArray.getDrawable(StyleableIds.progress_button_sound_stop);
		typedArray.recycle();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Stroke style makes drawArc draw an open ring strokeWidth wide rather than a filled
		// shape.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(progressColor);
		paint.setStrokeWidth(strokeWidth);
		if (loadingDrawable == null) {
			loadingDrawable = getContext().getResources().getDrawable(DrawableIds.libs_loading);
		}
		if (this.playDrawable == null) {
			playDrawable = getContext().getResources().getDrawable(DrawableIds.sound_play_selector);
		}
		if (stopDrawable == null) {
			stopDrawable = getContext().getResources().getDrawable(DrawableIds.sound_stop_selector);
		}
		// Starts in the idle look; ready becomes true here, before any playback.
		setBackgroundDrawable(playDrawable);
		ready = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero width or height does not count as a size.
		if(w!=0 && h!=0){
			hasSize = true;
		}
	}

	private void applyStopBackground() {
		// onDraw calls this on every frame, so the background is only replaced when it is not
		// already stopDrawable.
		if (getBackground() != stopDrawable) {
			setBackgroundDrawable(stopDrawable);
		}
	}

	final void updateState() {
		Logger.debug("debug","playStatus:"+playStatus+"    isStart:"+started+"    isPuase:"+paused);
		// Ends the chain when there is no player, playback is not started, or it is paused;
		// loopRunning goes false so the next startPlaying starts a fresh chain.
		if (player == null || !started || paused) {
			if(player!=null && player.isPlaying()) started = false;
			loopRunning = false;
			Logger.info("debug","mPlayer:"+player+"    isStart:"+started+"     isPuase:"+paused);
			invalidate();
			return;
		}
		if (player.isPlaying()) {
			playStatus = 1;
			long duration = player.getDuration();
			// Example: position 15000 and duration 60000 give 0.25 * 360 = 90 degrees of arc.
			sweepAngle = (float) player.getCurrentPosition() / (float) duration * 360.0F;
		} else if (player.isBuffering()) {
			playStatus = 2;
			// 缓冲时旋转加载图标
			rotateAngle = rotateAngle + 20;
			// In steps of 20 the angle goes 340, then 360, and the next step would be 380, so it
			// becomes 0.
			if (rotateAngle > 360) {
				rotateAngle = 0;
			}
		} else {
			playStatus = 0;
		}
		// Buffering refreshes after 80 ms and playing after 200 ms. Status 0 means the player
		// neither plays nor buffers, so the button goes idle; stopPlaying calls updateState again,
		// which then returns through the first branch because started is false.
		if (playStatus != 0) {
			handler.postDelayed(new ProgressButtonRefresher(this), playStatus == 2 ? 80 : 200);
		} else {
			stopPlaying();
		}
		if(hasSize){
			postInvalidate();
		}
	}

	public boolean isReady() {
		return ready;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The button registers itself as the real listener and keeps the caller's listener to run
		// after its own handling, so its onClick logic is only wired once this method has been
		// called, even with null.
		super.setOnClickListener(this);
		this.userClickListener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Half the stroke plus 2 px keeps the ring inside the view; a 6 px stroke gives padding 5.
		int padding = (int) (strokeWidth / 2 + 2);
		if (started && ready) {
			if (playStatus == 1) {
				applyStopBackground();
				// Both rectangles are built on the first frame and kept, so later size changes do
				// not move the arc or the spinner.
				if (this.arcRect == null) {
					arcRect = new RectF(padding, padding, width - padding, height - padding);
				}
				// Starts at 0 degrees, the right-hand side, and sweeps clockwise by sweepAngle.
				canvas.drawArc(arcRect, 0, sweepAngle, false, paint);
			} else if (playStatus == 2) {
				applyStopBackground();
				if (bufferingRect == null) {
					bufferingRect = new Rect();
					bufferingRect = new Rect(0, 0, width, height);
					Logger.info("debug","bufferingRect:"+bufferingRect+"    exactCenterX:"+bufferingRect.exactCenterX()+"      exactCenterY:"+bufferingRect.exactCenterY());
					loadingDrawable.setBounds(bufferingRect);
				}
				// save and restore keep the rotation from applying to anything drawn later on this
				// canvas.
				canvas.save();
				canvas.rotate(rotateAngle, bufferingRect.exactCenterX(), bufferingRect.exactCenterY());
				loadingDrawable.draw(canvas);
				canvas.restore();
			}
		}
	}

	public void startPlaying() {
		paused = false;
		ready = true;
		started = true;
		setBackgroundDrawable(stopDrawable);
		// If the chain already runs, only the flags and the background change.
		if(!loopRunning){
			Logger.info("debug","start isPlaying:"+playing);
			loopRunning = true;
			updateState();
		}
	}

	public void stopPlaying() {
		paused = false;
		// Clearing started makes the updateState below take its first branch and end the chain.
		started = false;
		playing = true;
		setBackgroundDrawable(playDrawable);
		updateState();
	}

	public void setPlayer(AudioPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if (v == this) {
			// Clicks only change state while the chain runs; the caller's listener is called in
			// every case.
			if(loopRunning){
				Logger.debug("debug", "isPlaying:"+playing);
				// If playing is true, the arc resets, the stop image shows and a
				// ProgressButtonUpdater is posted after 100 ms. If it is false, the button goes
				// idle through stopPlaying.
				if (playing) {
					playing = false;
					started = true;
					paused = false;
					setBackgroundDrawable(stopDrawable);
					sweepAngle = 0.0F;
					handler.postDelayed(new ProgressButtonUpdater(this), 100);
				} else {
					playing = true;
					stopPlaying();
				}
			}
			if (userClickListener != null) {
				userClickListener.onClick(v);
			}
		}
	}

}
