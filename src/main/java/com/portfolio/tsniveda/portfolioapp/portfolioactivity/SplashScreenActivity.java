package com.portfolio.tsniveda.portfolioapp.portfolioactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.portfolio.tsniveda.portfolioapp.R;

import elraTec.PortfolioDBHandler;
import elraTec.Project;

public class SplashScreenActivity extends AppCompatActivity {
    SharedPreferences firstrunPrefs;
    Context context;
    Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);
        ImageView iconImageView = (ImageView) findViewById(R.id.iv_splash_screen_icon);
        iconImageView.setImageResource(R.mipmap.ic_splash_screen);

        //Preferences used to check if it is the first run of the app
        firstrunPrefs = getSharedPreferences("com.example.portfolioapp", MODE_PRIVATE);

        //Show the splash screen for a fixed time before opening the main screen
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        //Leaving during the splash cancels the pending start of the main screen
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //If this is the first run of the app, insert default values to the SQLite DB
        if (firstrunPrefs.getBoolean("firstrun", true)) {
            //insert projects list items into the SQLite DB
            PortfolioDBHandler dbHandler = new PortfolioDBHandler(context);
            Log.d("Database:", "Inserting..");
            dbHandler.addProject(new Project("Portfolio", "A small portfolio application to introduce myself"));
            // then set 'firstrun' as false
            firstrunPrefs.edit().putBoolean("firstrun", false).commit();
        }
    }
}
