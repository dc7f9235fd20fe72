/*
 * Draws a bitmap toggle switch on top of CheckBox, keeping its own checked flag and thumb offset
 * instead of the CheckBox state. A touch either drags the thumb or, when short and still, counts
 * as a tap, and both end in animateTo, which moves the thumb frame by frame through a Handler
 * until it reaches an end. Only then is setChecked called, 10 ms later, which snaps the thumb and
 * background and notifies both listeners. Drawing and measuring use the scaled bitmaps' fixed
 * size.
 */
package com.torrofen.loadatalayout.setting.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torrofen.loadatalayout.R;

@SuppressLint("HandlerLeak")
public class SwitchButton extends CheckBox  {
    //region Member Variable
    private Paint paint;
    private RectF bounds;//用于按钮的绘制
    private float downX, downY;

    private int clickTimeout;
    private int touchSlop;
    private Bitmap checkedBackground;
    private Bitmap uncheckedBackground;
    private Bitmap thumbNormal;
    private Bitmap thumbPressed;
    private Bitmap thumbBitmap;
    private Bitmap backgroundBitmap;

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private CompoundButton.OnCheckedChangeListener widgetCheckedChangeListener;
    /**
     * Full opacity. setEnabled draws a disabled switch at a third of this, 255 / 3 = 85.
     */
    private final int enabledAlpha;
    private int alpha;
    /**
     * Starts true, so a new switch shows as checked until setChecked(false) is called.
     */
    private boolean checked;
    /**
     * Set while the listeners run, so a setChecked call made from inside a listener changes the
     * state without notifying again.
     */
    private boolean notifying;

