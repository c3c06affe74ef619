/*
 * Animates the page view's zoom and scroll from a start state to an end state over 300 ms with
 * linear timing. Each frame computes a zoom and scroll position, rescales the scroll size to
 * match, and pushes all of them into the shared OZPageView. On the final frame, the showing path
 * lays out and shows the picker window and can build a hidden guide overlay. The hiding path ends
 * the zoom and posts a delayed runnable. Frames other than the last are skipped when the animation
 * is not full or the picker is in certain states.
 */
package oz.client.shape.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import oz.main.OZPageView;
import oz.main.OZStorage;

class ICImagePickerWnd$ViewAnimation extends Animation {

	boolean fullAnimation = true;
	boolean showing = false;
	float startZoom, endZoom, lastTime;
	float startScrollX, startScrollY, endScrollX, endScrollY;
	OZPageView pageView;
	final ICImagePickerWnd pickerWnd;

	public ICImagePickerWnd$ViewAnimation(ICImagePickerWnd pickerWnd, OZPageView pageView,
			boolean isFullAnimation, boolean isShowing, float startZoom,
			float endZoom, float startScrollX, float startScrollY,
			float endScrollX, float endScrollY) {
		super();
		this.pickerWnd = pickerWnd;
		this.startZoom = startZoom;
		this.endZoom = endZoom;
		this.startScrollX = startScrollX;
		this.startScrollY = startScrollY;
		this.endScrollX = endScrollX;
		this.endScrollY = endScrollY;
		this.pageView = pageView;
		this.showing = isShowing;
		this.fullAnimation = isFullAnimation;
		// When hiding, the page view's sign pad animation flag is cleared as soon as the animation
		// is built, before any frame runs.
		if (!isShowing)
			pageView.setSignPadAnimation(false);
	}

