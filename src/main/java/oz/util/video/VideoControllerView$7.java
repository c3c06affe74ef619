/*
 * Click listener that requests the controller's auto-hide and then toggles full screen, without
 * calling show as the pause handler does.
 */
package oz.util.video;

import android.view.View;

class VideoControllerView$7 implements View.OnClickListener {
	final VideoControllerView videoController;

	VideoControllerView$7(VideoControllerView videoController) {
		this.videoController = videoController;
	}

	@Override
	public void onClick(View v) {
		videoController.requestAutoHide();
		videoController.doToggleFullscreen();
	}
}
