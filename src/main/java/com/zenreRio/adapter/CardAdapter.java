/*
 * Binds a list of image paths to grid cells, loading each into an ImageView with Glide. Tapping an
 * image starts AvtarActivity with that path in the "path" extra.
 */
package com.zenreRio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zenreRio.AvtarActivity;
import com.zenreRio.R;
import com.zenreRio.datamodel.ImageModel;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder>
{
    private List<ImageModel.DataBean> cardDataList ;
    private Context context;
    /**
     * The list must not be null, because getItemCount and onBindViewHolder use it directly; the
     * context both loads images and starts the activity.
     */
    public CardAdapter(Context context, List<ImageModel.DataBean> cardDataList) {
        this.cardDataList = cardDataList;
        this.context = context;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_item, parent, false);
        return new CardViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Held in a final local so the click listener below keeps this position's path.
        final String cardData = cardDataList.get(position).getImageNamePath();
        // A failed load is only printed; the click listener is still attached.
        try {
            Glide.with(context).load(cardData).into(holder.ivPic);
        }
        catch (Exception E){
            E.printStackTrace();
        }
        // A new listener replaces the old one each time a recycled holder is rebound, so a tap
        // always opens the path now shown.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,AvtarActivity.class);
                intent.putExtra("path",cardData);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return cardDataList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 3, 6 … get type 0 and the rest type 1. For example, position 4 gives 4 % 3
        // = 1. Both types inflate row_item, but RecyclerView recycles them in separate pools.
        return position % 3 == 0 ? 0 : 1;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ivPic;
        ProgressBar progress;
        public CardViewHolder(View itemView) {
            super(itemView);
            progress=itemView.findViewById(R.id.progress);
            ivPic=itemView.findViewById(R.id.ivPic);
        }
    }
}
