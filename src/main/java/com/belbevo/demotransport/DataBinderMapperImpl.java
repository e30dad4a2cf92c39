/*
 * Maps layout ids to data-binding classes for this package. It maps none itself and hands off to
 * the base adapters' mapper through collectDependencies.
 */
package com.belbevo.demotransport;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray emptyLayoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View v, int layoutId) {
    // emptyLayoutIds is never filled, so get returns 0 and this branch is never taken. Every call
    // therefore returns null.
    if (emptyLayoutIds.get(layoutId) > 0) {
       if (v.getTag() == null) {
          throw new RuntimeException("view must have a tag");
       } else {
          return null;
       }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lookups this mapper cannot answer are meant to be served by the dependency listed here.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys;

    static {
      sKeys = new SparseArray<>(2);
      // Key 0 holds the name "_all". No other keys are registered, even though the array is sized
      // for 2.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys;

    static {
      sKeys = new HashMap<>(0);
    }
  }
}
