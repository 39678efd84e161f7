/*
 * Screen for entering a new address and sending it to the server. The Continue button runs
 * checkAll, which checks the fields in order, top to bottom, and toasts the first one that fails.
 * When all pass, it calls addAddress with trimmed values. addAddress opens the shared progress
 * dialog and sends the request through hitApi with the stored user token and language. The
 * callback closes the dialog, then either returns to the previous screen on success, shows the
 * server's message, or on HTTP 401 or 403 clears the session and restarts at LoginActivity.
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
import com.norrolor.slvindia.databinding.ActivityAddAddressBinding;
import com.norrolor.slvindia.model.addaddressresponse.AddAddressResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressActivity extends BaseActivity {
  ActivityAddAddressBinding activityAddAddressBinding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before setListener, which reads its views.
    activityAddAddressBinding = DataBindingUtil.setContentView(AddAddressActivity.this, R.layout.activity_add_address);
    setListener();

  }

  private void setListener() {
    activityAddAddressBinding.imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    activityAddAddressBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkAll();
      }
    });

  }

  /**
   * Only the first failing check is reported. The email is checked for presence first, then for
   * format via Utility.isEmailValid.
   */
  private void checkAll() {
    if (TextUtils.isEmpty(activityAddAddressBinding.editName.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_first_name), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editLastname.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_last_name), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editEmail.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_email), Toast.LENGTH_LONG).show();

    } else if (!Utility.isEmailValid(activityAddAddressBinding.editEmail.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_valid_email), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editAdddress1.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_address_line1), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editAddress2.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_address_line2), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editPincode.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_pincode), Toast.LENGTH_LONG).show();

    } else if (activityAddAddressBinding.editPincode.getText().toString().trim().length() < 6) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.pincode_must_be), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editCity.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_city), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editState.getText().toString().trim())) {
      Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.please_enter_state), Toast.LENGTH_LONG).show();

    } else if (TextUtils.isEmpty(activityAddAddressBinding.editGst.getText().toString().trim())) {
      addAddress(activityAddAddressBinding.editName.getText().toString().trim(), activityAddAddressBinding.editLastname.getText().toString().trim(),
          activityAddAddressBinding.editEmail.getText().toString().trim(), activityAddAddressBinding.editAdddress1.getText().toString().trim(),
          activityAddAddressBinding.editAddress2.getText().toString().trim(), activityAddAddressBinding.editPincode.getText().toString().trim(),
          activityAddAddressBinding.editCity.getText().toString().trim(), activityAddAddressBinding.editState.getText().toString().trim(),
          "N/A");

    } else {
      addAddress(activityAddAddressBinding.editName.getText().toString().trim(), activityAddAddressBinding.editLastname.getText().toString().trim(),
          activityAddAddressBinding.editEmail.getText().toString().trim(), activityAddAddressBinding.editAdddress1.getText().toString().trim(),
          activityAddAddressBinding.editAddress2.getText().toString().trim(), activityAddAddressBinding.editPincode.getText().toString().trim(),
          activityAddAddressBinding.editCity.getText().toString().trim(), activityAddAddressBinding.editState.getText().toString().trim(),
          activityAddAddressBinding.editGst.getText().toString().trim());

    }

  }

  /**
   * The parameters are captured by the anonymous callbacks, so the request uses the values
   * validated in checkAll.
   */
  public void addAddress(String firstName, String lastName, String email, String address1, String address2, String pincode, String city, String state, String gst) {

    // The dialog opens before the connectivity check; if offline, BaseActivity's no-network path
    // closes it after two seconds.
    Utility.showDialog(AddAddressActivity.this);
    hitApi(new WebCallInterface() {
      @Override
      public void callApi() {
        // Reads the session token and language from preferences at send time. After logoutUser
        // these are empty strings.
        Call<AddAddressResponse> addAddressCall = getWebInterface()
            .addAddress(firstName, lastName, email, address1, address2, pincode, city, state, gst,
                PreferenceConnector.readString("user_token", "", AddAddressActivity.this), PreferenceConnector.readString("user_language", "", AddAddressActivity.this));
        addAddressCall.enqueue(new Callback<AddAddressResponse>() {
          @Override
          public void onResponse(Call<AddAddressResponse> call, Response<AddAddressResponse> response) {
            Utility.closeDialog();
            // A successful HTTP status alone is not enough: the body's response field must equal 1
            // for the address to count as added.
            if (response.isSuccessful()) {
              AddAddressResponse addAddressResponse = response.body();

              if (addAddressResponse != null) {
                if (addAddressResponse.getResponse() == 1) {
                  // The toast is shown after onBackPressed; it still appears because it is queued
                  // with this activity as its context.
                  onBackPressed();
                  Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.address_added), Toast.LENGTH_LONG).show();
                } else {
                  Toast.makeText(AddAddressActivity.this, addAddressResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                }
              } else {
                Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
              }

            } else {
              // 403 and 401 are both handled as an expired session, with the same steps.
              if (response.code() == 403) {

                Toast.makeText(AddAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();

                // Stored credentials are cleared before LoginActivity starts, so the login screen
                // starts with no stored session.
                Utility.logoutUser(AddAddressActivity.this);
                Intent logoutActivity = new Intent(AddAddressActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot
                // return to a screen that needs the old session.
                logoutActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                logoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutActivity);
                overridePendingTransition(R.anim.push_in_to_left,
                    R.anim.push_in_to_right);
                finish();
              } else if (response.code() == 401) {
                Toast.makeText(AddAddressActivity.this, "Session Expired, Login to continue.", Toast.LENGTH_LONG).show();
                Utility.logoutUser(AddAddressActivity.this);
                Intent logoutActivity = new Intent(AddAddressActivity.this, LoginActivity.class);
                logoutActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                logoutActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutActivity);
                overridePendingTransition(R.anim.push_in_to_left,
                    R.anim.push_in_to_right);
                finish();
              } else {
                Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
              }
            }
          }

          // Runs on network errors or a body that cannot be parsed; the dialog is closed here too,
          // so it never stays open after a call ends.
          @Override
          public void onFailure(Call<AddAddressResponse> call, Throwable t) {
            Utility.closeDialog();
            Toast.makeText(AddAddressActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
          }
        });
      }
    });

  }

}
