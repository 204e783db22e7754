/*
 * Draws a colour-wheel bitmap, a drag handle that moves along a circular orbit inside it, and a
 * central disc filled with the selected colour. A touch is turned into an angle.
 * updateSelectedColor then places the handle on the orbit at that angle and samples the wheel
 * pixel there as the colour. onMeasure must run before any touch or draw, because it sets the
 * center and the orbit radius.
 */
package com.nordalia.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.nordalia.app.R;

public class ColorCircleView extends View {


	private Bitmap colorCircleBitmap;
	private Bitmap dragBitmap;
	
	private Paint selectedColorPaint;
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private int dragX, dragY;
	private int dragIconSize = SizeUtils.dp2px(20);
	private int selectedColorRadius = SizeUtils.dp2px(33);
	
	private int selectedColor;
	
	private int centerX, centerY;
	
	private double orbitRadius;	
	private int bitmapLeft,bitmapTop;
	
	/**
	 * Degrees, measured clockwise from the positive x axis because screen y grows downward; -45
	 * starts the handle up and to the right.
	 */
	private double angle = -45;
	
	/**
	 * Set by setColor. It stops handle recomputation until the next touch.
	 */
	private boolean colorSetExternally;
	
	public ColorCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps();
	}
	
	private void initBitmaps(){
		colorCircleBitmap = ((BitmapDrawable)getResources().getDrawable(R.mipmap.icon_color_circle)).getBitmap();
		dragBitmap =((BitmapDrawable)getResources().getDrawable(R.mipmap.icon_drag)).getBitmap();
		selectedColorPaint = new Paint();
		selectedColorPaint.setStyle(Paint.Style.FILL);
	}

	public ColorCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBitmaps();
	}

	public ColorCircleView(Context context) {
		super(context);
		initBitmaps();
	}
	
	// Angle in degrees (-90..90) of the point relative to the center, from its vertical offset
	private double computeAngle(double x, double y){
		x = x - centerX;
		y = y - centerY;
		double distance = Math.hypot(x, y);		
		return Math.asin(y/distance) * 180 / Math.PI;
		
	}
	
	private void updateSelectedColor(){
				
		// Example: center (220, 220), orbit 180 and angle -45 give (347, 92) after truncation, and
		// subtracting half a 40px handle gives the top-left point (327, 72).
		dragX = (int) (centerX + orbitRadius * Math.cos(angle * Math.PI / 180));
		dragY = (int) (centerY + orbitRadius * Math.sin(angle * Math.PI / 180));

		dragX = dragX - dragBitmap.getWidth() / 2;
		dragY = dragY - dragBitmap.getWidth() / 2;
		
		// If the sample point falls outside the wheel bitmap, selectedColor keeps its previous
		// value.
		if (dragX > 0 && dragX < colorCircleBitmap.getWidth() && dragY > 0 && dragY < colorCircleBitmap.getHeight()) {
			selectedColor = colorCircleBitmap.getPixel(dragX, dragY);
		}		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!colorSetExternally)
		updateSelectedColor();
		canvas.drawBitmap(colorCircleBitmap, bitmapLeft, bitmapTop, bitmapPaint);
		canvas.drawBitmap(dragBitmap, dragX, dragY, bitmapPaint);
		selectedColorPaint.setColor(selectedColor);
		canvas.drawCircle(centerX, centerY, selectedColorRadius, selectedColorPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// The measure specs are ignored. The view is always the wheel plus one handle size, so
		// with a 400px wheel and a 40px handle it is 440 square, the center is 220 and the wheel
		// is drawn at (20, 20).
		int width = colorCircleBitmap.getWidth() + dragBitmap.getWidth();
		int height = colorCircleBitmap.getHeight() + dragBitmap.getHeight();
		
		bitmapLeft = bitmapTop = dragBitmap.getWidth() / 2;
		
		centerX = width / 2;
		centerY = height / 2;	
		
		// Insets the orbit by half the handle icon size, so a 400px wheel with a 40px icon gives a
		// radius of 180.
		orbitRadius = colorCircleBitmap.getWidth() / 2.0 - dragIconSize / 2.0;
		
		setMeasuredDimension(width, height);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		colorSetExternally  = false;
		double touchAngle = computeAngle(event.getX(), event.getY()); 
		// Map the asin result to the full circle depending on the touch quadrant
		if (event.getX() > centerX && event.getY() > centerY) {
			angle = touchAngle;
		} else if (event.getX() < centerX && event.getY() >= centerY) {
			angle = 180 - touchAngle;
		} else if (event.getX() < centerX && event.getY() < centerY) {
			angle = -touchAngle - 180;
		} else {
			angle = touchAngle;
		}
		// Only a touch reports a colour: redraws and colours given through setColor send nothing.
		updateSelectedColor();
		if(colorSelectedListener != null)
			colorSelectedListener.onColorSelected(selectedColor);
		invalidate();
		// Returning true claims the whole gesture, so every move event also repositions the handle
		// and reports a colour.
		return true;
	}
	
	public void setColor(int color){
		selectedColor = color;
		colorSetExternally = true;

		invalidate();
	}
	
	public void setOnColorSelectedListener(ColorSelectedListener listener){
		colorSelectedListener = listener;
	}
	
	private ColorSelectedListener colorSelectedListener;
	
	public static interface ColorSelectedListener{
		public void onColorSelected(int color);
	}
	
}
