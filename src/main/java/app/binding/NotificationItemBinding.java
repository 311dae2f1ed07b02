/*
 * Inflates one notification list row and binds its container, icon, body text, title and time
 * views. inflate() checks them in order and returns a binding only when all five exist; otherwise
 * it throws naming the first missing id. The time view's id comes from another library's R class,
 * not the app's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationItemBinding {
	@NonNull
	private final CardView rootView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final ImageView icon;

	/**
	 * This is the body text view, found under notificationTV.
	 */
	@NonNull
	public final TextView text;

	@NonNull
	public final TextView titleText;

	/**
	 * This view is bound through an id declared in another library's resources, so the row layout
	 * must use that same id.
	 */
	@NonNull
	public final TextView timeText;

	private NotificationItemBinding(
			@NonNull final CardView rootView,
			@NonNull final LinearLayout container,
			@NonNull final ImageView icon,
			@NonNull final TextView text,
			@NonNull final TextView titleText,
			@NonNull final TextView timeText
	) {
		this.rootView = rootView;
		this.container = container;
		this.icon = icon;
		this.text = text;
		this.titleText = titleText;
		this.timeText = timeText;
	}

	@NonNull
	public final CardView getRootView() {
		return this.rootView;
	}

	@NonNull
	public static NotificationItemBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent
	) {
		// attachToRoot is false, so the list that owns parent attaches the row itself.
		final View view = inflater.inflate(R.layout.layout_notification_list_item, parent, false);
		int id = R.id.notificationContainer;
		final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, R.id.notificationContainer);

		if (container != null) {
			id = R.id.notificationIcon;
			final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.notificationIcon);
			if (icon != null) {
				id = R.id.notificationTV;
				final TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.notificationTV);

				if (text != null) {

					id = R.id.notificationTitleTV;
					final TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.notificationTitleTV);

					if (titleText != null) {

						// id takes the library id here, so a missing time view is reported under
						// that library's resource name.
						id = com.tuya.sdk.log.R.id.time;
						final TextView time = (TextView) ViewBindings.findChildViewById(view, com.tuya.sdk.log.R.id.time);

						if (time != null) {
							return new NotificationItemBinding((CardView) view, container, icon, text, titleText, time);
						}
					}
				}
			}
		}

		// id holds the id whose lookup returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
