package com.landalin.axiata.iotapp.addDevice

import app.di.AppComponent

/** The category screen's presenter, as DeviceCategorySelectionInjector provides it; it holds the app graph. */
class DeviceCategoryPresenter(val appComponent: AppComponent)
