/*
 * Binds an inflated three-button summary layout and keeps only each button's name and value text.
 * bind() walks the twelve summary ids in order: container, color, name and value for each of the
 * three buttons. It throws with the resource name of the first one that is absent. The containers
 * and color views must exist but are dropped after the check, so the binding holds six TextViews.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class SummaryButtonsBinding {
	/**
	 * The fields come in name/value pairs, one pair per button. All six are non-null when built by
	 * bind().
	 */
	public final TextView firstButtonName;

	public final TextView firstButtonValue;

	public final TextView secondButtonName;

	public final TextView secondButtonValue;

	public final TextView thirdButtonName;

	public final TextView thirdButtonValue;

	/**
	 * The constructor is private and is reached only from bind(), after every lookup has
	 * succeeded.
	 */
	private SummaryButtonsBinding(
			final TextView firstButtonName,
			final TextView firstButtonValue,
			final TextView secondButtonName,
			final TextView secondButtonValue,
			final TextView thirdButtonName,
			final TextView thirdButtonValue
	) {
		this.firstButtonName = firstButtonName;
		this.firstButtonValue = firstButtonValue;
		this.secondButtonName = secondButtonName;
		this.secondButtonValue = secondButtonValue;
		this.thirdButtonName = thirdButtonName;
		this.thirdButtonValue = thirdButtonValue;
	}

	/**
	 * view must be the summary root, because nothing is inflated here. The color views are held as
	 * Object, since only their presence matters.
	 */
	@NonNull
	public static SummaryButtonsBinding bind(@NonNull final View view) {
		// id always names the lookup in progress. For example, a missing summaryThirdButtonName
		// leaves id at R.id.summaryThirdButtonName when the throw runs.
		int id = R.id.summaryFirstButton;
		final NeomorphFrameLayout firstButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(view, R.id.summaryFirstButton);

		if (firstButton != null) {
			id = R.id.summaryFirstButtonColor;
			// The color view's class is never checked; only its presence is.
			final Object firstButtonColor = ViewBindings.findChildViewById(view, R.id.summaryFirstButtonColor);

			if (firstButtonColor != null) {
				id = R.id.summaryFirstButtonName;
				final TextView firstButtonName = (TextView) ViewBindings.findChildViewById(view, R.id.summaryFirstButtonName);

				if (firstButtonName != null) {
					id = R.id.summaryFirstButtonValue;
					final TextView firstButtonValue = (TextView) ViewBindings.findChildViewById(view, R.id.summaryFirstButtonValue);

					if (firstButtonValue != null) {
						id = R.id.summarySecondButton;
						// The cast to NeomorphFrameLayout runs even though the container is
						// discarded. A view of another type under this id therefore throws
						// ClassCastException.
						final NeomorphFrameLayout secondButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(view, R.id.summarySecondButton);

						if (secondButton != null) {
							id = R.id.summarySecondButtonColor;
							final Object secondButtonColor = ViewBindings.findChildViewById(view, R.id.summarySecondButtonColor);

							if (secondButtonColor != null) {
								id = R.id.summarySecondButtonName;
								final TextView secondButtonName = (TextView) ViewBindings.findChildViewById(view, R.id.summarySecondButtonName);

								if (secondButtonName != null) {
									id = R.id.summarySecondButtonValue;
									final TextView secondButtonValue = (TextView) ViewBindings.findChildViewById(view, R.id.summarySecondButtonValue);

									if (secondButtonValue != null) {
										id = R.id.summaryThirdButton;
										final NeomorphFrameLayout thirdButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(view, R.id.summaryThirdButton);

										if (thirdButton != null) {
											id = R.id.summaryThirdButtonColor;
											final Object thirdButtonColor = ViewBindings.findChildViewById(view, R.id.summaryThirdButtonColor);

											if (thirdButtonColor != null) {
												id = R.id.summaryThirdButtonName;
												final TextView thirdButtonName = (TextView) ViewBindings.findChildViewById(view, R.id.summaryThirdButtonName);

												if (thirdButtonName != null) {
													id = R.id.summaryThirdButtonValue;
													final TextView thirdButtonValue = (TextView) ViewBindings.findChildViewById(view, R.id.summaryThirdButtonValue);
													if (thirdButtonValue != null) {
														// The root must be a ConstraintLayout, even though it is not kept.
														final ConstraintLayout rootLayout = (ConstraintLayout) view;
														return new SummaryButtonsBinding(firstButtonName,
																firstButtonValue, secondButtonName, secondButtonValue, thirdButtonName,
																thirdButtonValue);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// This is reached only when a lookup returned null, and id names that view.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
