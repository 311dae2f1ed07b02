package di

import android.app.Activity

/**
 * Module for screens whose component only hands out the app component; it holds the screen.
 */
class ActivityModule(val activity: Activity)
