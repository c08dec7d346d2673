/*
 * Shows saved images given by file path, each in a square cell half the screen width with a
 * Glide-loaded thumbnail and the file name as title. Taps on the image and on its delete, share
 * and set-as icons go to a CreationListener with the item's position. Each tap goes through a
 * small listener object that holds this adapter and the position and calls the matching method on
 * adapter.listener. The paths list is held by reference, and the item count follows its size.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import piper.app.maniya.republicdayphotoframe.republicphotoframeeditor.happyrepublicdayphotoeditor.R;

public class CreationAdapter extends RecyclerView.Adapter{

    /**
     * Our context.
     */
    public Context context;

    /**
     * The interface to the list items' callbacks.
     */
    public CreationListener listener;

    /**
     * The resource file associated with this list item layout.
     */
    public int layoutRes;

    /**
     * Paths of the images to display.
     */
    public ArrayList<String> paths;

    /**
     * The layout given by layoutRes must contain these ids with these view types for the casts to
     * succeed and for onBindViewHolder to find every view.
     */
    public class CreationViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;
        public ImageView image;

        // Title and buttons
        public TextView title;
        public ImageView deleteIcon;
        public ImageView shareIcon;
        public ImageView setAsIcon;

        public CreationViewHolder(View view) {
            super(view);
            this.frame = (FrameLayout) view.findViewById(R.id.fl_main);
            this.image = (ImageView) view.findViewById(R.id.iv_creationimage);

            this.title = (TextView) view.findViewById(R.id.txtTitle);
            this.deleteIcon = (ImageView) view.findViewById(R.id.ic_delete);
            this.shareIcon = (ImageView) view.findViewById(R.id.ic_share);
            this.setAsIcon = (ImageView) view.findViewById(R.id.ic_set_as);
        }
    }

    /**
     * Stores the arguments as given; listener must be set before any tap arrives, because the
     * click objects call it through this adapter.
     */
    public CreationAdapter(Context context, int layoutRes, CreationListener listener, ArrayList<String> paths) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.listener = listener;
        this.paths = paths;
    }
    @Override
    public int getItemCount(){
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CreationViewHolder listItemHolder = (CreationViewHolder) holder;

        // Width and height both use half the screen width, so on a 1080-pixel-wide display each
        // cell is 540 by 540; the params are RelativeLayout ones, matching a RelativeLayout parent
        // of fl_main.
        listItemHolder.frame.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        context.getResources().getDisplayMetrics().widthPixels / 2,
                        context.getResources().getDisplayMetrics().widthPixels / 2
                )
        );

        // Shows the launcher icon until the file loads, then center-crops it to fill the square.
        Glide.with(context).load(paths.get(position)).apply(
                new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop()).into(
                listItemHolder.image);

        // Title of the gallery image
        listItemHolder.title.setText(new File(paths.get(position)).getName());

        // Each click object keeps the position from this bind, so after the paths list changes the
        // adapter must be notified for taps to report current positions.
        listItemHolder.image.setOnClickListener(new ItemClickListener(this, position));
        listItemHolder.deleteIcon.setOnClickListener(new DeleteClickListener(this, position));
        listItemHolder.shareIcon.setOnClickListener(new ShareClickListener(this, position));
        listItemHolder.setAsIcon.setOnClickListener(new SetAsClickListener(this, position));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new CreationViewHolder(view);
    }

    /**
     * Every callback receives the index into paths of the tapped item.
     */
    public interface CreationListener {

        void onItemClick(int position);

        void onDelete(int position);

        void onShare(int position);

        void onSetAs(int position);
    }




}
