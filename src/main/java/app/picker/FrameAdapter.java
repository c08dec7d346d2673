/*
 * Shows a strip of frame thumbnails from drawable resource ids, each cell sized to the width and
 * height passed to the constructor. The item whose position equals selected gets the bgselector
 * background, every other item bgselector1. Taps go to FrameListener through a FrameClickListener
 * holding this adapter and the bound position. The adapter never changes selected itself, so
 * callers set it and rebind to move the highlight.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

public class FrameAdapter extends RecyclerView.Adapter {

    /**
     * Our context.
     */
    public Context context;

    /**
     * The interface to the list items' callbacks.
     */
    public FrameListener listener;

    /**
     * The resource file associated with this list item layout.
     */
    public int layoutRes;

    /**
     * Pre-defined image list.
     */
    public ArrayList<Integer> imageIds;

    /**
     * The width of each item.
     */
    public int itemWidth;

    public int itemHeight;

    /**
     * Defaults to 0, so the first frame is highlighted until a caller sets another index.
     */
    public int selected;

    /**
     * The layout must contain ll_main, crd_main, selector and iv_frame_img with these types for
     * the casts to work.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public CardView card;

        public CardView selector;
        public FrameLayout frame;

        public ImageView image;

        public FrameViewHolder(View view) {
            super(view);
            this.frame = (FrameLayout) view.findViewById(R.id.ll_main);
            this.card = (CardView) view.findViewById(R.id.crd_main);
            this.selector = (CardView) view.findViewById(R.id.selector);
            this.image = (ImageView) view.findViewById(R.id.iv_frame_img);
        }
    }

    /**
     * Stores the arguments as given; itemWidth and itemHeight are applied to every cell on bind.
     */
    public FrameAdapter(Context context, FrameListener listener, int layoutRes, ArrayList<Integer> imageIds, int itemWidth, int itemHeight) {
        this.context = context;
        this.listener = listener;

        this.layoutRes = layoutRes;
        this.imageIds = imageIds;

        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return this.imageIds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final FrameViewHolder listItemHolder = (FrameViewHolder) holder;

        // FrameLayout params, so the parent of ll_main is expected to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        listItemHolder.frame.setLayoutParams(params);
        listItemHolder.image.setImageResource(this.imageIds.get(position));
        // The click object keeps this bind's position, so a changed imageIds list needs a rebind
        // for taps to report current positions.
        listItemHolder.card.setOnClickListener(new FrameClickListener(this, position));
        if(position == selected){
            listItemHolder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bgselector));
        }else{
            listItemHolder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bgselector1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new FrameViewHolder(view);
    }

    public interface FrameListener {
        void onFrameSelected(int position);
    }



}
