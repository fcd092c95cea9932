/*
 * Supplies AllNoteAdapter objects, which need no dependencies, through one shared factory object.
 */
package com.beltetec.netvietalarm.ui.calendar.adapter;

import dagger.internal.Factory;

public final class AllNoteAdapter_Factory implements Factory<AllNoteAdapter> {
  @Override
  public AllNoteAdapter get() {
    return newInstance();
  }

  public static AllNoteAdapter_Factory create() {
    // The holder class is initialized on first access, so the shared factory is built lazily and
    // only once, while get still builds a new adapter on each call.
    return InstanceHolder.INSTANCE;
  }

  public static AllNoteAdapter newInstance() {
    return new AllNoteAdapter();
  }

  private static final class InstanceHolder {
    private static final AllNoteAdapter_Factory INSTANCE = new AllNoteAdapter_Factory();
  }
}
