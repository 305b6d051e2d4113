/*
 * Base for the theme providers; it keeps the application context of whatever context is passed in.
 */
package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

public abstract class ThemeBase implements ThemeProvider {

    protected Context context;

    ThemeBase(Context context) {
        this.context = context.getApplicationContext();
    }

}
