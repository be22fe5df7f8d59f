/*
 * Cancel-button listener that dismisses the update dialog through the owning CheckUpdateHandler's
 * activity.
 */
package com.bralatix.MyInformation;

import android.view.View;

	/**
	 * 更新对话框取消按钮：关闭对话框
	 */
	final class DismissClickListener implements View.OnClickListener {
		private CheckUpdateHandler owner;
		
		DismissClickListener(CheckUpdateHandler activity2) {
			owner = activity2;
		}

		public final void onClick(View paramView) {
			owner.activity.updateDialog.dismiss();
		}
	}
