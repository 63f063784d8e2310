/*
 * Turns a list of strings into tag views: each holder inflates item_flow, and binding puts the
 * string at that position into its tv_tag text. The list is kept by reference, so later changes
 * show only after a notify call.
 */
package com.ralrerex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.driver.R;

import java.util.List;

/**
 * The tags of one comment as chips, for a RecyclerView laid out by FlowLayoutManager. A comment
 * without tags (null list) shows none.
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.TagHolder> {
    private Context context;
    private List<String> list;

    public FlowAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        holder.tag.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called on it.
        return list == null ? 0 : list.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tag;

        TagHolder(View view) {
            super(view);
            // The text view is found once per holder, not on every bind.
            tag = view.findViewById(R.id.tv_tag);
        }
    }
}
