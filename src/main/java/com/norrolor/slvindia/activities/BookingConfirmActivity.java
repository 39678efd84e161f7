/*
 * Full-screen confirmation screen shown after a booking. After three seconds it clears the
 * activity stack and opens DashBoardActivity set to show the orders list.
 */
package com.norrolor.slvindia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.norrolor.slvindia.R;

public class BookingConfirmActivity extends AppCompatActivity {

  /**
   * Kept as a field so onDestroy can remove the pending runnable posted on it.
   */
  private Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, or the call fails.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_booking_confirm);

    // After a short delay, go back to the dashboard showing the orders
    handler.postDelayed(new Runnable() {

      @Override
      public void run() {
        Intent dashboardActivity = new Intent(BookingConfirmActivity.this, DashBoardActivity.class);
        // The "type" extra tells DashBoardActivity which section to open.
        dashboardActivity.putExtra("type", "orderfragment");
        // Closes this activity and those below it in the task, so Back from the dashboard does not
        // return to the booking screens.
        finishAffinity();
        startActivity(dashboardActivity);
        overridePendingTransition(R.anim.push_in_to_left,
            R.anim.push_in_to_right);
      }
    }, 3000);
  }

  @Override
  protected void onDestroy() {
    // Leaving before the delay ends cancels the return to the dashboard.
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

}
