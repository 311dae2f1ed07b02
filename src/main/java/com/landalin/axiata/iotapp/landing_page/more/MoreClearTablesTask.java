/*
 * A stateless RxJava Action, shared through one instance, that logs a fixed message under the
 * "MoreFragmentVM" tag through AppUiKt.logError when run.
 */
package com.landalin.axiata.iotapp.landing_page.more;

import com.landalin.axiata.iotapp.AppUiKt;

public final class MoreClearTablesTask implements io.reactivex.functions.Action {
    public static final MoreClearTablesTask instance = new MoreClearTablesTask();

    private MoreClearTablesTask() {
    }

    @Override
    public final void run() {
        AppUiKt.logError("clearAllTablesFromDb() cleared all tables", "MoreFragmentVM");
    }
}
