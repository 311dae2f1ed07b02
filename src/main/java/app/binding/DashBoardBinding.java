/*
 * Inflates the dashboard fragment and binds its floating action buttons and menu, the list, its
 * pull-to-refresh container and an embedded placeholder section. inflate() looks up each required
 * child in sequence. It wraps the placeholder subtree in its own binding through
 * PlaceholderBinding.bind and returns an instance whose references are all non-null. If any lookup
 * misses, it throws naming that id. The progress bar must exist, but it is not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class DashBoardBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final FloatingActionButton callCenterButton;

	@NonNull
	public final FloatingActionButton leadCreateButton;

	@NonNull
	public final FloatingActionMenu actionMenu;

	@NonNull
	public final FloatingActionButton menuItem1;

	/**
	 * Only the item1 and item3 menu ids are bound; this class has no field for a second item.
	 */
	@NonNull
	public final FloatingActionButton menuItem3;

	/**
	 * This is a nested binding built from the placeholderEmpty view, not that view itself.
	 */
	@NonNull
	public final PlaceholderBinding placeHolder;

	@NonNull
	public final RecyclerView dashboardList;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	/**
	 * The constructor is private, so instances only come from inflate(), after every lookup has
	 * succeeded.
	 */
	private DashBoardBinding(
			@NonNull final CoordinatorLayout rootView,
			@NonNull final FloatingActionButton callCenterButton,
			@NonNull final FloatingActionButton leadCreateButton,
			@NonNull final FloatingActionMenu actionMenu,
			@NonNull final FloatingActionButton menuItem1,
			@NonNull final FloatingActionButton menuItem3,
			@NonNull final PlaceholderBinding placeHolder,
			@NonNull final RecyclerView dashboardList,
			@NonNull final SwipeRefreshLayout refreshLayout
	) {
		this.rootView = rootView;
		this.callCenterButton = callCenterButton;
		this.leadCreateButton = leadCreateButton;
		this.actionMenu = actionMenu;
		this.menuItem1 = menuItem1;
		this.menuItem3 = menuItem3;
		this.placeHolder = placeHolder;
		this.dashboardList = dashboardList;
		this.refreshLayout = refreshLayout;

	}

	@NonNull
	public final CoordinatorLayout getRootView() {
		return this.rootView;
	}

	@NonNull
	public static DashBoardBinding inflate(
			@NonNull final LayoutInflater inflater,
			@Nullable final ViewGroup parent
	) {
		// attachToRoot is false, so parent only supplies layout params. The caller attaches the
		// returned root.
		final View view = inflater.inflate(R.layout.fragment_dash_board, parent, false);
		int id = R.id.llCallCenter;
		final FloatingActionButton callCenterButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.llCallCenter);
		if (callCenterButton != null) {
			id = R.id.llLeadCreate;
			final FloatingActionButton leadCreateButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.llLeadCreate);
			if (leadCreateButton != null) {
				id = R.id.materialDesignAndroidFloatingActionMenu;
				final FloatingActionMenu actionMenu = (FloatingActionMenu) ViewBindings.findChildViewById(view, R.id.materialDesignAndroidFloatingActionMenu);
				if (actionMenu != null) {
					id = R.id.materialDesignFloatingActionMenuItem1;
					final FloatingActionButton menuItem1 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.materialDesignFloatingActionMenuItem1);
					if (menuItem1 != null) {
						id = R.id.materialDesignFloatingActionMenuItem3;
						final FloatingActionButton menuItem3 = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.materialDesignFloatingActionMenuItem3);
						if (menuItem3 != null) {
							id = R.id.pbHome;
							// The progress bar must be present for inflate to succeed, but it is
							// not passed to the binding.
							final ProgressBar pbHome = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbHome);
							if (pbHome != null) {
								id = R.id.placeHolderEmpty;
								final View placeHolderEmpty = ViewBindings.findChildViewById(view, R.id.placeHolderEmpty);
								if (placeHolderEmpty != null) {
									// The nested binding is created before the list and refresh
									// layout are checked, so it is built even if a later lookup
									// fails. id is not changed for this call, so it still reads
									// R.id.placeHolderEmpty while the nested binding is made.
									final PlaceholderBinding placeHolderBinding = PlaceholderBinding.bind(placeHolderEmpty);
									id = R.id.rvDashBoard;
									final RecyclerView dashboardList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvDashBoard);
									if (dashboardList != null) {
										id = R.id.srlDeviceList;
										final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.srlDeviceList);
										if (refreshLayout != null) {
											// The cast requires the layout root to be a
											// CoordinatorLayout.
											return new DashBoardBinding((CoordinatorLayout) view, callCenterButton,
													leadCreateButton, actionMenu, menuItem1, menuItem3, placeHolderBinding, dashboardList,
													refreshLayout);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// id holds the last id that was looked up, which is the one that came back null.
		throw new NullPointerException("Missing required view with ID: ".concat(
				view.getResources().getResourceName(id)));
	}
}
