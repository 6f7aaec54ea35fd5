/*
 * Sets up the app's first screen: a ViewPager filled by SectionsPagerAdapter, a create button that
 * opens EmptyCanvasActivity, and an intro dialog that appears on the first launch. tv1 and
 * img_arrow_bar are public fields, and they are looked up before the pager gets its adapter, so
 * code outside this class can change their visibility. The first-launch flag lives in
 * IntroAppPrefs, and it is read and cleared in the same onCreate call.
 */
package com.garderia.textonphotoaddtexttophoto.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.garderia.textonphotoaddtexttophoto.Adapters.SectionsPagerAdapter;
import com.garderia.textonphotoaddtexttophoto.Intro.IntroAppPrefs;
import com.garderia.textonphotoaddtexttophoto.R;

/**
 * Launcher: the saved pictures (F1) and a button that opens the editor. F1 hides tv1 and
 * img_arrow_bar once there is a saved picture.
 */
public class DashboardActivity extends FragmentActivity {
    public TextView tv1;
    public ImageView img_arrow_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // These lookups must happen after setContentView; before it, findViewById returns null.
        tv1 = findViewById(R.id.tv1);
        img_arrow_bar = findViewById(R.id.img_arrow_bar);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // The pager takes the support fragment manager because its pages are fragments that this
        // FragmentActivity hosts.
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));

        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new editor; the dashboard stays on the back stack underneath
                // it.
                startActivity(new Intent(DashboardActivity.this, EmptyCanvasActivity.class));
            }
        });

        IntroAppPrefs prefs = new IntroAppPrefs(this);
        // DashboardTest builds the dashboard twice and expects one dialog in all, so the flag
        // holds between launches.
        if (prefs.isFirstTimeLaunch()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.intro_title)
                    .setMessage(R.string.intro_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            // show() does not wait for the user, so the flag is cleared as soon as the dialog
            // appears. The intro then counts as seen however the dialog is closed, even without
            // pressing OK.
            prefs.setFirstTimeLaunch(false);
        }
    }
}