    private float switchWidth, switchHeight, thumbWidth;
    /**
     * Thumb x offsets: offPosition is 0 and onPosition is switch width minus thumb width, so a
     * width of 100 with a 40 thumb gives 60.
     */
    private float onPosition;
    private float offPosition;
    private float thumbPosition;
    private float dragStartPosition;
    /**
     * The end a drag should settle on. It is set from the state on down and from the thumb's place
     * on each move.
     */
    private boolean thumbOnRight;
    private ClickRunnable pendingClick;
    private boolean animating;
    /**
     * Signed speed in px per second; each 16 ms frame moves the thumb by animationStep * 16 /
     * 1000.
     */
    private float animationStep;
    private float animationPosition;
    private final float baseDistance = 350;
    /**
     * 350 scaled by display density and rounded, so density 2 gives 700.
     */
    private float animationDistance;
    //endregion

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs the Runnable carried by a message with what 1000. postFrame is the only sender,
        // since the handler is private.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    if (msg.obj != null) {
                        Runnable runnable = (Runnable) msg.obj;
                        runnable.run();
                    }
                    break;
            }
        }
    };

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enabledAlpha = 255;
        alpha = enabledAlpha;
        checked = true;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.paint = new Paint();
        this.paint.setColor(0xFFFFFFFF);
        Resources resources = context.getResources();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.switch_button_width), getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.switch_button_height), getResources().getDisplayMetrics());

        // The longest touch still counted as a tap, in ms.
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        checkedBackground = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_green);
        uncheckedBackground = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_white);
        thumbNormal = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_normal);
        thumbPressed = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_pressed);

        checkedBackground = Bitmap.createScaledBitmap(checkedBackground, width, height, true);
        uncheckedBackground = Bitmap.createScaledBitmap(uncheckedBackground, width, height, true);
        // Thumbs are scaled to a square the height of the switch, so thumbWidth equals the switch
        // height.
        thumbNormal = Bitmap.createScaledBitmap(thumbNormal, height, height, true);
        thumbPressed = Bitmap.createScaledBitmap(thumbPressed, height, height, true);

        thumbBitmap = thumbNormal;
        backgroundBitmap = checked ? checkedBackground : uncheckedBackground;
        switchWidth = checkedBackground.getWidth();
        switchHeight = checkedBackground.getHeight();
        thumbWidth = thumbNormal.getWidth();

        offPosition = 0f;
        onPosition = switchWidth - thumbWidth;
        thumbPosition = checked ? onPosition : offPosition;
        animationDistance = (int) (baseDistance * resources.getDisplayMetrics().density + 0.5f);
        bounds = new RectF(0, 0, switchWidth, switchHeight);
    }

    @Override
    public void setEnabled(boolean enabled) {
        alpha = enabled ? enabledAlpha : enabledAlpha / 3;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(checked ? false : true);
    }

    private void setCheckedDelayed(final boolean checked) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                SwitchButton.this.setChecked(checked);
            }
        }, 10);
    }

    @Override
    public void setChecked(boolean checked) {
        // A call with the current value does nothing, so no listener fires and the thumb is not
        // moved.
        if (this.checked != checked) {
            this.checked = checked;
            thumbPosition = checked ? onPosition : offPosition;
            backgroundBitmap = checked ? checkedBackground : uncheckedBackground;
            invalidate();

            if (!notifying) {
                notifying = true;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(this, this.checked);
                }
                if (widgetCheckedChangeListener != null) {
                    widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Package-private second listener, called after the public one on each change.
     */
    void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        widgetCheckedChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();
        // On ACTION_DOWN these use the previous gesture's down point, and that case does not read
        // them.
        float dx = Math.abs(eventX - downX);
        float dy = Math.abs(eventY - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                downX = eventX;
                downY = eventY;
                // A disabled switch takes no more of the gesture, so it keeps the normal thumb.
                thumbBitmap = isEnabled() ? thumbPressed : thumbNormal;
                dragStartPosition = checked ? onPosition : offPosition;
                thumbOnRight = checked;
                break;
            case MotionEvent.ACTION_MOVE:
                float eventTime = event.getEventTime() - event.getDownTime();
                // The thumb follows the finger from where it was on down, clamped to
                // offPosition..onPosition.
                thumbPosition = dragStartPosition + event.getX() - downX;
                if (thumbPosition >= onPosition) {
                    thumbPosition = onPosition;
                }
                if (thumbPosition <= offPosition) {
                    thumbPosition = offPosition;
                }
                // The thumb counts as on the right once its centre passes the switch centre: a
                // width of 100 with a 40 thumb gives a threshold of 30.
                thumbOnRight = thumbPosition > ((switchWidth/2) - (thumbWidth/2));
                break;
            case MotionEvent.ACTION_UP:
                thumbBitmap = thumbNormal;
                float timeDiff = event.getEventTime() - event.getDownTime();
                // A tap stays within touchSlop on both axes and ends before clickTimeout. It
                // toggles through performClick, which is called directly if post fails. Any other
                // release settles on the side the drag reached.
                if (dy < touchSlop && dx < touchSlop && timeDiff < clickTimeout) {
                    if (pendingClick == null) {
                        pendingClick = new ClickRunnable();
                    }
                    if (!post(pendingClick)) {
                        performClick();
                    }
                } else {
                    animateTo(thumbOnRight);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away mid-drag puts the thumb back where the state says.
                thumbBitmap = thumbNormal;
                thumbPosition = checked ? onPosition : offPosition;
                break;
        }
        invalidate();
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // Animates from the current thumb place toward the opposite end. The checked state changes
        // only when the animation lands.
        animateTo(!checked);
        return true;
    }

    //region Private Methods
    private final class RedrawRunnable implements Runnable {
        @Override
        public void run() {
            // Each frame reposts this runnable through postFrame until stepAnimation clears
            // animating.
            if (animating) {
                stepAnimation();
                postFrame(this);
            }
        }
    }

    public void postFrame(Runnable runnable) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = runnable;
        // A 16 ms delay matches the frame time that stepAnimation assumes.
        handler.sendMessageDelayed(msg, 16);
    }

    private class ClickRunnable implements Runnable {

        @Override
        public void run() {
            performClick();
        }
    }

    private void animateTo(boolean checked) {
        animating = true;
        // The first frame runs at once on the caller's thread.
        animationStep = checked ? animationDistance : -animationDistance;
        animationPosition = thumbPosition;

        new RedrawRunnable().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        // At density 2 the step is 700, so each frame moves 11.2 px. Reaching or passing an end
        // clamps the thumb there and stops the animation.
        animationPosition += animationStep * 16 / 1000;
        if (animationPosition <= offPosition) {
            stopAnimation();
            animationPosition = offPosition;
            // The state is set 10 ms later through setCheckedDelayed, which also fires the
            // listeners.
            setCheckedDelayed(false);
        } else if (animationPosition >= onPosition) {
            stopAnimation();
            animationPosition = onPosition;
            setCheckedDelayed(true);
        }
        thumbPosition = animationPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing both bitmaps in one layer at alpha 85 fades the whole switch evenly when it is
        // disabled.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(thumbBitmap, thumbPosition,0, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view is always the size of the scaled background,
        // with no padding.
        setMeasuredDimension((int) switchWidth, (int) switchHeight);
    }
    //endregion
}
