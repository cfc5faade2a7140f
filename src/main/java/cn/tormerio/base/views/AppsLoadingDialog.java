/*
 * Builds its content in code: a spinner followed by a message text, side by side in a
 * LinearLayout, which lays out horizontally by default. It registers itself as its own cancel
 * listener. show(String) sets the text before showing.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog with a message; cancelling it tells the LoadingDialogListener.
 */
public class AppsLoadingDialog extends Dialog implements DialogInterface.OnCancelListener {
	private LoadingDialogListener listener;
	private TextView messageText;

	public AppsLoadingDialog(Context context, int style, LoadingDialogListener listener) {
		super(context, style);
		this.listener = listener;
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new ProgressBar(context));
		messageText = new TextView(context);
		layout.addView(messageText);
		setContentView(layout);
		setOnCancelListener(this);
	}

	public void show(String message) {
		messageText.setText(message);
		show();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs on cancel, such as Back or cancel(), but not on dismiss(); the listener must not be
		// null.
		listener.onCancelLoadingDialog();
	}
}
