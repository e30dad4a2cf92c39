// Stand-in for the mapper that the data-binding compiler generates for the library's base
// adapters module (com.android.databinding.library.baseAdapters). That module binds no layouts,
// so it answers none and has no dependencies.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
