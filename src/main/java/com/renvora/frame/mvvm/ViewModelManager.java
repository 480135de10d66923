package com.renvora.frame.mvvm;

import com.renvora.frame.utils.LogUtil;

import java.util.HashMap;

/**
 * Holds the table from screen class name to view model class name and builds a screen's view
 * model from it.
 */
public class ViewModelManager {

    private static ViewModelManager manager;
    private final HashMap<String, String> viewModelPlist = new HashMap<String, String>();

    public static synchronized ViewModelManager manager() {
        if (manager == null) {
            manager = new ViewModelManager();
        }
        return manager;
    }

    public void addViewModelPlist(HashMap<String, String> plist) {
        viewModelPlist.putAll(plist);
    }

    /**
     * A new view model for the controller's class, or null when the table names none.
     */
    public ViewModel createViewModel(Object controller) {
        String name = viewModelPlist.get(controller.getClass().getName());
        if (name == null) {
            return null;
        }
        try {
            return (ViewModel) Class.forName(name).newInstance();
        } catch (Exception e) {
            LogUtil.e("ViewModelManager", name + ": " + e);
            return null;
        }
    }
}
