package app.ui.click;

import android.view.View;

/**
 * Keeps the adapter and the position fixed at construction, and passes both to onItemDismiss.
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
        ScheduleListAdapter.onItemDismiss(this.host, this.position);
    }
}
