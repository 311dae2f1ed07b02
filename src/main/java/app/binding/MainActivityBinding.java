/*
 * Inflates the main activity layout with no parent and binds its one required button, throwing
 * with the button's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
	@NonNull
	public final Button mqttButton;

	@NonNull
	private final ConstraintLayout rootView;

	private MainActivityBinding(
			@NonNull final ConstraintLayout rootView,
			@NonNull final Button mqttButton
	) {
		this.rootView = rootView;
		this.mqttButton = mqttButton;
	}

	@NonNull
	public final ConstraintLayout getRootView() {
		return this.rootView;
	}

	@NonNull
	public static MainActivityBinding inflate(
			@NonNull final LayoutInflater inflater
	) {
		// No parent is passed, so the root is attached nowhere and no parent layout params are
		// applied.
		final View view = inflater.inflate(R.layout.activity_main, null, false);
		final Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnMqtt);
		if (button != null) {
			return new MainActivityBinding((ConstraintLayout) view, button);
		}

		// There is no id tracker here, because only one lookup can fail.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnMqtt)));
	}
}
