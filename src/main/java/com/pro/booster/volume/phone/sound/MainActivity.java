/*
 * Entry screen with a banner; its start action opens InformaActivity and finishes itself. Unlike
 * the other screens, it extends MainBaseAppNext and has no external settings branch.
 */
package com.pro.booster.volume.phone.sound;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appnext.sdk.nets.MainBaseAppNext;

public class MainActivity extends MainBaseAppNext {
    private ImageView bt_start;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBanner(R.id.hueco_banner);
        bt_start = findViewById(R.id.bt_start);
    }

    public void lanza_info(View v) {
        Intent intent = new Intent(this, InformaActivity.class);
        startActivity(intent);
        finish();
    }
}
