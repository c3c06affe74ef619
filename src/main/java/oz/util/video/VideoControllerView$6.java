/*
 * Click listener for pause and resume: it requests auto-hide, toggles playback through the
 * controller, and then shows the controls again.
 */
package oz.util.video;

import android.view.View;

class VideoControllerView$6 implements View.OnClickListener {
	final VideoControllerView videoController;

	VideoControllerView$6(VideoControllerView videoController) {
		this.videoController = videoController;
	}

	@Override
	public void onClick(View v) {
		videoController.requestAutoHide();
		videoController.doPauseResume();
		videoController.show();
	}
}
