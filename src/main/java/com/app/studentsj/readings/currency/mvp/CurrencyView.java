/*
 * Callbacks for CurrencyPresenter results; requestCode echoes the value passed to requestGet.
 */
package com.app.studentsj.readings.currency.mvp;

import com.app.studentsj.readings.currency.base.BaseView;

public interface CurrencyView extends BaseView {
    void requestCurrencyView(int requestCode, String result);

    void requestCurrencyViewFailed(int requestCode);
}
