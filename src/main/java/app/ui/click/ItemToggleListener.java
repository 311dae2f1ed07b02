package app.ui.click;

import android.view.View;

/**
 * Keeps the adapter and the position fixed at construction, and passes both to the adapter's
 * own ItemToggleListener, which reports the edit action.
 */
public final class ItemToggleListener implements View.OnClickListener {
    public final ScheduleListAdapter host;
    public final int position;

    public ItemToggleListener(ScheduleListAdapter scheduleListAdapter, int position) {
        this.host = scheduleListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new ScheduleListAdapter.ItemToggleListener(this.host, this.position).onClick(view);
    }
}
