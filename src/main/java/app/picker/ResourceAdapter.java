/*
 * Shows drawable resources from a list of ids as tappable cards and reports a tap to
 * ResourceListener with the item's position through ResourceClickListener. Card size is set twice:
 * on creation from the screen size, then on every bind from itemWidth and itemHeight, so the
 * constructor values are what a bound card shows.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

public class ResourceAdapter extends RecyclerView.Adapter {

    /**
     * Our context.
     */
    public Context context;

    /**
     * The interface to the list items' callbacks.
     */
    public ResourceListener listener;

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
     * An inner class, so it reads the adapter's context, which the constructor sets before any
     * holder is created.
     */
    public class ResourceViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView image;

        public ResourceViewHolder(View view) {
            super(view);
            this.card = (CardView) view.findViewById(R.id.crd_main);
            // Half the screen width by the screen height divided by 2.5; on a 1080 by 1920 display
            // that is 540 by 768, until bind replaces it.
            this.card.setLayoutParams(new LinearLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels / 2,
                    (int) (context.getResources().getDisplayMetrics().heightPixels / 2.5)));
            this.image = (ImageView) view.findViewById(R.id.iv_frame_img);
        }
    }

    public ResourceAdapter(Context context, ResourceListener listener, int layoutRes, ArrayList<Integer> imageIds, int itemWidth, int itemHeight) {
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

        final ResourceViewHolder listItemHolder = (ResourceViewHolder) holder;

        // LinearLayout params, so the card's parent is expected to be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        listItemHolder.card.setLayoutParams(params);
        listItemHolder.image.setImageResource(this.imageIds.get(position));
        // The click object keeps this bind's position, so a changed imageIds list needs a rebind
        // for taps to report current positions.
        listItemHolder.card.setOnClickListener(new ResourceClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new ResourceViewHolder(view);
    }

    /**
     * The position passed is the index into imageIds of the tapped card.
     */
    public interface ResourceListener {
        void onResourceSelected(int position);
    }



}
