/*
 * Shows the splash layout for two seconds, then opens registration when no device id is stored in
 * the private "NTUC.FlexiDrive" preferences, or the main screen otherwise. It finishes itself so
 * that Back does not return to it.
 */
package com.pelnorix.flexidrive.ui.screens.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.register.RegistrationActivity;

public class SplashActivity extends AppCompatActivity {

	/**
	 * Delay in milliseconds before the next screen is chosen and opened.
	 */
	private static final long SPLASH_DISPLAY_LENGTH = 2000;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_view);

		openScreen();
	}

	private void openScreen() {
		new Handler().postDelayed(() -> {
			SharedPreferences prefs = getSharedPreferences("NTUC.FlexiDrive", MODE_PRIVATE);
			// A missing key falls back to "", so an absent or empty id both count as not yet
			// registered.
			boolean notInit = TextUtils.isEmpty(prefs.getString("device.id", ""));
			Class<?> splashActivity = notInit ? RegistrationActivity.class : MainActivity.class;

			Intent i = new Intent(SplashActivity.this, splashActivity);
			startActivity(i);

			// close this activity
			finish();
		}, SPLASH_DISPLAY_LENGTH);
	}
}
