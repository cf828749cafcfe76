/*
 * Makes every attached child view of one RecyclerView report clicks to a single listener together
 * with its adapter position. addTo registers the instance for attach events, and each child gets
 * this object as its click listener when it attaches.
 */
package cinfo.ludo.kingmaker.Creative_Ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Gives the items of a RecyclerView a click listener that is told the item's position.
public class ItemClickSupport implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {
    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    /**
     * Returns this so it can be chained after addTo; a null listener makes clicks do nothing.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the view has
            // no current adapter position.
            listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
