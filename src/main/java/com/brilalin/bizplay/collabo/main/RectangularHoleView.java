/*
 * Lays out children like a LinearLayout, then covers them with a dark semi-transparent layer that
 * has clear rectangular openings. Callers register openings with addHole in the view's own pixel
 * coordinates. The layer is drawn into a bitmap lazily on the first draw after each layout and
 * reused until the next layout discards it.
 */
package com.brilalin.bizplay.collabo.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

/**
 * 설명 : 항목 예외 처리 배경
 */
public class RectangularHoleView extends LinearLayout {
	private ArrayList< Rect > holes;
	private Bitmap maskBitmap;
	@Override
	public boolean isInEditMode() {
		return true;
	}
	public RectangularHoleView( Context context) {
		super( context );
	}
	public RectangularHoleView( Context context, AttributeSet attrs) {
		super( context, attrs);
	}
	public RectangularHoleView( Context context, AttributeSet attrs, int defStyleAttr) {
		super( context, attrs, defStyleAttr);
	}
	@TargetApi(21)
	public RectangularHoleView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super( context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * The list is created on first use; a hole added after the mask already exists shows only once
	 * the next layout clears the bitmap.
	 */
	public  void addHole( Rect hole){
		if( holes == null) holes = new ArrayList< Rect >();
		holes.add( hole);
	}

	protected void buildMask(){
		PrintLog.printDebug( "sds", "createWindowFrame getWidth() >> " + getWidth());
		PrintLog.printDebug( "sds", "createWindowFrame etHeight() >> " + getHeight());
		// Sized to the current view; createBitmap throws if width or height is zero, so this
		// relies on drawing after layout has given the view a size.
		maskBitmap = Bitmap.createBitmap(
				getWidth(), getHeight(),
				Bitmap.Config.ARGB_4444
		);
		Canvas maskCanvas = new Canvas( maskBitmap );
		RectF mask = new RectF( 0f, 0, getWidth(), getHeight());
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG);
		paint.setColor( Color.BLACK);
		paint.setAlpha( 200);
		maskCanvas.drawRect( mask, paint);
		paint.setColor( Color.TRANSPARENT);
		// With SRC_OUT a transparent source produces zero alpha wherever it draws, so each hole
		// rectangle is cut out of the dark fill instead of painted over it.
		paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_OUT));
		if( holes != null){
			for( int index = 0; index < holes.size(); index ++){
				Rect rect = holes.get( index);
				maskCanvas.drawRect( rect, paint);
			}
		}
	}

	@Override
	protected void dispatchDraw( Canvas canvas) {
		super.dispatchDraw( canvas);
		if( maskBitmap == null){
			buildMask();
		}

		// 구멍이 뚫린 반투명 마스크를 자식 뷰 위에 덮어 그림
		canvas.drawBitmap( maskBitmap, 0, 0, null);
	}

	@Override
	protected void onLayout( boolean changed, int l, int t, int r, int b) {
		super.onLayout( changed, l, t, r, b);
		// Dropping the bitmap makes dispatchDraw rebuild it at the new size on the next draw.
		maskBitmap = null;
	}

}
