/*
 * Adapts a list of Poem_Model items to rows inflated from poems_layout, putting each item's name
 * in a text view and its drawable resource id in an image view.
 */
package com.vellatro.kidsapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Poems_Adapter extends RecyclerView.Adapter<Poems_Adapter.Myviewholder> {

    /**
     * Holds the caller's list, not a copy; getItemCount reads its size on each call.
     */
    List<Poem_Model> poem_modelList;

    public Poems_Adapter(List<Poem_Model> poem_modelList) {
        this.poem_modelList = poem_modelList;
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;
        public Myviewholder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            image=itemView.findViewById(R.id.image);
        }
    }
    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is
        // passed only so the row's layout params resolve.
        View itemview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poems_layout,viewGroup,false);
        return new Myviewholder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int i) {

        // i is the adapter position and indexes the list directly, so row order matches list
        // order.
        Poem_Model poem_model= poem_modelList.get(i);
        myviewholder.name.setText(poem_model.getName());
        myviewholder.image.setImageResource(poem_model.getImage());

    }

    @Override
    public int getItemCount() {
        return poem_modelList.size();
    }
}
