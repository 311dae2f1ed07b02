/*
 * Holds the views of a three-button control panel. Through a second constructor, it also holds the
 * parts of a larger screen that embeds such a panel. bind() inspects an inflated panel root, looks
 * up twelve ids in a fixed order, and builds an instance with the first constructor or throws
 * naming the first absent id. Several fields are typed Object or ViewGroup, so they can take
 * either constructor's arguments. Callers must therefore know which constructor built an instance
 * before casting those fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class ControlPanelBinding {
	/**
	 * This field holds a NeomorphFrameLayout after bind(), but a HeaderLayoutBinding when the
	 * second constructor is used.
	 */
	public final Object firstButton;

	/**
	 * This field holds a plain View from bind(), or an InfoLayoutBinding from the second
	 * constructor.
	 */
	public final Object firstButtonColor;

	public final TextView firstButtonValue;

	/**
	 * This field holds a NeomorphFrameLayout from bind(), or the content ConstraintLayout from the
	 * second constructor. Both are ViewGroups.
	 */
	public final ViewGroup secondButton;

	public final TextView secondButtonName;

	public final ImageView secondButtonValue;

	/**
	 * This field holds the third button container from bind(), or the container layout from the
	 * second constructor.
	 */
	public final ViewGroup thirdButton;

	/**
	 * This field holds the third color view from bind(), or the nested ControlPanelBinding from
	 * the second constructor.
	 */
	public final Object thirdButtonColor;

	/**
	 * This field holds the third value ImageView from bind(), or a SummaryButtonsBinding from the
	 * second constructor.
	 */
	public final Object thirdButtonValue;

	private final ConstraintLayout rootView;

	/**
	 * This constructor is public, so instances can also be built without bind(). It does no null
	 * checks of its own.
	 */
	public ControlPanelBinding(
			final ConstraintLayout rootView,
			final NeomorphFrameLayout firstButton,
			final View firstButtonColor,
			final TextView firstButtonValue,
			final NeomorphFrameLayout secondButton,
			final TextView secondButtonName,
			final ImageView secondButtonValue,
			final NeomorphFrameLayout thirdButton,
			final View thirdButtonColor,
			final ImageView thirdButtonValue
	) {
		this.rootView = rootView;
		this.firstButton = firstButton;
		this.firstButtonColor = firstButtonColor;
		this.firstButtonValue = firstButtonValue;
		this.secondButton = secondButton;
		this.secondButtonName = secondButtonName;
		this.secondButtonValue = secondButtonValue;
		this.thirdButton = thirdButton;
		this.thirdButtonColor = thirdButtonColor;
		this.thirdButtonValue = thirdButtonValue;
	}

	// Second layout that shares these fields: it embeds a control panel and summary buttons.
	public ControlPanelBinding(
			final ConstraintLayout rootView,
			final HeaderLayoutBinding header,
			final InfoLayoutBinding info,
			final ConstraintLayout content,
			final ControlPanelBinding controlPanel,
			final SummaryButtonsBinding summaryButtons,
			final TextView titleText,
			final TextView subtitleText,
			final ImageView icon,
			final ConstraintLayout container
	) {
		// Each argument goes into a field of compatible type, whatever the field's name. For
		// example, titleText lands in firstButtonValue, subtitleText in secondButtonName and icon
		// in secondButtonValue. Readers of such an instance must go by these field names.
		this.rootView = rootView;
		this.firstButton = header;
		this.firstButtonColor = info;
		this.secondButton = content;
		this.thirdButtonColor = controlPanel;
		this.thirdButtonValue = summaryButtons;
		this.firstButtonValue = titleText;
		this.secondButtonName = subtitleText;
		this.secondButtonValue = icon;
		this.thirdButton = container;
	}

	public final ConstraintLayout getRootView() {
		return this.rootView;
	}

	/**
	 * view must be the panel root and must be a ConstraintLayout for the final cast. The first and
	 * third name views and the second color view are required, but they are not stored.
	 */
	@NonNull
	public static ControlPanelBinding bind(@NonNull final View view) {
		// id tracks the lookup in progress. When a lookup misses, the throw reports that view's
		// resource name.
		int id = R.id.controlFirstButton;
		final NeomorphFrameLayout firstButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(view, R.id.controlFirstButton);

		if (firstButton != null) {
			id = R.id.controlFirstButtonColor;
			final View firstButtonColor = ViewBindings.findChildViewById(view, R.id.controlFirstButtonColor);

			if (firstButtonColor != null) {
				id = R.id.controlFirstButtonName;
				final TextView firstButtonName = (TextView) ViewBindings.findChildViewById(view, R.id.controlFirstButtonName);

				if (firstButtonName != null) {
					id = R.id.controlFirstButtonValue;
					final TextView firstButtonValue = (TextView) ViewBindings.findChildViewById(view, R.id.controlFirstButtonValue);

					if (firstButtonValue != null) {
						id = R.id.controlSecondButton;
						final NeomorphFrameLayout secondButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(view, R.id.controlSecondButton);

						if (secondButton != null) {
							id = R.id.controlSecondButtonColor;
							final View secondButtonColor = ViewBindings.findChildViewById(view, R.id.controlSecondButtonColor);

							if (secondButtonColor != null) {
								id = R.id.controlSecondButtonName;
								final TextView secondButtonName = (TextView) ViewBindings.findChildViewById(view, R.id.controlSecondButtonName);

								if (secondButtonName != null) {
									id = R.id.controlSecondButtonValue;
									final ImageView secondButtonValue = (ImageView) ViewBindings.findChildViewById(view, R.id.controlSecondButtonValue);

									if (secondButtonValue != null) {
										id = R.id.controlThirdButton;
										final NeomorphFrameLayout thirdButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(view, R.id.controlThirdButton);

										if (thirdButton != null) {
											id = R.id.controlThirdButtonColor;
											final View thirdButtonColor = ViewBindings.findChildViewById(view, R.id.controlThirdButtonColor);

											if (thirdButtonColor != null) {
												id = R.id.controlThirdButtonName;
												final TextView thirdButtonName = (TextView) ViewBindings.findChildViewById(view, R.id.controlThirdButtonName);

												if (thirdButtonName != null) {
													id = R.id.controlThirdButtonValue;
													final ImageView thirdButtonValue = (ImageView) ViewBindings.findChildViewById(view, R.id.controlThirdButtonValue);

													if (thirdButtonValue != null) {
														return new ControlPanelBinding((ConstraintLayout) view, firstButton,
																firstButtonColor, firstButtonValue, secondButton,
																secondButtonName, secondButtonValue, thirdButton,
																thirdButtonColor, thirdButtonValue);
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

		// This is reached only after a failed lookup, and id is then that view's id.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
