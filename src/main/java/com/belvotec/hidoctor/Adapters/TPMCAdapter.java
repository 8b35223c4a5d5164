/*
 * Lists strings in a RecyclerView, one text row each, with every hyphen turned into a line break
 * so hyphen-separated parts stack on separate lines.
 */
package com.belvotec.hidoctor.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

import java.util.ArrayList;

public class TPMCAdapter extends RecyclerView.Adapter<TPMCAdapter.MyViewHolder>
{
    Context context;
    ArrayList<String> array = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView txt_content;

        public MyViewHolder(View view)
        {
            super(view);
            txt_content = (TextView) view.findViewById(R.id.txt_content);
        }
    }

    public TPMCAdapter(Context context, ArrayList<String> array)
    {
        this.context = context;
        // Rewrites the caller's list in place and keeps that same list, e.g. "A-B-C" becomes A, B
        // and C on three lines.
        for (int i=0; i<array.size(); i++)
        {
            String value = array.get(i);
            array.set(i, value.replace("-","\n"));
        }

        this.array = array;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the context given to the constructor rather than the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_tp_mc, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        holder.txt_content.setText(array.get(position));
    }

    @Override
    public int getItemCount()
    {
        return array.size();
    }
}
