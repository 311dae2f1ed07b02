package com.landalin.axiata.iotapp.landing_page;

/**
 * Single shared instance that discards every value it receives.
 */
public final class HomeEmptyConsumer implements io.reactivex.functions.Consumer {
    public static final HomeEmptyConsumer INSTANCE = new HomeEmptyConsumer();

    private HomeEmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Static read; it initializes the activity class, the value is unused.
        int initTrigger = HomeActivity.initTrigger;
    }
}
