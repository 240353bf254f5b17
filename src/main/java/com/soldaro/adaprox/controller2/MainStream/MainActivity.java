package com.soldaro.adaprox.controller2.MainStream;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The first-generation main screen. Only the flag that UserManager sets when it opens the login
 * screen on top of it is here.
 */
public class MainActivity extends AppCompatActivity {
    /** Set when this screen started another activity (e.g. the login screen) on top of itself. */
    public boolean spawnedOtherActivity = false;
}
