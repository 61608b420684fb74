/*
 * Keeps a reference to one view between attchView and dettchView; getView returns null once
 * detached.
 */
package com.app.studentsj.readings.currency.base;

public class BasePresenter<V extends BaseView> {
    private V view;

    public void attchView(V view) {
        this.view = view;
    }

    public void dettchView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
