/*
 * Shows one indeterminate progress dialog, held in static state. showLoddingDialog stores the
 * context, builds a throwaway PromptManager on it that dismisses any dialog already showing and
 * creates and shows a new one, then clears the stored context. closeLoddingDialog dismisses the
 * current dialog. The dismiss listener clears the static reference only when the dialog being
 * dismissed is still the current one.
 */
package com.renvora.frame.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class PromptManager extends Activity {

	public static View loadMoreView; // 加载更多布局

	public static ProgressDialog dialog;
	public static Context mContext;
	public static Dialog loaddialog;

	public PromptManager() {
	}

	public PromptManager(Context context) {
		PromptManager.mContext = context;
	}

	/**
	 * The context is held in a static field only while the dialog is built on it.
	 */
	public static void showLoddingDialog(Context context) {
		PromptManager.mContext = context;
		if (mContext != null) {
			new PromptManager(mContext).showDialog();
		}
		// The static context is only needed while the dialog is built; the dialog keeps its own
		// reference afterwards.
		PromptManager.mContext = null;
	}

	public void showDialog() {
		// 先隐藏已显示的加载框，再重新创建
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The id is ignored; onCreateDialog is called directly here, so this builds and shows the
		// dialog on the static context.
		onCreateDialog(0);
	}

	public static void closeLoddingDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		dialog = new ProgressDialog(mContext);
		dialog.setIndeterminate(true);
		// 是否可以按回退键取消
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The identity check matters when showDialog dismisses an old dialog and then
				// creates a new one: the old dialog's callback must not null out the new
				// reference.
				if (dialog == d) {
					dialog = null;
				}
			}
		});
		// 显示
		dialog.show();
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeLoddingDialog();
	}
}
