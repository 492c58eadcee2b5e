/*
 * Finds resource ids by name and type (layout, string, dimen, id) in the given context's own
 * package through Resources.getIdentifier, which returns 0 when no resource of that name and type
 * exists.
 */
package com.caldario.libs.download;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {

    private static Resources getResources(Context context) {
        return context.getResources();
    }

    public static int getLayoutId(String name, Context context) {
        return getResources(context).getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringId(String name, Context context) {
        return getResources(context).getIdentifier(name, "string", context.getPackageName());
    }
    
    public static int getDimenId(String name, Context context) {
        return getResources(context).getIdentifier(name, "dimen", context.getPackageName());
    }

    public static int getIdId(String name, Context context) {
        return getResources(context).getIdentifier(name, "id", context.getPackageName());
    }

}
