package com.ixrevan.amucta;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the library layout only; no state, input handling or menu.
 */
public class Library extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
    }
}
