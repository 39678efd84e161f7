/*
 * Signs a new user up: it checks the name, mobile number, password, confirmation and optional
 * promo code, then sends one of two registration calls. A successful reply opens the OTP screen
 * with the token from the reply and the values the user entered. Failures only show a toast and
 * leave the user on this screen. The back key, the back arrow and the "already have an account"
 * text all go to the login screen with the same slide animation and finish this one. The screen
 * also builds an agreement line with two tappable links that open a web view.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.abstracts.BaseActivity;
import com.norrolor.slvindia.abstracts.Utility;
import com.norrolor.slvindia.abstracts.WebCallInterface;
import com.norrolor.slvindia.database.PreferenceConnector;
import com.norrolor.slvindia.databinding.ActivityRegisterationBinding;
import com.norrolor.slvindia.model.RegisterationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterationActivity extends BaseActivity
{

    /**
     * Set once in onCreate by DataBindingUtil; every other method reaches the views through it, so
     * it must exist before setListener and customTextView run.
     */
    ActivityRegisterationBinding registerationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, which is why this comes
        // before the layout is inflated below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout and binds it to this activity in one step; the returned binding is
        // the only handle to the views used later.
        registerationBinding= DataBindingUtil.setContentView(this,R.layout.activity_registeration);
        customTextView(registerationBinding.textEula);
        setListener();
    }

    private void setListener()
    {
        // Leaving for login finishes this activity, so registration is not left under the login
        // screen on the back stack.
        registerationBinding.textalraedyaccount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(RegisterationActivity.this, LoginActivity.class);
                startActivity(intent);
                RegisterationActivity.this.overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                finish();
            }
        });
        registerationBinding.imgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(RegisterationActivity.this, LoginActivity.class);
                startActivity(intent);
                RegisterationActivity.this.overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                finish();
            }
        });
        // The checks run in order and the first failing one shows its toast and stops. For
        // example, name "A" and phone "98765" fail the 10-character phone check, and the password
        // is never looked at. All checks use trimmed text. The phone has only a minimum of 10
        // characters and the password a minimum of 8. Confirmation is compared after trimming both
        // fields, so "secret12 " matches "secret12".
        registerationBinding.btnContinue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (TextUtils.isEmpty(registerationBinding.editName.getText().toString().trim()))
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.please_enter_name), Toast.LENGTH_LONG).show();
                else if (TextUtils.isEmpty(registerationBinding.editPhone.getText().toString().trim()))
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.please_enter_mobile_no), Toast.LENGTH_LONG).show();
                else if (registerationBinding.editPhone.getText().toString().trim().length() < 10)
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.mobile_must_be), Toast.LENGTH_LONG).show();
                else if (TextUtils.isEmpty(registerationBinding.editPassword.getText().toString().trim()))
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.please_enter_password), Toast.LENGTH_LONG).show();
                else if (registerationBinding.editPassword.getText().toString().trim().length() < 8)
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.password_must_be), Toast.LENGTH_LONG).show();
                else if (TextUtils.isEmpty(registerationBinding.editConfirmPassword.getText().toString().trim()))
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.please_enter_confirm_password), Toast.LENGTH_LONG).show();
                else if (!registerationBinding.editConfirmPassword.getText().toString().trim().equals(registerationBinding.editPassword.getText().toString().trim()))
                    Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.pass_not_match_with_confirm), Toast.LENGTH_LONG).show();
                else if(TextUtils.isEmpty(registerationBinding.editPromocode.getText().toString().trim())){
                    // An empty promo code picks the plain endpoint. The language comes from
                    // preferences and is an empty string if none was stored.
                    registerUser(registerationBinding.editPhone.getText().toString().trim(),
                            registerationBinding.editPassword.getText().toString().trim(),
                            registerationBinding.editName.getText().toString().trim(),
                            PreferenceConnector.readString("user_language","",RegisterationActivity.this));
                }else{
                    // A non-empty promo code is sent through the promo endpoint and passed on to
                    // the OTP screen.
                    registerUserPromocode(registerationBinding.editPhone.getText().toString().trim(),
                            registerationBinding.editPassword.getText().toString().trim(),
                            registerationBinding.editName.getText().toString().trim(),
                            registerationBinding.editPromocode.getText().toString().trim(),
                            PreferenceConnector.readString("user_language","",RegisterationActivity.this));
                }
            }
        });
    }


    /**
     * Shows the progress dialog, then hands hitApi a WebCallInterface whose callApi queues an
     * asynchronous Retrofit call. Every branch of the callback closes the dialog, so it cannot
     * stay on screen after a reply or a network failure.
     */
    public void registerUser(final String mobileno,final String password,final String username, final String language){
        Utility.showDialog(this);
        hitApi(new WebCallInterface()
        {
            @Override
            public void callApi()
            {
                getWebInterface().register(mobileno,password,username,language).enqueue(new Callback<RegisterationResponse>()
                {
                    @Override
                    public void onResponse(Call<RegisterationResponse> call, Response<RegisterationResponse> response)
                    {
                        // Closed before any branching, so the HTTP error, empty body, rejected and
                        // accepted outcomes all dismiss the dialog.
                        Utility.closeDialog();
                        if (response.isSuccessful())
                        {
                            RegisterationResponse registerationResponse = response.body();
                            if (registerationResponse!=null)
                            {
                                // Only a response value of 1 continues to OTP verification; any
                                // other value shows the server's sysMessage text as it is.
                                if (registerationResponse.getResponse()==1)
                                {
                                    // The token, mobile number, password, name and language travel
                                    // as extras. This activity is not finished, so pressing back
                                    // from the OTP screen returns here.
                                    Intent intent = new Intent(RegisterationActivity.this, OtpActivity.class);
                                    intent.putExtra("otp_token",registerationResponse.getData().getOtptoken());
                                    intent.putExtra("phoneno",mobileno);
                                    intent.putExtra("password",password);
                                    intent.putExtra("username",username);
                                    intent.putExtra("language",language);
                                    startActivity(intent);
                                }
                                else
                                {
                                    Toast.makeText(RegisterationActivity.this, registerationResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                // A successful HTTP status with no parsed body gets the generic
                                // error text.
                                Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterationResponse> call, Throwable t)
                    {
                        Utility.closeDialog();
                        // Network or conversion failures land here and get the same generic text
                        // as a failed HTTP status.
                        Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Same flow as registerUser, but it calls registerwithPromoCode and adds the promo code as an
     * extra on the OTP intent.
     */
    public void registerUserPromocode(final String mobileno,final String password,final String username,final String promocode, final String language){
        Utility.showDialog(this);
        hitApi(new WebCallInterface()
        {
            @Override
            public void callApi()
            {
                getWebInterface().registerwithPromoCode(mobileno,password,username,promocode,language).enqueue(new Callback<RegisterationResponse>()
                {
                    @Override
                    public void onResponse(Call<RegisterationResponse> call, Response<RegisterationResponse> response)
                    {
                        Utility.closeDialog();
                        if (response.isSuccessful())
                        {
                            RegisterationResponse registerationResponse = response.body();
                            if (registerationResponse!=null)
                            {
                                if (registerationResponse.getResponse()==1)
                                {
                                    Intent intent = new Intent(RegisterationActivity.this, OtpActivity.class);
                                    intent.putExtra("otp_token",registerationResponse.getData().getOtptoken());
                                    intent.putExtra("phoneno",mobileno);
                                    intent.putExtra("password",password);
                                    intent.putExtra("username",username);
                                    intent.putExtra("language",language);
                                    // The only extra this path adds over registerUser, so the OTP
                                    // screen can tell whether a promo code was used.
                                    intent.putExtra("promocode",promocode);
                                    startActivity(intent);
                                }
                                else
                                {
                                    Toast.makeText(RegisterationActivity.this, registerationResponse.getSysMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterationResponse> call, Throwable t)
                    {
                        Utility.closeDialog();
                        Toast.makeText(RegisterationActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Does not call super: back always opens the login screen and finishes, instead of returning
     * to whatever was below in the task.
     */
    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(RegisterationActivity.this, LoginActivity.class));
        overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
        finish();
    }

    /**
     * Builds the agreement text piece by piece. After each append, the span runs from the builder
     * length minus the piece length to the builder length, which covers exactly the piece just
     * added. For example, a 10-character prefix followed by a 14-character policy label gives a
     * link over characters 10 to 24.
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                getString(R.string.agree_to_our));
        spanTxt.append(getString(R.string.privacy_policy));
        spanTxt.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Draws the link in the dark primary colour with no underline,
                                // overriding the default link look.
                                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                                ds.setUnderlineText(false);
                            }
                            @Override
                            public void onClick(View widget) {
                                // Opens the policy page in WebViewActivity, passing the page
                                // address as "url" and the label as "website".
                                startActivity(new Intent(RegisterationActivity.this,
                                        WebViewActivity.class).putExtra("url",
                                        "https://shop.example/html/privacy-policy.html")
                                        .putExtra("website", getResources().getString(R.string.privacy_policy)));
                            }
                        }, spanTxt.length() - getString(R.string.privacy_policy).length(),
                spanTxt.length(), 0);
        // The joining word is coloured plain black so it does not look like part of either link.
        spanTxt.append(getString(R.string.and__));
        spanTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_black)),
                spanTxt.length() - getString(R.string.and__).length(), spanTxt.length(), 0);

        spanTxt.append(getString(R.string.terms));
        // The terms link uses the same colouring and the same WebViewActivity extras as the policy
        // link, with a different page.
        spanTxt.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                startActivity(new Intent(RegisterationActivity.this,
                        WebViewActivity.class).putExtra("url",
                        "https://shop.example/html/terms-condition.html")
                        .putExtra("website", getResources().getString(R.string.terms)));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
            }

        }, spanTxt.length() - getString(R.string.terms).length(), spanTxt.length(), 0);
        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered to onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

}
