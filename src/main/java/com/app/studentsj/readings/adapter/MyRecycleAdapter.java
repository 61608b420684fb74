/*
 * Binds a list of items to a RecyclerView where every row uses the same layout. A subclass fills
 * each row in initData and, when the click flag is on, receives row taps in setPositionClick.
 * MyViewHolder gives the subclass helpers that set text and load images by view id. setList swaps
 * the backing list and redraws every row.
 */
package com.app.studentsj.readings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 单一条目布局的通用适配器
 */
public abstract class MyRecycleAdapter<T> extends RecyclerView.Adapter<MyRecycleAdapter.MyViewHolder> {
    private Context context;
    private List<T> list;
    private int layoutId;
    //为 true 时条目点击回调 setPositionClick
    private boolean isClick;

    /**
     * list must be non-null, because getItemCount reads its size directly; layoutId is the row
     * layout inflated for every row.
     */
    public MyRecycleAdapter(Context context, List<T> list, int layoutId, boolean isClick) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.isClick = isClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        initData(holder, position);
        // The listener captures the position at bind time and is set again on every bind,
        // replacing the one left from the row's previous item.
        if (isClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPositionClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    protected abstract void initData(MyViewHolder holder, int i);

    protected abstract void setPositionClick(int i);

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The id must belong to a TextView in this row's layout; the view is looked up again on
         * each call.
         */
        public void setText(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }

        public void setImagePicasso(int id, Context context, String url) {
            Picasso.with(context).load(url).into((ImageView) itemView.findViewById(id));
        }
    }
}
