/*
 * Shows an array of strings as tappable items and reports a tap, by the item's position, to a
 * single ItemSelectListener. The listener must be set through setItemSelectListener before any
 * item is tapped, because each click calls it directly.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.AppUtil;

public class StatusRecyclerCreateAdapter extends RecyclerView.Adapter<StatusRecyclerCreateAdapter.MyViewHolder>
{
    /**
     * The array is given at construction and getItemCount returns its length; no method replaces
     * it.
     */
    String[] items;
    /**
     * Cast to Activity in MyViewHolder for the bold font, so it must be an Activity context.
     */
    Context context;
    private ItemSelectListener itemSelectListener;


    public StatusRecyclerCreateAdapter(Context context, String[] items)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return items.length;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_item_view_attendance, viewGroup, false);
        return new MyViewHolder(view);
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener)
    {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position)
    {
        viewHolder.textView.setText(items[position]);
        viewHolder.textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at click time and boxed into an Integer as the Object
                // argument, so a listener must cast it back.
                itemSelectListener.onItemSelected(viewHolder.getAdapterPosition());
            }
        });
    }

    public interface ItemSelectListener
    {
        /**
         * Takes an Object, though this adapter only ever passes a position.
         */
        void onItemSelected(Object obj);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(R.id.txtView);
            AppUtil.setBoldFont(textView, (Activity) context);
        }
    }
}
