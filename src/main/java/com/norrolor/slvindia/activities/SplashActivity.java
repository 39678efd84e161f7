/*
 * Shows the splash layout, reads an optional "data" bundle and, after 600 ms, picks the next
 * screen. A logged-in user goes to the dashboard or a product page depending on click_action.
 * Anyone else goes to the welcome screen. Each launch also stores "en" as the user language.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrolor.slvindia.R;
import com.norrolor.slvindia.database.PreferenceConnector;

public class SplashActivity extends AppCompatActivity
{

    /**
     * Both fields default to "" so the later equalsIgnoreCase checks work when no bundle or key is
     * present.
     */
    private String click_action="";
    private String product_id="";

    VideoView videoView;
    int stopPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // The extras arrive nested in a bundle under "data"; with no such bundle, the defaults
        // stay.
        Bundle extra=getIntent().getBundleExtra("data");
        if(extra!=null){
            // Empty values are ignored as well as missing keys, so the field keeps "" instead of a
            // null.
            if(extra.containsKey("click_action") && !TextUtils.isEmpty(extra.getString("click_action"))){
                click_action=extra.getString("click_action");
            }
            if(extra.containsKey("product_id") && !TextUtils.isEmpty(extra.getString("product_id"))){
                product_id=extra.getString("product_id");
            }
        }

        // This Handler is created on the main thread in onCreate, so the runnable runs there after
        // the 600 ms delay.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (PreferenceConnector.readBoolean("user_looggedin", false, SplashActivity.this))
                {
                    // The case is ignored. "o" opens the dashboard marked with type "splash", "p"
                    // opens the product page for product_id, and anything else opens a plain
                    // dashboard.
                    if(click_action.equalsIgnoreCase("o")){
                        Intent intent = new Intent(SplashActivity.this, DashBoardActivity.class);
                        intent.putExtra("type","splash");
                        startActivity(intent);
                        SplashActivity.this.overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                        // finishAffinity removes this activity and any below it with the same
                        // affinity, so back from the next screen does not return to the splash.
                        finishAffinity();
                    }else if(click_action.equalsIgnoreCase("p")){
                        Intent intent = new Intent(SplashActivity.this, ProductDetailActivity.class);
                        intent.putExtra("product_id",product_id);
                        intent.putExtra("type","splash");
                        startActivity(intent);
                        SplashActivity.this.overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                        finishAffinity();
                    }else{
                        Intent intent = new Intent(SplashActivity.this, DashBoardActivity.class);
                        startActivity(intent);
                        SplashActivity.this.overridePendingTransition(R.anim.push_in_to_left, R.anim.push_in_to_right);
                        finishAffinity();
                    }
                }
                else
                {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                    finishAffinity();
                }
            }
        }, 600);

        // This runs right away in onCreate, before the delayed runnable, so "en" is stored before
        // the next screen starts; it replaces any earlier choice on every launch.
        PreferenceConnector.writeString("user_language","en",this);
    }
}
