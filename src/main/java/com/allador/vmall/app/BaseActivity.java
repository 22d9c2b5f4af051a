/*
 * Base activity that re-initialises Sugar ORM each time an activity is created, by ending the
 * current Sugar context and then starting it again with the application context.
 */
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
        // 初始化:关闭上一个数据库,并以应用 Context 初始化,不留住 Activity
        SugarContext.terminate();
        SugarContext.init(getApplicationContext());
    }

}
