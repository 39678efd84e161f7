/*
 * Screen for changing the account password. The Continue button reads and trims the three fields,
 * checks them in order, and only when all pass hides the keyboard and calls changePassword. That
 * opens the shared progress dialog and sends the old and new passwords with the stored token and
 * language through hitApi. The callback closes the dialog, shows the server's message, and leaves
 * the screen only when the body's response is 1; on HTTP 403 it clears the session and restarts at
 * LoginActivity.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityChangePasswordBinding;
import com.norrolor.slvindia.model.SuccessResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {
  ActivityChangePasswordBinding changePasswordBinding;
  /**
   * Refilled from the fields on each Continue tap; they hold the values from the latest attempt.
   */
  private String oldpassword, newpassword, confirmnew;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    changePasswordBinding = DataBindingUtil.setContentView(ChangePasswordActivity.this, R.layout.activity_change_password);
    setListener();

  }

  private void setListener() {

    changePasswordBinding.imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    changePasswordBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Trimming means leading or trailing spaces in a password are dropped before checking and
        // sending.
        oldpassword = changePasswordBinding.editOldPassword.getText().toString().trim();
        newpassword = changePasswordBinding.editNewPassword.getText().toString().trim();
        confirmnew = changePasswordBinding.editConfirmPassword.getText().toString().trim();

        if (TextUtils.isEmpty(oldpassword)) {
          Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.enter_old_password), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(newpassword)) {
          Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.enter_new_password), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(confirmnew)) {
          Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.enter_confirm), Toast.LENGTH_LONG).show();
        } else if (!newpassword.equals(confirmnew)) {
          Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.pass_not_match_with_confirm), Toast.LENGTH_SHORT).show();
        } else {
          // The keyboard is hidden before the request so the progress dialog and result toast are
          // not covered.
          Utility.hideKeyboardFrom(ChangePasswordActivity.this, changePasswordBinding.getRoot());
          changePassword(oldpassword, newpassword);
        }

      }
    });

  }


  public void changePassword(String old_password, String new_password) {


    // Opened before the connectivity check; when offline, BaseActivity's delayed closeDialog
    // dismisses it.
    Utility.showDialog(ChangePasswordActivity.this);
    hitApi(new WebCallInterface() {
      @Override
      public void callApi() {
        Call<SuccessResponse> changePasswordCall = getWebInterface()
            .changePassword(old_password, new_password, PreferenceConnector.readString("user_token", "", ChangePasswordActivity.this),
                PreferenceConnector.readString("user_language", "", ChangePasswordActivity.this));
        changePasswordCall.enqueue(new Callback<SuccessResponse>() {
          @Override
          public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
            Utility.closeDialog();
            if (response.isSuccessful()) {
              SuccessResponse successResponse = response.body();

              if (successResponse != null) {
                // The server's message is shown in both cases; only response == 1 also leaves the
                // screen.
                if (successResponse.getResponse() == 1) {
                  Toast.makeText(ChangePasswordActivity.this, successResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                  onBackPressed();
                } else {
                  Toast.makeText(ChangePasswordActivity.this, successResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                }
              } else {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
              }

            } else {
              // Only 403 ends the session here; 401 and other failing codes fall through to the
              // generic error toast.
              if (response.code() == 403) {
                Toast.makeText(ChangePasswordActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                Utility.logoutUser(ChangePasswordActivity.this);
                Intent logoutActivity = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task, so Back from the login screen cannot
                // reopen this one.
                logoutActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                logoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutActivity);
                overridePendingTransition(R.anim.push_in_to_left,
                    R.anim.push_in_to_right);
                finish();
              } else {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
              }
            }
          }

          // Network or parsing failures close the dialog and show the generic error, leaving the
          // fields as typed for another attempt.
          @Override
          public void onFailure(Call<SuccessResponse> call, Throwable t) {
            Utility.closeDialog();
            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
          }
        });
      }
    });

  }
}
