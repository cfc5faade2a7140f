/*
 * One callback without arguments, for when a loading dialog is cancelled.
 */
package cn.tormerio.base.views;

public interface LoadingDialogListener {
	void onCancelLoadingDialog();
}
