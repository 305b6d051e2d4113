package com.bokecc.common.application;

import android.app.Application;
import android.content.Context;

/**
 * The application that the SDK was initialised with; its helpers read the context from here.
 */
public class ApplicationData {
    private static final ApplicationData INSTANCE = new ApplicationData();
    private Application application;
    private boolean debug;

    private ApplicationData() {
    }

    public static ApplicationData getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }

    public Context getContext() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }
}
