/*
 * Tracks whether the soft keyboard is on screen by watching where the root view's bottom edge sits
 * on the screen. The constructor makes the root focusable, hooks every nested EditText's focus
 * changes to this object and starts a background thread. Gaining focus or calling showKeyboard
 * records the current bottom as the baseline and wakes the thread. The thread reports shown and
 * hidden to the listener as the bottom moves away and returns, then posts a message so focus is
 * cleared through the handler. A listener must be set before the first wake-up, since the thread
 * calls it without a null check.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatSoftKeyboard implements View.OnFocusChangeListener {

	private static final int MSG_CLEAR_FOCUS = 0;

	private List<EditText> editTexts;
	private View focusedView;
	private boolean keyboardShown;
	/**
	 * Baseline bottom edge, in screen pixels, recorded just before the keyboard is expected to
	 * appear.
	 */
	private int screenBottom;
	private int[] location;
	private ViewGroup rootView;
	private SoftKeyboardChangesThread changesThread;
	private InputMethodManager inputMethodManager;

	public interface SoftKeyboardChanged{
		void onKeyboardHidden();
		void onKeyboardShown();
	}

	public ChatSoftKeyboard(ViewGroup activityRootView, InputMethodManager inputMethodManager){

		rootView = activityRootView;
		makeRootFocusable();

		setupEditTexts(rootView);
		this.inputMethodManager = inputMethodManager;

		location = new int[2];
		keyboardShown = false;

		changesThread = new SoftKeyboardChangesThread();
		changesThread.start();
	}

	/**
	 * Adds the root's on-screen top to its height; for example, a top of 0 and a height of 1800
	 * gives 1800, and this value falls when the root shrinks.
	 */
	private int getRootBottomOnScreen(){
		rootView.getLocationOnScreen(location);
		return location[1] + rootView.getHeight();
	}

	/**
	 * Walks the view tree depth first, so EditTexts nested at any depth are registered too.
	 */
	private void setupEditTexts(ViewGroup layout){

		if(editTexts == null)
			editTexts = new ArrayList<EditText>();

		final int childCount = layout.getChildCount();
		for(int i = 0; i <= childCount -1; ++i){
			final View child = layout.getChildAt(i);
			if(child instanceof ViewGroup)
				setupEditTexts((ViewGroup)child);
			if(child instanceof EditText){
				final EditText editText = (EditText)child;
				editText.setOnFocusChangeListener(this);
				editText.setCursorVisible(true);
				editTexts.add(editText);
			}
		}
	}

	private void makeRootFocusable(){
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
	}

	public void hideKeyboard(){
		// The keyboardShown guard keeps toggleSoftInput, which flips visibility, from being called
		// when the keyboard is already recorded as hidden.
		if(keyboardShown) {
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			keyboardShown = false;
		}
	}

	public void showKeyboard(){
		if(!keyboardShown){
			// The baseline is taken before the keyboard is toggled, so the thread can see the
			// bottom move away from it.
			screenBottom = getRootBottomOnScreen();
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
			changesThread.wakeUp();
			keyboardShown = true;
		}
	}

	public void setKeyboardChangedListener(SoftKeyboardChanged softKeyboardChangedListener){
		changesThread.setListener(softKeyboardChangedListener);
	}

	public void stopChangesThread(){
		changesThread.stopThread();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {

		// Only a gain of focus counts; losing focus does nothing, and hiding is detected by the
		// thread instead.
		if(hasFocus) {
			focusedView = view;
			if(!keyboardShown){
				screenBottom = getRootBottomOnScreen();
				changesThread.wakeUp();
				keyboardShown = true;
			}
		}
	}

	/**
	 * Created with no looper argument, so it runs on the thread that built this object, where
	 * focus can be cleared.
	 */
	private final Handler focusHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == MSG_CLEAR_FOCUS && focusedView != null) {
				focusedView.clearFocus();
				focusedView = null;
			}
		}
	};

	private class SoftKeyboardChangesThread extends Thread{

		private AtomicBoolean running = new AtomicBoolean(true);
		private SoftKeyboardChanged softKeyboardChangedListener;

		/**
		 * Wakes the thread only while it is blocked in wait().
		 */
		public void wakeUp(){
			synchronized (this) {
				this.notify();
			}
		}

		public void setListener(SoftKeyboardChanged softKeyboardChangedListener){
			this.softKeyboardChangedListener = softKeyboardChangedListener;
		}

		/**
		 * The flag is set inside the lock before notify, so a waiting thread wakes and every loop
		 * sees running as false.
		 */
		public void stopThread(){
			synchronized (this) {
				running.set(false);
				this.notify();
			}
		}

		@Override
		public void run() {

			// Each cycle waits for wakeUp and spins until the bottom moves, then calls
			// onKeyboardShown. It spins until the bottom drops below the saved value, then polls
			// every 500 ms until it returns. Finally it calls onKeyboardHidden and clears focus.
			while(running.get()){
				synchronized (this){
					try {
						this.wait();
					} catch (InterruptedException e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
				int currentBottomLocation = getRootBottomOnScreen();

				while(currentBottomLocation == screenBottom && running.get()) {
					currentBottomLocation = getRootBottomOnScreen();
				}
				if(running.get())
					softKeyboardChangedListener.onKeyboardShown();
				while(currentBottomLocation >= screenBottom && running.get()){
					currentBottomLocation = getRootBottomOnScreen();
				}

				while(currentBottomLocation != screenBottom && running.get()){

					synchronized (this){
						try {
							this.wait(500);
						} catch (InterruptedException e) {
							PrintLog.printException(getClass().getCanonicalName(), e);
						}
					}
					currentBottomLocation = getRootBottomOnScreen();
				}

				if(running.get())
					softKeyboardChangedListener.onKeyboardHidden();

				// Resets the flag so the next focus gain or showKeyboard call starts a new cycle.
				if(keyboardShown && running.get()){
					keyboardShown = false;
				}

				// The focus is cleared through the handler rather than on this background thread.
				if(running.get()) focusHandler.obtainMessage(MSG_CLEAR_FOCUS).sendToTarget();
			}
		}
	}
}
