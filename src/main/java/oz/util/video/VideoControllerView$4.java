/*
 * Seek bar listener that treats progress as thousandths of the media duration and seeks on user
 * drags. While a drag is under way it stops the controller's toggle message and the message 2
 * progress updates, then restores auto-hide and updates when the drag ends.
 */
package oz.util.video;

import android.widget.SeekBar;

class VideoControllerView$4 implements SeekBar.OnSeekBarChangeListener {
	final VideoControllerView videoController;

	VideoControllerView$4(VideoControllerView videoController) {
		this.videoController = videoController;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
		if (videoController.mMediaPlayerControlListener == null)
			return;

		if (!fromuser)
			// We're not interested in programmatically generated changes to
			// the progress bar's position.
			return;

		long duration = videoController.mMediaPlayerControlListener.getDuration();
		// The multiplication is done in long before dividing, so precision is kept. For example,
		// duration 120000 and progress 250 give 30000.
		long newposition = (duration * progress) / 1000L;
		videoController.mMediaPlayerControlListener.seekTo((int) newposition);
		if (videoController.mCurrentTime != null)
			videoController.mCurrentTime.setText(videoController.stringToTime((int) newposition));
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		videoController.stopToggleControllerMsg();
		videoController.show();
		videoController.mIsDragging = true;
		// message 2 updates the progress bar
		videoController.mHandler.removeMessages(2);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		// Ending the drag clears the dragging flag, refreshes the seek progress and the pause/play
		// state, and re-sends message 2 to resume progress updates.
		videoController.requestAutoHide();
		videoController.mIsDragging = false;
		videoController.setSeekProgress(true);
		videoController.togglePausePlay();
		videoController.show();
		videoController.mHandler.sendEmptyMessage(2);
	}
}
