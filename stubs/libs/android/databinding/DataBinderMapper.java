// Stand-in for the data-binding compiler's generated android.databinding.DataBinderMapper, which
// com.android.databinding:library 1.3.1 (DataBindingUtil) creates and calls but does not ship.
// A mapper answers for its own layouts and asks the mappers it depends on for the rest.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class DataBinderMapper {

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : collectDependencies()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : collectDependencies()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : collectDependencies()) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : collectDependencies()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * With no dependencies, every lookup here gives null or 0, unlike the generated mapper, which
     * returns a binding for each data-binding layout of the app.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
