/*
 * Resolves resource ids by name and type against a package name and Resources object kept in
 * static fields, so both setters must run before any getter can return a real id. Each public
 * getter fixes a type such as layout, string or drawable and delegates to one shared private
 * lookup, which turns any failure into 0 instead of throwing.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public class ResourceHelper {

    private static String sResPackageName = null;

    /**
     * Until this is set, the lookup hits a null reference, catches the exception and every getter
     * returns 0.
     */
    private static Resources sResources = null;

    public static void setResPackageName(String resPackageName) {
        sResPackageName = resPackageName;
    }

    public static void setResources(Resources resources) {
        sResources = resources;
    }

    // Looks up a resource id in the configured package; returns 0 if it is missing or lookup fails.
    private static int getIdentifier(String name, String type) {
        try {
            int identifier = sResources.getIdentifier(name, type, sResPackageName);
            if (identifier == 0 && !TextUtils.isEmpty(sResPackageName)) {
                identifier = sResources.getIdentifier(name, type, sResPackageName);
            }
            return identifier;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    // The context is not used for the lookup.
    public static int getStringId(Context context, String str) {
        return getIdentifier(str, "string");
    }

    public static int getStringIdWithoutContext(String str) {
        return getStringId(null, str);
    }

    public static int getDrawableIdDefault(String name) {
        return getDrawableId(name, null);
    }

    /**
     * The qualifiers argument is ignored; only the name and the drawable type reach the lookup.
     */
    public static int getDrawableId(String name, String qualifiers) {
        return getIdentifier(name, "drawable");
    }

    public static int getStyleId(String name) {
        return getIdentifier(name, "style");
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getColorId(String name) {
        return getIdentifier(name, "color");
    }

    /**
     * The qualifier argument is ignored, as in getDrawableId.
     */
    public static int getAttrId(String name, String qualifier) {
        return getIdentifier(name, "attr");
    }
}
