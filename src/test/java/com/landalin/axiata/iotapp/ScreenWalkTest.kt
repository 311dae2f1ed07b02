/*
 * Runs one Robolectric walk through the app by touch: OTP sign-in, the home tabs, then the switch,
 * tracker, smart socket, add-device and notification screens, against a BackendStub seeded with
 * one user and three devices. Every step goes through tap, which calls onScreen to scroll the view
 * into sight and check its size and bounds, then sends a down event at its centre, follows the
 * touch-target chain to find which view caught it, and sends the up event. opened waits for the
 * activity a tap started and builds it from that intent, so screens must be opened in the order
 * they are launched. Activity.view and RecyclerView.row find views by id or by shown text.
 */
package com.landalin.axiata.iotapp

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.tabs.TabLayout
import com.landalin.axiata.iotapp.addDevice.DeviceCategorySelectionActivity
import com.landalin.axiata.iotapp.braneDor.BraneDorDetails
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.device_list.DeviceListActivity
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity
import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub

/**
 * Walks the app by touch on a phone of 360 by 740 dp, from the sign-in screen through the tabs to
 * the device screens. Each control on the way must have a size, lie on the screen and take a touch
 * at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    /**
     * The cast fails unless the manifest's application class is IotApp. The number is both the
     * backend user's key and the text typed at sign-in.
     */
    private val app = RuntimeEnvironment.getApplication() as IotApp
    private val number = "8801712345678"

    /**
     * Gives a readable name for assertion messages. Views without an id (View.NO_ID is -1) fall
     * back to toString, because getResourceEntryName would throw for them.
     */
    private fun name(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.toString()

    /** Scrolls the view into sight and returns its place in its window, which must hold it whole. */
    private fun onScreen(view: View): Rect {
        // With immediate set to true, scrolling parents bring the whole view into sight. The idle
        // then runs that scroll and any layout it causes before the position is read.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        assertTrue(name(view) + " is not shown", view.isShown)
        assertTrue(name(view) + " is 0 px", view.width > 0 && view.height > 0)
        // getLocationInWindow fills the array with the top-left corner relative to the window. The
        // derived rect must fit inside the root view, so a control clipped at either edge of the
        // 360 by 740 dp screen fails.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val place = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        assertTrue(name(view) + " is off the screen at " + place, Rect(0, 0, view.rootView.width, view.rootView.height).contains(place))
        return place
    }

    /** Touches the centre of the view through its window; the touch must reach the view itself. */
    private fun tap(view: View) {
        val place = onScreen(view)
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        // The event time and down time are equal and the meta state is 0. The framework records a
        // touch target only for a down event.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0))
        // After the down, each ViewGroup holds its touched child in the private mFirstTouchTarget,
        // whose child field is that view. Descending through them reaches the deepest view that
        // accepted the down. The walk stops at a group with no target, which means that group
        // handled the touch itself or no view took it.
        var target: View = root
        while (target is ViewGroup) target = ReflectionHelpers.getField<Any?>(target, "mFirstTouchTarget")
            ?.let { ReflectionHelpers.getField<View>(it, "child") } ?: break
        var reached: View? = target
        // The walk goes up from the touched view. The tap counts when the view itself or one of
        // its children took the touch. An overlapping sibling or parent fails the assertion.
        while (reached != null && reached !== view) reached = reached.parent as? View
        assertTrue(name(view) + " is covered by " + name(target), reached === view)
        // The up event, 50 ms later at the same point, completes the click. The idle runs the
        // click listener and anything it posts.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Polls until from has started another activity. nextStartedActivity then removes that intent,
     * so each launch is checked once. The new activity is built from the same intent, so it gets
     * the real extras, and it is made visible so its views are laid out before onScreen measures
     * them.
     */
    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(intent.toString(), type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }

    /** The view with this id that is shown, where hidden tabs hold others of the same id. */
    private fun Activity.view(id: Int): View {
        // Collects every view in the tree with this id, depth first.
        fun all(view: View): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
        // The first shown view is preferred. If none is shown, the first match is returned so that
        // onScreen fails with its name. If the id is absent, first() throws.
        return all(window.decorView).let { views -> views.firstOrNull { it.isShown } ?: views.first() }
    }

    private fun RecyclerView.row(text: String): View {
        // Only rows the RecyclerView has attached are searched, so a row that was never bound
        // cannot be found.
        waitUntil { (0 until childCount).any { getChildAt(it).hasText(text) } }
        return (0 until childCount).map { getChildAt(it) }.first { it.hasText(text) }
    }

    /**
     * && binds tighter than ||. The result is true for a TextView whose whole text equals the
     * string, or for a group with any such descendant.
     */
    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    @Test
    fun everyControlOnTheWayFromSignInIsOnTheScreenAndTakesATouch(): Unit = BackendStub().use { backend ->
        backend.pointAppAt(app)
        // The permission is granted up front, so any screen that checks it finds it already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        backend.users[number] = BackendStub.User(number, "Rahim", "rahim@example.com")
        // devicesOf returns the user's device lists as held by the backend. Adding to them seeds a
        // switch under "devices", a smart socket under "braneDor" and a vehicle tracker under
        // "tracker". Their names are the row texts tapped later.
        val devices = backend.devicesOf(number)
        devices.getAsJsonArray("devices").add(backend.obj("ID" to 1, "TOPIC" to "sw/1", "DEVICE_NAME" to "Hall", "CATEGORY" to "SWITCH", "TYPE" to "ONOFF", "STATE" to 1, "STATUS" to 1, "LIVE" to 1))
        devices.getAsJsonArray("braneDor").add(backend.obj("ID" to 2, "TOPIC" to "so/1", "DEVICE_NAME" to "Fan", "CATEGORY" to "SMART SOCKET", "TYPE" to "ONOFF", "STATE" to 1, "STATUS" to 1, "LIVE" to 0))
        devices.getAsJsonArray("tracker").add(backend.obj("ID" to 3, "IMEI" to "35", "NAME" to "Car", "DEVICE_NAME" to "Car", "CATEGORY" to "VEHICLE TRACKER", "LIVE" to 1))

        // Sign in: number, terms, Get OTP, then the OTP the backend sent, then Login.
        val login = Robolectric.buildActivity(LoginWithOTPActivity::class.java).setup().visible().get()
        val input = login.view(R.id.etNumberField) as EditText
        tap(input)
        input.setText(number)
        tap(login.view(R.id.cbTermsConditions))
        // The register button is only checked for placement; it is never tapped.
        onScreen(login.view(R.id.btnGoToRegister))
        tap(login.view(R.id.btnLogin))
        // The sign-in screen reuses the number field for the code. The field being empty while an
        // SMS exists means the screen has moved to OTP entry.
        waitUntil { backend.sms(number) != null && input.text.isEmpty() }
        tap(input)
        input.setText(backend.sms(number))
        tap(login.view(R.id.btnLogin))
        // The login screen finishes once the code is accepted; the activity it started must be
        // HomeActivity.
        waitUntil { login.isFinishing }
        val home = opened(login, HomeActivity::class.java)

        // The five tabs, and a row of the More tab.
        val tabs = home.view(R.id.tabs) as TabLayout
        // Tapping tab i must move the pager to page i, so tab order and page order must match.
        for (i in 0 until tabs.tabCount) {
            tap(tabs.getTabAt(i)!!.view)
            assertEquals(i, (home.view(R.id.viewPager) as ViewPager2).currentItem)
        }
        // Tab 3 is the More tab. Its app-info row must open AboutUSActivity.
        tap(tabs.getTabAt(3)!!.view)
        tap(home.view(R.id.llAppInfo))
        onScreen(opened(home, AboutUSActivity::class.java).view(R.id.checkUpdateButtonView))
        tap(tabs.getTabAt(2)!!.view)
        onScreen(home.view(R.id.btnPayBill))
        // The walk returns to tab 0 so the dashboard grid is shown for the category taps that
        // follow.
        tap(tabs.getTabAt(0)!!.view)

        // A switch from its category, through the device list.
        val grid = home.view(R.id.rvDashBoard) as RecyclerView
        tap(grid.row("Switch"))
        val switches = opened(home, DeviceListActivity::class.java)
        tap((switches.view(R.id.rvDevice) as RecyclerView).row("Hall"))
        val board = opened(switches, MokoSwitchDetailsActivity::class.java)
        // These board controls are only checked for size and placement.
        for (id in listOf(R.id.btnAddSchedule, R.id.btnAllOff, R.id.btnAllOn, R.id.btnEditName)) onScreen(board.view(id))

        // The vehicle tracker opens at once, with its map controls and tabs.
        tap(grid.row("Vehicle Tracker"))
        val tracker = opened(home, TrackerDeviceActivity::class.java)
        for (id in listOf(R.id.calibHowTV, R.id.closeMapInfo, R.id.fabGetDirection, R.id.fabDateTime)) onScreen(tracker.view(id))
        val trackerTabs = tracker.view(R.id.bottomNavTracker) as ViewGroup
        // findViewById on the tracker's navigation group finds its speed item.
        tap(trackerTabs.findViewById(R.id.tracker_speed))

        // The smart socket home, with its all-on and all-off buttons.
        tap(grid.row("Smart Socket"))
        val sockets = opened(home, BraneDorHome::class.java)
        for (id in listOf(R.id.turnAllOffBtn, R.id.turnAllOnBtn, R.id.refreshIcon)) onScreen(sockets.view(id))
        tap((sockets.view(R.id.socketDeviceList) as RecyclerView).row("Fan"))
        val socket = opened(sockets, BraneDorDetails::class.java)
        tap((socket.view(R.id.tabs) as TabLayout).getTabAt(1)!!.view)
        assertEquals(1, (socket.view(R.id.socket_view_pager) as ViewPager2).currentItem)

        // The action menu's Add device, and the category list it opens.
        val menu = home.view(R.id.materialDesignAndroidFloatingActionMenu) as FloatingActionMenu
        // mMenuButton is the menu's private main button; tapping it opens the menu. Opening is not
        // immediate, so the walk waits until the first item is shown before tapping it.
        tap(ReflectionHelpers.getField<View>(menu, "mMenuButton"))
        waitUntil { menu.isOpened && home.view(R.id.materialDesignFloatingActionMenuItem1).isShown }
        tap(home.view(R.id.materialDesignFloatingActionMenuItem1))
        val categories = opened(home, DeviceCategorySelectionActivity::class.java)
        onScreen(categories.view(R.id.tvTitle))
        onScreen((categories.view(R.id.rvDeviceCategories) as RecyclerView).row("Smart Socket"))

        // The notification bell, and the settings the list links to.
        tap(home.view(R.id.notification))
        val notifications = opened(home, NotificationListActivity::class.java)
        tap(notifications.view(R.id.fabNotSettings))
        // The result is not used; opened itself asserts the class that was started.
        opened(notifications, NotificationSettingsActivity::class.java)
    }
}
