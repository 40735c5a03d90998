/*
 * Three package types, each with an int code from toInt and a lowercase label from toString. toRes
 * returns a fixed resource key.
 */
package com.alritra.game.main;

public enum ePCKType {
    QIHU360(0),
    QQ(1),
    ELSE(2);
    int value;

    private ePCKType(int v){
        this.value = v;
    }
    public int toInt()
    {
        return this.value;
    }
    public String toString()
    {
        String str = "";
        // ELSE reaches the default branch. Because the labels differ from the constant names,
        // valueOf(toString()) throws IllegalArgumentException.
        switch (this){
            default:
                str = "else";
                break;

            case QIHU360:
                str ="360";
                break;

            case QQ:
                str="qq";
                break;

        }

        return str;
    }
    static public String toRes()
    {
        return "packagetype";
    }
}
