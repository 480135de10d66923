/*
 * Runs a 60-second resend countdown on one TextView through a shared singleton. setViewToVcode
 * binds the view and starts a Timer; every second the timer thread decrements timeCount and posts
 * a message to the handler. The handler keeps the view disabled and shows the remaining seconds,
 * with the leading part in red. At zero it restores the prompt text, re-enables the view and
 * cancels the timer. Binding a new view replaces the old one, which keeps whatever text it last
 * showed.
 */
package com.renvora.frame.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class VcodeUitl {
	private TextView view;
	private Timer timer;
	private static final int TIME_COUNT_DOWN = 1;
	private static final int TIMER_COUNT_DOWN = 60;
	private int timeCount;
	private static VcodeUitl vCodeUitl;

	public static VcodeUitl instance() {
		synchronized (VcodeUitl.class) {
			if (vCodeUitl == null) {
				vCodeUitl = new VcodeUitl();
			}
		}
		return vCodeUitl;
	}

	public void setViewToVcode(TextView view) {
		this.view = view;
		startTimeCount();
	}

	/**
	 * Built without a Looper, so it runs on the thread that first creates the singleton; view
	 * updates happen there, not on the Timer thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_COUNT_DOWN:
				if (timeCount > 0) {
					view.setEnabled(false);
					String text = timeCount + "s后再次发送";
					SpannableString spannableString = new SpannableString(text);
					// The span ends five characters before the end and so covers the number and
					// the s: in 9s后再次发送 (7 characters) it colors 0 to 2, the text 9s.
					spannableString.setSpan(new ForegroundColorSpan(Color.RED),
							0, text.length() - 5,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					view.setText(spannableString);
				} else {
					view.setText("获取验证码");
					view.setEnabled(true);
					timer.cancel();
				}
				break;
			default:
				break;
			}
		}
	};

	public void startTimeCount() {
		// Cancelling the earlier timer keeps a restart from running two countdowns against the
		// same counter.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick runs with no delay and decrements at once, so the first value shown is
		// 59.
		timeCount = TIMER_COUNT_DOWN;
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				timeCount--;
				handler.sendMessage(handler.obtainMessage(TIME_COUNT_DOWN));
			}
		}, 0, 1000);
	}

	/**
	 * Assumes setViewToVcode has already run; otherwise view and timer are null.
	 */
	public void stopTimeCount() {
		view.setText("获取验证码");
		view.setEnabled(true);
		timer.cancel();
	}
}
