/*
 * Inflates one device list row and exposes its icon, switch, name and status views for the caller
 * to fill. inflate() checks the four children in order. It throws with the first missing id's
 * resource name, or otherwise wraps the CardView root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class DeviceListItemBinding {
	/**
	 * This is the row root. The cast in inflate requires the layout root to be a CardView.
	 */
	private final CardView rootView;

	public final ImageView ivDevice;

	public final SwitchCompat deviceSwitch;

	public final TextView tvDeviceName;

	public final TextView tvDeviceStatus;

	/**
	 * The parameter names differ from the fields they fill; for example, deviceIcon becomes
	 * ivDevice.
	 */
	private DeviceListItemBinding(
			final CardView view,
			final ImageView deviceIcon,
			final SwitchCompat deviceSwitch,
			final TextView deviceName,
			final TextView deviceStatus
	) {
		rootView = view;
		this.ivDevice = deviceIcon;
		this.deviceSwitch = deviceSwitch;
		this.tvDeviceName = deviceName;
		this.tvDeviceStatus = deviceStatus;
	}

	public final CardView getRoot() {
		return this.rootView;
	}

	@NonNull
	public static DeviceListItemBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent
	) {
		// attachToRoot is false, which a RecyclerView adapter needs because the list attaches rows
		// itself. parent may be null and only supplies layout params.
		final View view = inflater.inflate(R.layout.adapter_device_list, parent, false);
		// id moves to each view before its lookup. For example, a missing switch leaves id at
		// R.id.switchDevice for the throw.
		int id = R.id.ivDevice;
		final ImageView deviceIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDevice);
		if (deviceIcon != null) {
			id = R.id.switchDevice;
			final SwitchCompat deviceSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switchDevice);
			if (deviceSwitch != null) {
				id = R.id.tvDeviceName;
				final TextView deviceName = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeviceName);
				if (deviceName != null) {
					id = R.id.tvDeviceStatus;
					final TextView deviceStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvDeviceStatus);

					if (deviceStatus != null) {
						return new DeviceListItemBinding((CardView) view, deviceIcon, deviceSwitch, deviceName, deviceStatus);
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
