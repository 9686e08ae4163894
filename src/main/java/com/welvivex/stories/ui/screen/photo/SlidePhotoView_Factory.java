/*
 * Supplies SlidePhotoView objects through one shared factory; every get() or newInstance() call
 * builds a new view with its no-argument constructor.
 */
package com.welvivex.stories.ui.screen.photo;

import dagger.internal.Factory;

public final class SlidePhotoView_Factory implements Factory<SlidePhotoView> {
  @Override
  public SlidePhotoView get() {
    return newInstance();
  }

  public static SlidePhotoView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlidePhotoView newInstance() {
    return new SlidePhotoView();
  }

  /**
   * The single factory is created on first use of INSTANCE, when the JVM initializes this holder
   * class.
   */
  private static final class InstanceHolder {
    private static final SlidePhotoView_Factory INSTANCE = new SlidePhotoView_Factory();
  }
}
