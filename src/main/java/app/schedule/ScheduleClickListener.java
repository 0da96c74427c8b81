/*
 * Sends a tap on a schedule row to the adapter's ItemClickCallback, passing the row position
 * captured when this listener was made.
 */
package app.schedule;

import android.view.View;

public final class ScheduleClickListener implements View.OnClickListener {
    public final ScheduleAdapter adapter;
    public final int position;

    public ScheduleClickListener(ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.position);
    }
}
