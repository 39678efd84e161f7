package com.norrolor.slvindia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner in a dialog that cannot be cancelled; Utility.showDialog / closeDialog drive it.
 */
public class CustomProgressDialog {

  private Dialog dialog;

  public void createDialog(Activity activity) {
    dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(new ProgressBar(activity));
    dialog.setCancelable(false);
  }

  public void showDialog() {
    dialog.show();
  }

  public void dismissDialog() {
    dialog.dismiss();
  }
}
