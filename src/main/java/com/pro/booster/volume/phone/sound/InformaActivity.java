/*
 * Shows an information screen whose OK action opens MenuActivity. As in the other screens, the ad
 * SDK's external settings flag decides setup. When it is set, only the ads theme is applied, and
 * onPause clears the flag and finishes. When it is clear, the banner and button are bound.
 */
package com.pro.booster.volume.phone.sound;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appnext.sdk.nets.ActivityBaseAppNext;
import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.settings.GlobalSettings;

public class InformaActivity extends ActivityBaseAppNext {
    private ImageView bt_ok;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the external settings flag set, only the ads theme is applied, before the layout is
        // inflated, and onPause closes the screen.
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            setTheme(R.style.AppTheme_Ads);
        }
        setContentView(R.layout.activity_informa);
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            setBanner(R.id.hueco_banner);
            bt_ok = findViewById(R.id.bt_ok);
        }
    }

    /**
     * Starts the menu and finishes, so this screen is not kept under it.
     */
    public void lanza_menu(View v) {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            GlobalSettings.ENABLE_EXTERNAL_SETTINGS = false;
            finish();
        }
    }

    /**
     * While the flag is clear, back leads toward MainActivity through BaseAppNext.onBackActivity.
     */
    @Override
    public void onBackPressed() {
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            BaseAppNext.onBackActivity(this, MainActivity.class, null);
        } else
            finish();
    }
}
