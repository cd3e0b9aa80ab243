package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list in rows of one layout. A row tap goes to the item click listener; a tap on a view
 * that a subclass hands to setButton goes to the button click listener.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.ViewHolder> {

    public interface b_2<T> {
        void a(View itemView, int position, T item);
    }

    public interface a_2<T> {
        void a(View v, int position, T item);
    }

    protected Context context;
    protected List<T> mDatas;
    private final int layoutId;
    private b_2<T> itemClickListener;
    private a_2<T> buttonClickListener;

    public BaseRecylerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.mDatas = list;
        this.layoutId = layoutId;
    }

    protected abstract void onBind(ViewHolder holder, int position, T item);

    /**
     * Replaces the rows with items. items may be the adapter's own list.
     */
    public void addAllAndClear(List<T> items) {
        List<T> copy = new ArrayList<>(items);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(b_2<T> listener) {
        itemClickListener = listener;
    }

    public void setButtonClickListener(a_2<T> listener) {
        buttonClickListener = listener;
    }

    /**
     * Sends taps on the row's view with this id to the button click listener.
     */
    protected void setButton(ViewHolder holder, int id) {
        holder.itemView.findViewById(id).setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.a(v, holder.getAdapterPosition(), mDatas.get(holder.getAdapterPosition()));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.a(v, holder.getAdapterPosition(), mDatas.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBind(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
