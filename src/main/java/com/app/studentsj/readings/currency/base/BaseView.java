/*
 * Minimum contract for screens a presenter talks to: show a short message.
 */
package com.app.studentsj.readings.currency.base;

public interface BaseView {
    void showToast(String text);
}
