/*
 * Shows the image file named by the IMG_PATH extra, fitted inside a black full-screen frame, and
 * lays a drawing view of the same size on top so finger strokes are painted over the picture. The
 * strokes exist only in the drawing view's path on screen; no code here writes them into the image
 * file or returns a result.
 */
package com.brilalin.bizplay.collabo.imagepicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity

/**
 * Drawing over a picked image (IMG_PATH) with the finger, from the image editor's draw button.
 */
class ImageDrawableActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        // decodeFile gives null when the file can't be decoded, which leaves the ImageView empty
        // while drawing still works.
        image.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("IMG_PATH")))
        root.addView(image, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Added after the image, so it sits above it in the FrameLayout and receives touches
        // first.
        root.addView(DrawingView(this), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        setContentView(root)
    }

    /** The strokes drawn so far. */
    private class DrawingView(context: Context) : android.view.View(context) {
        /**
         * One Path collects every stroke: each ACTION_DOWN starts a new sub-path with moveTo, so
         * earlier strokes stay and are all redrawn on each frame.
         */
        private val path = Path()
        private val paint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 8f
            isAntiAlias = true
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawPath(path, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
                MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            }
            // Redraws on every event, including ones that add no point. Returning true claims the
            // whole gesture, so MOVE events keep arriving after DOWN.
            invalidate()
            return true
        }
    }
}
