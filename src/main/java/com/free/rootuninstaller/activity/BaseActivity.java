package com.free.rootuninstaller.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lib.common.core.util.ThemeUtils;

/**
 * Base of every screen: applies the theme the user chose before the screen is built; the
 * toolbar's Up arrow closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
