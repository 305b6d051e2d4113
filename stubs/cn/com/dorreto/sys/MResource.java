// Stand-in for the bank page bridge's resource lookup: the id of a resource of the app's package by type and name.
package cn.com.dorreto.sys;

import android.content.Context;

public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
