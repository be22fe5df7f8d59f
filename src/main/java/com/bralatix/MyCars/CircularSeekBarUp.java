/*
 * Draws a circular-arc seek bar. It shows a background bitmap and a draggable thumb bitmap that
 * moves on an arc of ±69 degrees around a center below the image, and it maps the thumb's angle to
 * an integer level from 0 to maxValue. A touch inside a ring around the arc places the thumb at
 * the finger's angle, and updateProgress turns that 0–138 degree progress into a level through
 * setPosition. setPosition called from code goes the other way, placing the thumb for a level, and
 * the shared suppressCallback flag keeps the two paths from recomputing each other.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rocomo.R;

public class CircularSeekBarUp extends View
{

	private Context context;
	/**
	 * Degrees from the left end of the arc, 0 to 138; 69 is straight above the center.
	 */
	private int progress = 0;//钮从起点开始转过的角度
	private int buttonSize = 5;//钮的高度
	private int maxValue = 100;//默认最大等级
	private int position = -1;//当前等级，初始值为-1
	private float arcRadius;//钮所在圆弧的半径
	private float innerRadius;//内圆半径，手指落在该内圆内侧（减去误差）时忽略touch事件。
	/**
	 * Pixels added outside the arc and subtracted inside innerRadius when deciding whether a touch
	 * counts.
	 */
	private float touchTolerance = 50.0f;//手指落在圆环的最大范围误差
	private boolean pressed = false;//当前钮是否被手指按下
	private boolean suppressCallback = false;//为true时setPosition不重新计算钮的位置
	private boolean drawButton = true;//是否绘制钮
	private Bitmap buttonBitmap;//钮
	private Bitmap pressedButtonBitmap;//钮按下
	private Bitmap upBitmap;//整个外圆圈界面
	private Bitmap decreaseBitmap;//内圈图片
	private CircularSeekBarUpListener listener = new NoOpUpProgressListener();//监听响应
	
	private int upWidth,upHeight;//外圈界面的宽度和高度
	private float centerX,centerY;//圆的中心；
    private float defaultX,defaultY;//钮的初始位置
    private float thumbX,thumbY;//调整后钮的位置；
    private float drawLeft;//绘制钮时距最左
	private float drawTop;//绘制钮时距最顶部；

	
	public CircularSeekBarUp(Context context)
	{
		super(context);
		new RectF();
		this.context = context;
		init();
	}
	
	public CircularSeekBarUp(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		new RectF();
		this.context = context;
		init();
	}
	
	public CircularSeekBarUp(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		new RectF();
		this.context = context;
		init();
	}
	//初始化图片
	private void init()
	{
		buttonBitmap =  BitmapFactory.decodeResource(context.getResources(),R.drawable.mycar_control_setting_seekbar_btn);
		pressedButtonBitmap =  BitmapFactory.decodeResource(context.getResources(),R.drawable.mycar_control_setting_seekbar_btn);
		upBitmap =  BitmapFactory.decodeResource(context.getResources(),R.drawable.mycar_control_setting_seekbar_up);
		decreaseBitmap =  BitmapFactory.decodeResource(context.getResources(),R.drawable.mycar_control_setting_seekbar_decrease);
		upWidth = upBitmap.getWidth();
		upHeight = upBitmap.getHeight();
		centerX = (float)(upWidth/2.0);
		// The background is drawn at y = button height, so the center lies half the inner image's
		// height below its bottom edge, and the arc reaches the background's top, putting the
		// initial thumb at top center, y = button height.
		centerY = (float)(upHeight+buttonBitmap.getHeight()+decreaseBitmap.getHeight()/2.0);
		buttonSize = buttonBitmap.getHeight();
		arcRadius = (float)(upHeight+decreaseBitmap.getHeight()/2.0);
		// Must follow the buttonSize assignment above; otherwise the ring's inner edge would use
		// the default of 5.
		innerRadius = arcRadius-buttonSize;
		defaultX = centerX;
		defaultY = centerY-arcRadius;
		thumbX = defaultX;
		thumbY = defaultY;
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void onDraw(Canvas canvas)
	{	 
		canvas.drawBitmap(upBitmap,0,buttonBitmap.getHeight(), null);
		 if (drawButton)
	        {
	            int myButtonWidth = buttonBitmap.getWidth();
	            int myPressedButtonWidth = pressedButtonBitmap.getWidth();
	            int myMax = myButtonWidth > myPressedButtonWidth ? myButtonWidth : myPressedButtonWidth;
	            // The thumb is centered on (thumbX, thumbY) by the larger of the two bitmaps'
	            // sizes, so switching images does not shift it.
	            drawLeft = thumbX - (myMax / 2);
	         
	            int myButtonHeight = buttonBitmap.getHeight();
	            int myPressedButtonHeight = pressedButtonBitmap.getHeight();
	            int myMax2 = myButtonHeight > myPressedButtonHeight ? myButtonHeight : myPressedButtonHeight;
	            drawTop = thumbY - (myMax2 / 2);
	            if (pressed)
	            	canvas.drawBitmap(pressedButtonBitmap,drawLeft,drawTop,null);
					
	            else
	            	canvas.drawBitmap(buttonBitmap,drawLeft,drawTop,null);
	        }
		super.onDraw(canvas);
	}
	//计算progress对应的等级；	
	private void updateProgress(int proValue)
	{
		progress = proValue;
		// With maxValue 7, progress 69 gives 50 percent, 3.5, rounded to level 4; progress 138
		// gives level 7.
		float currentPercent = this.progress / 138.0f * 100f;
		
		float value = (currentPercent / 100f) * maxValue;
		Math.round(currentPercent);
		// setPosition then only stores the level and calls the listener, leaving the thumb where
		// the touch put it.
		suppressCallback = true;
		setPosition(Math.round(value));
		suppressCallback = false;
	}
	//设置监听响应
	public final void setListener(CircularSeekBarUpListener seekBarListener)
	{
		listener = seekBarListener;
	}
	//将最大等级设为7
	public final void resetMaxValue()
	{
		// Only the divisor changes; position and thumb stay until the next setPosition or touch.
		maxValue = 7;
	}
	
	public final int getPosition()
	{
		return position;
	}
	//设置等级，并计算相应的钮在圆盘上的位置；
	public final void setPosition(int positionValue)
	{
		// A repeated value is ignored, so the listener fires only on a change.
		if (this.position != positionValue)
		{
			this.position = positionValue;
			if (suppressCallback != true)
			{
				// Level 3 of 7 gives 42 percent and 57 degrees; the nested updateProgress maps 57
				// back to 2.89, rounds to 3, finds no change, and only progress is updated.
				int percent = this.position * 100 / maxValue;	
				int proValue = percent*138/100;
				updateProgress(proValue);	
				// Subtracting 69 gives an angle from vertical: progress 0 is the left end, 138 the
				// right end; y grows downward, hence the minus for thumbY.
				thumbX = (float) (centerX + arcRadius * Math.sin((proValue-69) * Math.PI / 180.0));
				thumbY = (float) (centerY - arcRadius * Math.cos((proValue-69) * Math.PI / 180.0));
				invalidate();	
			}
			listener.onUpProgress(this);
			suppressCallback = false;
		}
	}
	//按下，移动，放开时更新钮；
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				handleTouch(x, y, false);
				break;
			case MotionEvent.ACTION_MOVE:
				handleTouch(x, y, false);
				break;
			case MotionEvent.ACTION_UP:
				handleTouch(x, y, true);
				break;
		}
		// Consuming every event keeps move and up events coming here; other actions such as cancel
		// are ignored.
		return true;
	}
	//根据x,y轴坐标更新钮位置，计算progress之初，进行相关限制；
	private void handleTouch(float x, float y, boolean isUpLift)
	{
		float distance = (float) Math.sqrt(Math.pow(x - centerX,2) + Math.pow(y - centerY,2));
		// A lift, or a touch not strictly between innerRadius − 50 and arcRadius + 50 from the
		// center, only clears the pressed look.
		if (distance < (arcRadius+touchTolerance) && distance > (innerRadius-touchTolerance) &&  isUpLift!= true)
			{
				// Clockwise angle from straight up, in radians.
				double proValue = Math.atan2(x - centerX, centerY - y);
				// The limit is 69 degrees in radians, so touches past either end are dropped with
				// the pressed state unchanged.
				if(proValue>1.2042771838760873||proValue<-1.2042771838760873)
					return;
				pressed = true;
				// cos(a − π/2) is sin a and sin(a − π/2) is −cos a, so the thumb sits on the arc
				// at the finger's angle whatever its distance.
				thumbX = (float) (centerX + arcRadius * Math.cos(Math.atan2(x - centerX, centerY - y) - Math.PI/2));
				thumbY =(float) (centerY + arcRadius * Math.sin(Math.atan2(x - centerX, centerY - y) - Math.PI/2));
				proValue = (float) Math.toDegrees(Math.atan2(x - centerX, centerY - y)) + 69.0f;
				updateProgress(Math.round((float) proValue));	
				invalidate();
	        }
		else	
		{
			pressed = false;
			invalidate();
        }
		
	}
}
