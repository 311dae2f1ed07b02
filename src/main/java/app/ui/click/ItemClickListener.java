package app.ui.click;

import android.view.View;

/**
 * Keeps the adapter and the position fixed at construction, and passes both on each click.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ScheduleListAdapter host;
    public final int position;

    public ItemClickListener(ScheduleListAdapter scheduleListAdapter, int position) {
        this.host = scheduleListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // As in the adapter, a click with no listener set is ignored.
        ScheduleListAdapter.ItemClickListener listener = this.host.getItemClickListener();
        if (listener != null) listener.onItemClick(this.position, view);
    }
}
