/*
 * Inflates the fragment_ble_step layout and gathers its animation, list and status views into one
 * holder. inflate() checks each required child in a fixed order. It returns a binding whose fields
 * are all non-null, or throws naming the first id it could not find. The two guidelines must
 * exist, but they are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class BleStepBinding {
	/**
	 * This is the root of the inflated layout. Because inflate casts to ConstraintLayout, a layout
	 * with any other root type fails with ClassCastException instead of the missing-view error.
	 */
	private final ConstraintLayout rootView;
	public final LottieAnimationView animationView;
	public final RecyclerView bleList;
	public final TextView statusText;

	private BleStepBinding(
			final ConstraintLayout rootView,
			final LottieAnimationView animationView,
			final RecyclerView bleList,
			final TextView statusText
	) {
		this.rootView = rootView;
		this.animationView = animationView;
		this.bleList = bleList;
		this.statusText = statusText;
	}

	public final ConstraintLayout getRoot() {
		return this.rootView;
	}

	@NonNull
	public static BleStepBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent
	) {
		// attachToRoot is false, so the view is not added to parent. Parent only supplies layout
		// params, and the caller must attach getRoot() itself.
		final View view = inflater.inflate(R.layout.fragment_ble_step, parent, false);
		// id always holds the id being checked, so a failed lookup reaches the throw with exactly
		// that id. For example, if guideline17 is absent, id is still R.id.guideline17.
		int id = R.id.guideline16;
		final Guideline guideline16 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline16);
		if (guideline16 != null) {
			id = R.id.guideline17;
			final Guideline guideline17 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline17);

			if (guideline17 != null) {
				id = R.id.lottieAnimationView;
				final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
				if (animationView != null) {
					id = R.id.rvBleList;
					final RecyclerView bleList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvBleList);
					if (bleList != null) {
						id = R.id.tvBleStatus;
						final TextView statusText = (TextView) ViewBindings.findChildViewById(view, R.id.tvBleStatus);

						if (statusText != null) {
							return new BleStepBinding((ConstraintLayout) view, animationView,
									bleList, statusText);
						}
					}
				}
			}
		}

		// This line is reached only when a lookup returned null. The message carries the
		// package-qualified resource name of the id that failed.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
