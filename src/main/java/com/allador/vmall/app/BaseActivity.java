package com.allador.vmall.app;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.orm.SugarContext;

/**
 * Sugar ORM 初始化
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        SugarContext.init(this);
    }

}
