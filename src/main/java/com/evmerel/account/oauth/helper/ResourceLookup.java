/*
 * Looks up resource ids by name and type within the context's own package, so layouts, views,
 * drawables and strings can be found without compile-time R references. Resources.getIdentifier
 * returns 0 when no such resource exists.
 */
package com.evmerel.account.oauth.helper;

import android.content.Context;
import android.content.res.Resources;

public class ResourceLookup {

    private Resources resources;
    private String packageName;

    public ResourceLookup(Context context){
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    public int getLayoutId(String name) {
        return resources.getIdentifier(name, "layout", packageName);
    }

    public int getIdId(String name) {
        return resources.getIdentifier(name, "id", packageName);
    }

    public int getDrawableId(String name) {
        return resources.getIdentifier(name, "drawable", packageName);
    }

    public int getStringId(String name) {
        return resources.getIdentifier(name, "string", packageName);
    }
}
