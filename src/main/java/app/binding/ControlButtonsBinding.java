/*
 * Binds an already inflated three-button control layout and keeps only the views a caller updates
 * for each button. bind() walks twelve ids in order: for the first, second and then third button
 * it checks the container, color, name and value. It stops at the first absent id by throwing with
 * that id's resource name. The first two buttons keep their name and value text; the third keeps
 * its container and an image value. The color views, the first two containers and the third name
 * are only checked for presence and then dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class ControlButtonsBinding {
	public final TextView firstButtonName;

	public final TextView firstButtonValue;

	public final TextView secondButtonName;

	public final TextView secondButtonValue;

	/**
	 * Unlike the first two buttons, which keep TextView name and value, the third keeps its
	 * container and an ImageView value.
	 */
	public final NeomorphFrameLayout thirdButton;

	public final ImageView thirdButtonValue;

	/**
	 * The constructor is private, so instances only come from bind(), which has already checked
	 * every argument for null.
	 */
	private ControlButtonsBinding(TextView firstButtonName, TextView firstButtonValue,
			TextView secondButtonName, TextView secondButtonValue,
			NeomorphFrameLayout thirdButton, ImageView thirdButtonValue) {
		this.firstButtonName = firstButtonName;
		this.firstButtonValue = firstButtonValue;
		this.secondButtonName = secondButtonName;
		this.secondButtonValue = secondButtonValue;
		this.thirdButton = thirdButton;
		this.thirdButtonValue = thirdButtonValue;
	}

	/**
	 * root must be the layout's own root view. Nothing is inflated here, so the caller must
	 * inflate the hierarchy first. Every lookup searches for the id under root.
	 */
	public static ControlButtonsBinding bind(View root) {
		// Each branch reassigns id before its lookup, so a failure names the missing view. For
		// example, if controlSecondButtonColor is absent, id equals R.id.controlSecondButtonColor
		// when control reaches the throw.
		int id = R.id.controlFirstButton;
		NeomorphFrameLayout firstButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(root, R.id.controlFirstButton);
		if (firstButton != null) {
			id = R.id.controlFirstButtonColor;
			View firstButtonColor = ViewBindings.findChildViewById(root, R.id.controlFirstButtonColor);
			if (firstButtonColor != null) {
				id = R.id.controlFirstButtonName;
				TextView firstButtonName = (TextView) ViewBindings.findChildViewById(root, R.id.controlFirstButtonName);
				if (firstButtonName != null) {
					id = R.id.controlFirstButtonValue;
					TextView firstButtonValue = (TextView) ViewBindings.findChildViewById(root, R.id.controlFirstButtonValue);
					if (firstButtonValue != null) {
						id = R.id.controlSecondButton;
						NeomorphFrameLayout secondButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(root, R.id.controlSecondButton);
						if (secondButton != null) {
							id = R.id.controlSecondButtonColor;
							View secondButtonColor = ViewBindings.findChildViewById(root, R.id.controlSecondButtonColor);
							if (secondButtonColor != null) {
								id = R.id.controlSecondButtonName;
								TextView secondButtonName = (TextView) ViewBindings.findChildViewById(root, R.id.controlSecondButtonName);
								if (secondButtonName != null) {
									id = R.id.controlSecondButtonValue;
									TextView secondButtonValue = (TextView) ViewBindings.findChildViewById(root, R.id.controlSecondButtonValue);
									if (secondButtonValue != null) {
										id = R.id.controlThirdButton;
										NeomorphFrameLayout thirdButton = (NeomorphFrameLayout) ViewBindings.findChildViewById(root, R.id.controlThirdButton);
										if (thirdButton != null) {
											id = R.id.controlThirdButtonColor;
											View thirdButtonColor = ViewBindings.findChildViewById(root, R.id.controlThirdButtonColor);
											if (thirdButtonColor != null) {
												id = R.id.controlThirdButtonName;
												// The third name view must exist for bind() to
												// succeed, even though the binding does not store
												// it.
												TextView thirdButtonName = (TextView) ViewBindings.findChildViewById(root, R.id.controlThirdButtonName);
												if (thirdButtonName != null) {
													id = R.id.controlThirdButtonValue;
													ImageView thirdButtonValue = (ImageView) ViewBindings.findChildViewById(root, R.id.controlThirdButtonValue);
													if (thirdButtonValue != null) {
														// The root must be a ConstraintLayout, even though it is not kept.
														ConstraintLayout rootLayout = (ConstraintLayout) root;
														return new ControlButtonsBinding(firstButtonName,
																firstButtonValue, secondButtonName, secondButtonValue, thirdButton,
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
		// getResourceName gives the package:type/entry form of the id. It throws
		// Resources.NotFoundException if the id is not a known resource.
		String missingId =  root.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
