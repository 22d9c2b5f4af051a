/*
 * Initialises Sugar ORM's context once the base application has finished its own creation.
 */
package com.allador.vmall.app;

import com.orm.SugarApp;
import com.orm.SugarContext;

public class App extends SugarApp {

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
    }

}
