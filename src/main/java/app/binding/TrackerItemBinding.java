/*
 * Inflates one tracker row of the device list and binds its settings icon, tracker icon, name and
 * status views. inflate() checks the four in order and throws naming the first missing id;
 * otherwise it wraps the CardView root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class TrackerItemBinding {
	/**
	 * The cast in inflate requires the layout root to be a CardView.
	 */
	private final CardView rootView;
	public final ImageView settingsIcon;
	public final ImageView ivTracker;
	public final TextView tvTrackerName;
	public final TextView tvTrackerStatus;

	private TrackerItemBinding(
			final CardView rootView,
			final ImageView settingsIcon,
			final ImageView trackerIcon,
			final TextView trackerName,
			final TextView trackerStatus
	) {
		this.rootView = rootView;
		this.settingsIcon = settingsIcon;
		this.ivTracker = trackerIcon;
		this.tvTrackerName = trackerName;
		this.tvTrackerStatus = trackerStatus;
	}

	public final CardView getRoot() {
		return this.rootView;
	}

	@NonNull
	public static TrackerItemBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent
	) {
		// attachToRoot is false, so parent only supplies layout params and the row is attached
		// later by its owner.
		final View root = inflater.inflate(R.layout.adapter_device_list_type_tracker, parent, false);

		// id is reassigned before each lookup. For example, if tvTrackerName is absent, id is
		// R.id.tvTrackerName at the throw.
		int id = R.id.ivSettings;
		final ImageView settingsIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivSettings);
		if (settingsIcon != null) {

			id = R.id.ivTracker;
			final ImageView trackerIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivTracker);

			if (trackerIcon != null) {
				id = R.id.tvTrackerName;
				final TextView trackerName = (TextView) ViewBindings.findChildViewById(root, R.id.tvTrackerName);

				if (trackerName != null) {

					id = R.id.tvTrackerStatus;
					final TextView trackerStatus = (TextView) ViewBindings.findChildViewById(root, R.id.tvTrackerStatus);
					if (trackerStatus != null) {

						return new TrackerItemBinding((CardView) root, settingsIcon, trackerIcon, trackerName,
								trackerStatus);
					}
				}
			}
		}

		// The message ends with the package-qualified name of the missing id.
		throw new NullPointerException("Missing required view with ID: ".concat(
				root.getResources().getResourceName(id)));
	}
}
