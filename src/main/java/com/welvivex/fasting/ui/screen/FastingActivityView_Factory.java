/*
 * Supplies FastingActivityView objects for Dagger; the view needs no dependencies, so create()
 * returns a single factory that is created lazily.
 */
package com.welvivex.fasting.ui.screen;

import dagger.internal.Factory;

public final class FastingActivityView_Factory implements Factory<FastingActivityView> {
    @Override
    public FastingActivityView get() {
        // Nothing is cached here: each call constructs a separate view.
        return newInstance();
    }

    public static FastingActivityView_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FastingActivityView newInstance() {
        return new FastingActivityView();
    }

    private static final class InstanceHolder {
        private static final FastingActivityView_Factory INSTANCE = new FastingActivityView_Factory();
    }
}
