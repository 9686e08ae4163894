package com.welvivex.base.presentation.utils;

import android.text.Spanned;

/**
 * The span and flags that {@code SpannableString.spanWith} applies. A plain bean, so Kotlin
 * callers may write either {@code what = span} or {@code setWhat(span)}.
 */
public class SpannableBuilder {

    private Object what;
    private int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Object getWhat() {
        return what;
    }

    public void setWhat(Object what) {
        this.what = what;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
