/*
 * Signs a user in by mobile number and password, and also asks the server for a new password or
 * opens registration. The continue and forgot-password buttons both check the mobile number first
 * through checkMobile and then call an endpoint through hitApi. A successful login stores the
 * session under shared preference keys, which the dashboard's calls read back as the user token
 * and language, and then opens DashBoardActivity with the rest of the task closed.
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
import com.norrolor.slvindia.databinding.ActivityLoginBinding;
import com.norrolor.slvindia.model.LoginResponse;
import com.norrolor.slvindia.model.SuccessResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: mobile number and password go to the login endpoint; on success the session is
 * saved under the keys OtpActivity writes and the dashboard opens. Also asks for a new password and
 * links to registration.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is set; all three listeners read the input fields
     * through it.
     */
    ActivityLoginBinding loginBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns its binding, so the button and input views below come
        // from it.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password only has to be given; whether it is right is the server's answer.
                String password = loginBinding.editPassword.getText().toString().trim();
                // The mobile number is checked before the password, so an empty password is
                // reported only once the number passes.
                if (checkMobile()) {
                    if (TextUtils.isEmpty(password))
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.please_enter_password), Toast.LENGTH_LONG).show();
                    else
                        login(loginBinding.editPhone.getText().toString().trim(), password);
                }
            }
        });
        // Needs only the mobile number; the password field is not read.
        loginBinding.textForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkMobile()) {
                    forgotPassword(loginBinding.editPhone.getText().toString().trim());
                }
            }
        });
        // Registration replaces this screen, since finish removes Login from the back stack.
        loginBinding.textRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterationActivity.class));
                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                finish();
            }
        });
    }

    /**
     * Shows the first failing mobile-number check, as RegisterationActivity does, and returns
     * whether the number passed.
     */
    private boolean checkMobile() {
        // Trimmed first, so spaces alone count as empty and surrounding spaces do not count toward
        // the length.
        String mobile = loginBinding.editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.please_enter_mobile_no), Toast.LENGTH_LONG).show();
            return false;
        } else if (mobile.length() < 10) {
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.mobile_must_be), Toast.LENGTH_LONG).show();
            return false;
        }
        // True means both checks passed, and only then do the callers read the number again and
        // make a call.
        return true;
    }

    public void login(final String mobileno, final String password) {
        // The dialog opens before the offline check in hitApi, and only the callbacks below close
        // it.
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().login(mobileno, password).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        Utility.closeDialog();
                        // The body is null for a failed HTTP answer, so it is checked along with
                        // isSuccessful before use.
                        LoginResponse loginResponse = response.body();
                        if (response.isSuccessful() && loginResponse != null) {
                            // Response 1 is the only success; any other value shows the server's
                            // message and keeps the user on this screen.
                            if (loginResponse.getResponse() == 1) {
                                // The same keys OtpActivity writes after sign-up.
                                PreferenceConnector.writeString("user_role_id", loginResponse.getData().getRoleId(), LoginActivity.this);
                                PreferenceConnector.writeString("user_id", loginResponse.getData().getId(), LoginActivity.this);
                                PreferenceConnector.writeString("user_mobileno", loginResponse.getData().getMobileno(), LoginActivity.this);
                                PreferenceConnector.writeString("user_name", loginResponse.getData().getUsername(), LoginActivity.this);
                                PreferenceConnector.writeString("user_language", loginResponse.getData().getLanguage(), LoginActivity.this);
                                // The token stored here is the one DashBoardActivity sends with
                                // its API calls.
                                PreferenceConnector.writeString("user_token", loginResponse.getData().getToken(), LoginActivity.this);
                                // The boolean flag is written under the key exactly as spelled,
                                // after every string value.
                                PreferenceConnector.writeBoolean("user_looggedin", true, LoginActivity.this);

                                // The greeting uses the name from the answer, not the one typed.
                                Toast.makeText(LoginActivity.this, getResources().getString(R.string.welcome_) + ", " + loginResponse.getData().getUsername(), Toast.LENGTH_LONG).show();
                                startActivity(new Intent(LoginActivity.this, DashBoardActivity.class));
                                overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                                // finishAffinity closes this activity and those below it in the
                                // task, so Back from the dashboard does not return to sign-in.
                                finishAffinity();
                            } else {
                                Toast.makeText(LoginActivity.this, loginResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Reached for an unsuccessful HTTP answer or a missing body; no
                            // preference is written.
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // A network failure closes the dialog and shows the generic message;
                        // nothing is stored.
                        Utility.closeDialog();
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * The server sends a new password to the number; its message is shown either way.
     */
    public void forgotPassword(final String mobileno) {
        // The same dialog pattern as login: opened here, closed in either callback.
        Utility.showDialog(this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().forgotPassword(mobileno).enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful() && response.body() != null) {
                            // The server's message is shown whatever its response code, so success
                            // and refusal both appear as its text.
                            Toast.makeText(LoginActivity.this, response.body().getSysMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            // Only an HTTP error or an empty body gives the generic message.
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