	@Override
	protected void applyTransformation(float intertime, Transformation t) {
		float time = intertime;
		// With fill-after set, the final time of 1 can be delivered more than once. A second call
		// in a row at 1 is dropped and lastTime is reset, so the end-of-animation work below does
		// not run twice back to back.
		if (lastTime == 1 && lastTime == time) {
			lastTime = 0;
			return;
		} else
			lastTime = time;

		// At time 0 nothing changes, so the page stays in its start state.
		if (time == 0)
			return;

		// A non-full animation applies only the final frame, jumping straight to the end state.
		if (!fullAnimation && time != 1)
			return;

		// intermediate frames are skipped while the picker is in one of these states
		if ((this.pickerWnd.isStatus(new int[] { 2, 8, 4, 16 })
				|| ICImagePickerWnd.isStartGallayForNotClosePopup) && (time != 1)) {
			return;
		}
		float scaleRatio, scrollx, scrolly;
		// With equal zooms, scroll is interpolated in unscaled units and then multiplied by the
		// zoom. For example, start 0, end 100, zoom 2 and time 0.5 give (0 + 50) * 2 = 100.
		if (startZoom == endZoom) {
			scaleRatio = startZoom;
			scrollx = (startScrollX + (endScrollX - startScrollX) * time)
					* scaleRatio;
			scrolly = (startScrollY + (endScrollY - startScrollY) * time)
					* scaleRatio;
		} else {
			// Scroll is interpolated in scaled units, in proportion to how far the zoom has moved.
			// Since the zoom is linear in time, that fraction equals time. For example, zoom 1 to
			// 3, scroll 10 to 20 and time 0.5 give zoom 2 and scrollx = 10 + (60 - 10) * 1 / 2 =
			// 35. The divisor is nonzero because this branch needs different zooms.
			scaleRatio = startZoom + (endZoom - startZoom) * time;
			scrollx = startScrollX * startZoom
					+ (endScrollX * endZoom - startScrollX * startZoom)
					* (scaleRatio - startZoom) / (endZoom - startZoom);
			scrolly = startScrollY * startZoom
					+ (endScrollY * endZoom - startScrollY * startZoom)
					* (scaleRatio - startZoom) / (endZoom - startZoom);
		}
		// The scroll size is scaled by the ratio of the new zoom to the current one. This must run
		// before setZoomScale, because it reads the old zoom.
		pageView.setScrollSize(
				true,
				pageView.getScrollSizeX() * scaleRatio
						/ pageView.getZoomScale(),
				pageView.getScrollSizeY() * scaleRatio
						/ pageView.getZoomScale());
		pageView.setZoomScale(scaleRatio);
		pageView.setScrollPositionX(scrollx);
		pageView.setScrollPositionY(scrolly);
		if (time == 1) {
			if (showing) { // show
				pageView.setAnimation(null);
				pickerWnd.nativeSetComponentBounds();
				pickerWnd.repaint();
				// The window size comes from the popup bounds, right minus left and bottom minus
				// top.
				pickerWnd.showWindow(
						(int) (pickerWnd.popupRight - pickerWnd.popupLeft),
						(int) (pickerWnd.popupBottom - pickerWnd.popupTop));
				pageView.invalidate();
				pickerWnd.postDelayed(new ICImagePickerWnd$ViewAnimation$1(this), 300);
				// The guide overlay is added hidden, padded to the m_left, m_top, m_right and
				// m_bottom area. It holds a centred column with a white 20 sp label, a frame with
				// four white border strips, and a blank spacer line.
				if (pickerWnd.showGuide) {
					pickerWnd.guideLayout = new FrameLayout(
							pickerWnd.getContext());
					pickerWnd.guideLayout.setVisibility(View.GONE);
					pickerWnd.guideLayout.setPadding((int) pickerWnd.m_left,
							(int) pickerWnd.m_top,
							(int) (pickerWnd.getRight() - pickerWnd.m_right),
							(int) (pickerWnd.getBottom() - pickerWnd.m_bottom));
					pickerWnd.guideLayout.setLayoutParams(new FrameLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT));
					pickerWnd.addView(pickerWnd.guideLayout);
					LinearLayout label = new LinearLayout(
							pickerWnd.getContext());
					label.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT));
					label.setGravity(Gravity.CENTER);
					pickerWnd.guideLayout.addView(label);
					LinearLayout labelText = new LinearLayout(
							pickerWnd.getContext());
					labelText.setOrientation(LinearLayout.VERTICAL);
					labelText.setGravity(Gravity.CENTER);
					labelText.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					label.addView(labelText);
					LinearLayout textFrame = new LinearLayout(
							pickerWnd.getContext());
					textFrame.setGravity(Gravity.CENTER_HORIZONTAL);
					textFrame.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					pickerWnd.guideLabel = new TextView(pickerWnd.getContext());
					pickerWnd.guideLabel.setTextSize(20);
					pickerWnd.guideLabel.setTextColor(0xffffffff);
					textFrame.addView(pickerWnd.guideLabel);
					labelText.addView(textFrame);
					pickerWnd.guideFrame = new FrameLayout(pickerWnd.getContext());
					pickerWnd.guideFrame
							.setLayoutParams(new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT));
					TextView subView = new TextView(pickerWnd.getContext());
					// Border strip thickness is three times the storage's density value.
					int frameWidth = (int) (OZStorage.getDensityDPI() * 3);
					pickerWnd.guideFrame
							.addView(subView, new FrameLayout.LayoutParams(
									frameWidth, LayoutParams.MATCH_PARENT,
									Gravity.LEFT));
					subView.setBackgroundColor(0xffffffff);

					subView = new TextView(pickerWnd.getContext());
					pickerWnd.guideFrame.addView(subView,
							new FrameLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, frameWidth,
									Gravity.TOP));
					subView.setBackgroundColor(0xffffffff);

					subView = new TextView(pickerWnd.getContext());
					pickerWnd.guideFrame
							.addView(subView, new FrameLayout.LayoutParams(
									frameWidth, LayoutParams.MATCH_PARENT,
									Gravity.RIGHT));
					subView.setBackgroundColor(0xffffffff);

					subView = new TextView(pickerWnd.getContext());
					pickerWnd.guideFrame.addView(subView,
							new FrameLayout.LayoutParams(
									LayoutParams.MATCH_PARENT, frameWidth,
									Gravity.BOTTOM));
					subView.setBackgroundColor(0xffffffff);
					labelText.addView(pickerWnd.guideFrame);
					// This blank 20 sp text adds a spacer below the bordered frame.
					subView = new TextView(pickerWnd.getContext());
					subView.setText(" ");
					subView.setTextSize(20);
					labelText.addView(subView);
				}
			} else
			{ 
				// On hide, the zoom is ended and the view redrawn before the animation is
				// detached, and follow-up work is posted 200 ms later.
				pageView.onEndZoom(true);
				pageView.invalidate();
				pageView.setAnimation(null);
				pageView.postDelayed(new ICImagePickerWnd$ViewAnimation$2(this), 200);
			}
		}
	}
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The timing is fixed here whatever the caller set: 300 ms with no offset and a linear
		// interpolator.
		setDuration(300);
		setStartOffset(0);
		// Fill-after keeps the end transformation applied after the animation finishes.
		setFillAfter(true);
		setInterpolator(new LinearInterpolator());
	}
}
