/*
 * Click listener that forwards the click to the media player control listener's exit call and
 * changes no other state.
 */
package oz.util.video;

import android.view.View;

class VideoControllerView$5 implements View.OnClickListener {
	final VideoControllerView videoController;

	VideoControllerView$5(VideoControllerView videoController) {
		this.videoController = videoController;
	}

	@Override
	public void onClick(View v) {
		videoController.mMediaPlayerControlListener.exit();
	}
}
