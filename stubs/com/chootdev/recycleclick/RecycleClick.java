/*
 * Replacement for the RecycleClick library, which no registry serves: written from this app's
 * callers only. It delivers a tap on a RecyclerView row to the listener with the row's adapter
 * position.
 */
package com.chootdev.recycleclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleClick {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private RecycleClick(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Every row that the RecyclerView attaches, now or later, gets the click handler.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public static RecycleClick addTo(RecyclerView recyclerView) {
        return new RecycleClick(recyclerView);
    }

    public RecycleClick setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    private final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };
}
