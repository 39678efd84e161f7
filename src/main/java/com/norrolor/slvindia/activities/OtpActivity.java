/*
 * Collects a four-digit one-time password after sign-up, verifies it with the server and, on
 * success, stores the user's session and opens the dashboard. onCreate reads the sign-up details
 * from the Intent, registers this activity with SMSReceiver and starts the SMS Retriever so that a
 * received code fills the pin field. It also starts a 30-second countdown, after which the resend
 * link appears. Four entered characters trigger verifyOTP with the stored otp_token. Resend
 * repeats registration, with or without the promo code, and replaces otp_token, so the
 * registration calls and verifyOTP share that field.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityOtpBinding;
import com.norrolor.slvindia.model.OTPResponse;
import com.norrolor.slvindia.model.RegisterationResponse;
import com.norrolor.slvindia.otpAutoRead.SMSReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends BaseActivity implements SMSReceiver.OTPReceiveListener {

    ActivityOtpBinding binding;
    /**
     * Static reference to the current screen as an OTP listener; set in onCreate and cleared in
     * onDestroy.
     */
    private static SMSReceiver.OTPReceiveListener otpReceiverListener;
    /**
     * Millisecond units for the countdown text: 1000 per second, 60000 per minute, 3600000 per
     * hour.
     */
    static final long seconds_in_millies = 1000;
    static final long minutes_in_millies = seconds_in_millies * 60;
    static final long hours_in_millies = minutes_in_millies * 60;
    private CountDownTimer otpTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        setOtpView();
        otpReceiverListener = this;
        // onDestroy reverses this registration with registerCallback(null).
        SMSReceiver.registerCallback(this);
        startSMSListener();
        // Must run before the next line, which puts phone_no into the prompt text.
        getStringExtra();
        binding.textPhone.setText(getResources().getString(R.string.please_enter_one_time_password_n_otp_sent_to_your_phone_number) + " " + phone_no);
        setNextClickOperation();
        // Counts down 30000 ms in one-second ticks. onTick splits the remaining time into hours,
        // minutes and seconds. For example, 25400 ms gives 0 hours, 0 minutes and 25 seconds,
        // shown as 00:25. Hours are computed but not displayed, and within 30 seconds they are
        // always 0.
        otpTimer = new CountDownTimer(30000, seconds_in_millies) {
            public void onTick(long millisUntilFinished) {
                long hours = millisUntilFinished / hours_in_millies;
                long remaining_minutes_section = millisUntilFinished % hours_in_millies;
                long minutes = remaining_minutes_section / minutes_in_millies;
                long remaining_seconds_section = remaining_minutes_section % minutes_in_millies;
                long seconds = (remaining_seconds_section / seconds_in_millies);
                String time = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                binding.otpTimer.setText(time);
            }

            // When the countdown ends, the timer text is hidden and the resend link and its prompt
            // are shown.
            public void onFinish() {
                binding.otpTimer.setVisibility(View.GONE);
                binding.resendTv.setVisibility(View.VISIBLE);
                binding.textDidNot.setVisibility(View.VISIBLE);
            }
        }.start();
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The closed screen stops its timer and takes no more SMS codes.
        otpTimer.cancel();
        otpReceiverListener = null;
        SMSReceiver.registerCallback(null);
        super.onDestroy();
    }

    /**
     * The continue button's alpha serves as its enabled state. setOtpView sets it to 1 only while
     * the pin holds four characters, so a tap at any other length only shows a toast.
     */
    private void setNextClickOperation() {
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.btnContinue.getAlpha() == 1f) {
                    verifyOTP(binding.pinView.getText().toString().trim());
                } else {
                    Toast.makeText(OtpActivity.this, "Please Enter OTP.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // An empty or null promo code selects the plain registration call. Either call replaces
        // otp_token on success, so later verifyOTP calls send the new token.
        binding.resendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(promocode)) {
                    registerUser();
                } else {
                    registerUserWithPromoCode();
                }
            }
        });
    }


        /**
         * Copies each extra that is present into its field; an absent extra keeps the field's
         * empty-string default. phone_no appears in the prompt, and the other values are sent
         * again by the registration calls.
         */
        private void getStringExtra() {
        Intent in = getIntent();
        if (in.hasExtra("otp_token")) {
            otp_token = in.getStringExtra("otp_token");
        }
        if (in.hasExtra("phoneno")) {
            phone_no = in.getStringExtra("phoneno");
        }
        if (in.hasExtra("password")) {
            password = in.getStringExtra("password");
        }
        if (in.hasExtra("username")) {
            username = in.getStringExtra("username");
        }
        if (in.hasExtra("language")) {
            language = in.getStringExtra("language");
        }
        if (in.hasExtra("promocode")) {
            promocode = in.getStringExtra("promocode");
        }
    }

    /**
     * Starts the Play services SMS Retriever. Success or failure of the start is only logged, and
     * any exception thrown while starting is printed and swallowed, leaving manual entry as the
     * path forward.
     */
    private void startSMSListener() {
        try {
            SmsRetrieverClient mClient = SmsRetriever.getClient(this);
            Task<Void> mTask = mClient.startSmsRetriever();
            mTask.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d("Log.Me", "Success");
                }
            });
            mTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.d("Log.Me", e.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        // Takes the characters at indices 3 to 6 of the received text (the end index 7 is
        // exclusive) as the four-character code. Setting the pin text fires the watcher in
        // setOtpView, which then calls verifyOTP.
        binding.pinView.setText(otp.substring(3, 7));
    }

    /**
     * Errors and timeouts from the SMS receiver change nothing on screen; the user can still type
     * the code.
     */
    @Override
    public void onOTPReceivedError(String error) {

    }

    @Override
    public void onOTPTimeOut() {

    }

    /**
     * Starts the continue button dimmed at alpha 0.4. The watcher verifies as soon as the text
     * length is exactly 4, so each time the pin reaches four characters a new request is sent. Any
     * other length dims the button again.
     */
    private void setOtpView() {

        binding.btnContinue.setAlpha(0.4f);
        binding.pinView.setLineColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.pinView.setAnimationEnable(true);
        binding.pinView.setTextColor(getResources().getColor(R.color.black_color));
        binding.pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 4) {
                    binding.btnContinue.setAlpha(1f);
                    verifyOTP(binding.pinView.getText().toString().trim());
                    Utility.hideKeyboardFrom(OtpActivity.this, binding.getRoot());

                } else {
                    binding.btnContinue.setAlpha(0.4f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sign-up values taken from the Intent; otp_token may later be replaced by a resend.
     */
    private String otp_token = "";
    private String phone_no = "";
    private String password = "";
    private String username = "";
    private String language = "";
    private String promocode = "";

    /**
     * Sends otp_token together with the entered code. On response code 1 it saves role, id, mobile
     * number, name, language and token in preferences and sets the logged-in flag, then starts
     * DashBoardActivity. finishAffinity closes this screen and the ones below it in the task, so
     * back does not return to sign-up. Any other code shows the server's message.
     */
    public void verifyOTP(final String otp) {
        Utility.showDialog(OtpActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().verifyOTP(otp_token, otp).enqueue(new Callback<OTPResponse>() {
                    @Override
                    public void onResponse(Call<OTPResponse> call, Response<OTPResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            OTPResponse otpResponse = response.body();
                            if (otpResponse != null) {
                                if (otpResponse.getResponse() == 1) {

                                    // These preference keys are read elsewhere; for example,
                                    // OrderDetailActivity sends "user_token" with its request.
                                    PreferenceConnector.writeString("user_role_id", otpResponse.getData().getRoleId(), OtpActivity.this);
                                    PreferenceConnector.writeString("user_id", otpResponse.getData().getId(), OtpActivity.this);
                                    PreferenceConnector.writeString("user_mobileno", otpResponse.getData().getMobileno(), OtpActivity.this);
                                    PreferenceConnector.writeString("user_name", otpResponse.getData().getUsername(), OtpActivity.this);
                                    PreferenceConnector.writeString("user_language", otpResponse.getData().getLanguage(), OtpActivity.this);

                                    PreferenceConnector.writeString("user_token", otpResponse.getData().getToken(), OtpActivity.this);
                                    PreferenceConnector.writeBoolean("user_looggedin", true, OtpActivity.this);

                                    Toast.makeText(OtpActivity.this, getResources().getString(R.string.welcome_) + ", " + otpResponse.getData().getUsername(), Toast.LENGTH_LONG).show();
                                    Intent in = new Intent(OtpActivity.this, DashBoardActivity.class);
                                    startActivity(in);
                                    finishAffinity();
                                } else {
                                    Toast.makeText(OtpActivity.this, otpResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OTPResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * Repeats sign-up with the stored phone, password, username and language to get a fresh OTP.
     * On success only otp_token changes; the countdown is not restarted.
     */
    public void registerUser() {
        Utility.showDialog(OtpActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().register(phone_no, password, username, language).enqueue(new Callback<RegisterationResponse>() {
                    @Override
                    public void onResponse(Call<RegisterationResponse> call, Response<RegisterationResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            RegisterationResponse registerationResponse = response.body();
                            if (registerationResponse != null) {
                                if (registerationResponse.getResponse() == 1) {
                                    otp_token = registerationResponse.getData().getOtptoken();
                                    Toast.makeText(OtpActivity.this, "OTP sent successfully. ", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(OtpActivity.this, registerationResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterationResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * Same as registerUser, but also sends promocode; the resend link picks this call whenever
     * promocode is non-empty.
     */
    public void registerUserWithPromoCode() {
        Utility.showDialog(OtpActivity.this);
        hitApi(new WebCallInterface() {
            @Override
            public void callApi() {
                getWebInterface().registerwithPromoCode(phone_no, password, username, promocode, language).enqueue(new Callback<RegisterationResponse>() {
                    @Override
                    public void onResponse(Call<RegisterationResponse> call, Response<RegisterationResponse> response) {
                        Utility.closeDialog();
                        if (response.isSuccessful()) {
                            RegisterationResponse registerationResponse = response.body();
                            if (registerationResponse != null) {
                                if (registerationResponse.getResponse() == 1) {
                                    otp_token = registerationResponse.getData().getOtptoken();
                                    Toast.makeText(OtpActivity.this, "OTP sent successfully. ", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(OtpActivity.this, registerationResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterationResponse> call, Throwable t) {
                        Utility.closeDialog();
                        Toast.makeText(OtpActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

}
