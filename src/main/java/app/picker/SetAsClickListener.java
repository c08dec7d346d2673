package app.picker;

import android.view.View;

public class SetAsClickListener implements View.OnClickListener {

    /**
     * The adapter in which the related item is displayed.
     */
    public final CreationAdapter adapter;

    /**
     * The item position to which the listener is attached.
     */
    public final int position;

    /**
     * Constructor of our click listener.
     *
     * @param adapter  The adapter associated with this listener.
     * @param position The position inside the adapter.
     */
    public SetAsClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's listener at click time, so a listener swapped in later still gets
        // the click. The position is the one captured at bind.
        this.adapter.listener.onSetAs(this.position);
    }
}
