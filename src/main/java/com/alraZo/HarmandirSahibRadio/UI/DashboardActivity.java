package com.alraZo.HarmandirSahibRadio.UI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alraZo.HarmandirSahibRadio.Fragment.DashboardFragment;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.Utils.FragmentUtils;

import pl.droidsonroids.casty.Casty;

/**
 * The app's one activity: a toolbar over the container that every screen is opened into, starting
 * with the home screen.
 */
public class DashboardActivity extends AppCompatActivity {
    public Casty casty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        casty = Casty.create(this);
        if (savedInstanceState == null) {
            FragmentUtils.OpenFragment(null, DashboardFragment.newInstance(), getSupportFragmentManager(), false);
        }
    }
}
