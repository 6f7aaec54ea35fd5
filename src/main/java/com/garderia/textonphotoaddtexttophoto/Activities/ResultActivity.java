package com.garderia.textonphotoaddtexttophoto.Activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.garderia.textonphotoaddtexttophoto.R;

/**
 * Shows the saved picture whose path comes under "pathe". Back opens a fresh dashboard, so that
 * its list is read anew.
 */
public class ResultActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ImageView img_result = findViewById(R.id.img_result);
        img_result.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("pathe")));
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP also closes the editor and an older dashboard that lie under this screen.
        startActivity(new Intent(this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
