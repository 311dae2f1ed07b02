package app.ui.click;

import android.view.View;

/**
 * Keeps the adapter and the position fixed at construction, and passes both to the adapter's
 * own ItemDismissListener, which reports the delete action.
 */
public final class ItemDismissListener implements View.OnClickListener {
    public final ScheduleListAdapter host;
    public final int position;

    public ItemDismissListener(ScheduleListAdapter scheduleListAdapter, int position) {
        this.host = scheduleListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new ScheduleListAdapter.ItemDismissListener(this.host, this.position).onClick(view);
    }
}
