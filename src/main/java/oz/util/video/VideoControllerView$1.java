/*
 * Touch listener that, only in full screen, passes each event to the controller's gesture detector
 * and consumes it. Otherwise it returns false, so the touch goes on to other handlers.
 */
package oz.util.video;

import android.view.MotionEvent;
import android.view.View;

class VideoControllerView$1 implements View.OnTouchListener {
	final VideoControllerView videoController;

	VideoControllerView$1(VideoControllerView videoController) {
		this.videoController = videoController;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (videoController.mMediaPlayerControlListener.isFullScreen()) {
			videoController.mGestureDetector.onTouchEvent(event);
			return true;
		}
		return false;
	}
}
