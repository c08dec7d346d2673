/*
 * Shows a strip of sample images, each drawn through a photo filter chosen by its position:
 * position 0 stays unfiltered and positions 1 to 16 each map to one FilterPack filter. The item
 * whose position equals selectedPosition gets the bgselector background, every other item gets
 * bgselector1. Taps go to FilterListener through FilterClickListener with the bound position. The
 * chosen filter, the working bitmap and the showOriginal flag live in adapter fields that each
 * bind overwrites, so they reflect the most recently bound item. Decoding and filtering happen
 * again on every bind, on the thread that calls it.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Our context.
     */
    public Context context;

    /**
     * The interface to the list items' callbacks.
     */
    public FilterListener listener;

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

    /**
     * Together with itemWidth, fixes the size of every cell's frame.
     */
    public int itemHeight;
    /**
     * Set by case 0 and cleared right after that item is drawn, so the next bind starts from
     * false.
     */
    public boolean showOriginal = false;

    /**
     * Holds the filter chosen by the latest bind; a position without a case keeps whatever an
     * earlier bind left here.
     */
    public Filter filter;

    /**
     * Mutable ARGB_8888 copy of the decoded image that the filter is applied to, leaving the
     * decoded bitmap bp as it was.
     */
    public Bitmap sourceBitmap ;

    /**
     * Defaults to 0, so the first item is highlighted until a caller changes this and rebinds; the
     * adapter never updates it itself.
     */
    public int selectedPosition;

    /**
     * The layout must contain ll_main, crd_main, selector and iv_frame_img with these types for
     * the casts to succeed.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public CardView card;

        public CardView selector;

        public FrameLayout frame;

        public ImageView image;

        public FilterViewHolder(View view) {
            super(view);
            this.frame = (FrameLayout) view.findViewById(R.id.ll_main);
            this.card = (CardView) view.findViewById(R.id.crd_main);
            this.selector = (CardView) view.findViewById(R.id.selector);
            this.image = (ImageView) view.findViewById(R.id.iv_frame_img);
        }
    }

    public FilterAdapter(Context context, FilterListener listener, int layoutRes, ArrayList<Integer> imageIds, int itemWidth, int itemHeight) {
        String[] names = {"Original","Mess","Struck",
                "Lime", "Whisper", "Amazon", "Adele", "Cruz",
                "Metro", "Audrey", "Rise", "Mars",
                "April","Haan","Old", "Clarendon","StarLit"
        };
        showOriginal = false;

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

        final FilterViewHolder listItemHolder = (FilterViewHolder) holder;

        // FrameLayout params, so the parent of ll_main is expected to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        listItemHolder.frame.setLayoutParams(params);
        // Decoded from the resource on every bind; the unfiltered bitmap is shown at once and
        // replaced below if a filter applies.
        Bitmap bp = BitmapFactory.decodeResource(context.getResources(), imageIds.get(position));
        sourceBitmap = bp.copy(Bitmap.Config.ARGB_8888, true);
        listItemHolder.image.setImageBitmap(bp);

        // Only positions 0 to 16 have a case, matching the seventeen filters in the order listed;
        // e.g. position 15 gets the Clarendon filter.
        switch (position) {
            case 0:
                showOriginal = true;
                break;
            case 1:
                filter = FilterPack.getBlueMessFilter(context);
                break;
            case 2:
                filter = FilterPack.getAweStruckVibeFilter(context);
                break;

            case 3:
                filter = FilterPack.getLimeStutterFilter(context);
                break;

            case 4:
                filter = FilterPack.getNightWhisperFilter(context);
                break;

            case 5:
                filter = FilterPack.getAmazonFilter(context);
                break;

            case 6:
                filter = FilterPack.getAdeleFilter(context);
                break;

            case 7:
                filter = FilterPack.getCruzFilter(context);
                break;

            case 8:
                filter = FilterPack.getMetropolis(context);
                break;

            case 9:
                filter = FilterPack.getAudreyFilter(context);
                break;

            case 10:
                filter = FilterPack.getRiseFilter(context);
                break;

            case 11:
                filter = FilterPack.getMarsFilter(context);
                break;

            case 12:
                filter = FilterPack.getAprilFilter(context);
                break;

            case 13:
                filter = FilterPack.getHaanFilter(context);
                break;

            case 14:
                filter = FilterPack.getOldManFilter(context);
                break;

            case 15:
                filter = FilterPack.getClarendon(context);
                break;

            case 16:
                filter = FilterPack.getStarLitFilter(context);
                break;
        }
        if (!showOriginal){

            // A fresh mutable copy is taken so the filter works on its own bitmap rather than on
            // bp.
            sourceBitmap = bp.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap filtered = filter.processFilter(sourceBitmap);
            listItemHolder.image.setImageBitmap(filtered);
        }else{
            listItemHolder.image.setImageBitmap(bp);
            // Clears the flag so the next bound item is filtered unless it is also position 0.
            showOriginal = false;

        }
        listItemHolder.card.setOnClickListener(new FilterClickListener(this, position));
        // Requires a rebind of the old and new items for the highlight to move after
        // selectedPosition changes.
        if(position == selectedPosition){
            listItemHolder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bgselector));
        }else{
            listItemHolder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bgselector1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new FilterViewHolder(view);
    }

    public interface FilterListener {
        void onFilterSelected(int position);
    }




}
