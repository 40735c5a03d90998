/*
 * Resolves resource ids at run time by using reflection to read the public static int field of
 * that name from IR.string or IR.drawable.
 */
package com.alritra.libs.res;

import android.util.Log;

import com.alritra.main.IR;

/**
 * Finds resource ids by name in the fixed id table com.alritra.main.IR.
 */
public class ResReflect {
    static String TAG = ResReflect.class.getSimpleName();
    static ResReflect ins = null;

    public static ResReflect getIns() {
        if (ins == null) {
            ins = new ResReflect();
        }
        return ins;
    }

    public int getString(String name) {
        return getId(IR.string.class, name);
    }

    public int getDrawable(String name) {
        return getId(IR.drawable.class, name);
    }

    int getId(Class<?> c, String name) {
        try {
            return c.getField(name).getInt(null);
        } catch (Exception e) {
            // A missing field and a non-int field both end here. Callers then get 0, which is
            // never a valid Android resource id.
            Log.e(TAG, "no resource " + c.getSimpleName() + "." + name);
            return 0;
        }
    }
}
