package com.alraZo.HarmandirSahibRadio.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.Model.Apps;
import com.alraZo.HarmandirSahibRadio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a searchable list of Apps. mItems holds every app, and filterList holds the ones on
 * screen. Binding and the item count read only filterList.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
    private List<Apps> mItems,filterList;
    private FragmentManager mFragmentManager;
    private Context mContext;
    public AppsAdapter(Context mContext,FragmentManager mFragmentManager,List<Apps> mItems) {
        this.mItems = mItems;
        this.mFragmentManager = mFragmentManager;
        this.mContext=mContext;
        filterList=new ArrayList<>();
        // Starts as a full copy, so every app shows before any search runs.
        filterList.addAll(this.mItems);

    }

    @Override
    public AppsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        final Apps app=filterList.get(i);
        viewHolder.txtAppName.setText(app.AppName);
        viewHolder.txtDesc.setText(app.Desc);

            // The thumbnail stays hidden, and the progress bar shows, until Glide reports the image
            // ready. This is reset on every bind, so a recycled row never shows the previous app's
            // image.
            viewHolder.imgThumbnail.setVisibility(View.GONE);
            viewHolder.ImageViewPB.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(Config.APP_THUMBS_URL + app.ImageURL).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Returning false keeps Glide's default failure handling. The thumbnail then
                    // stays hidden and the progress bar stays visible.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    Log.d("onResourceReady","Ready");
                    viewHolder.ImageViewPB.setVisibility(View.GONE);
                    viewHolder.imgThumbnail.setVisibility(View.VISIBLE);
                    // Returning false lets Glide still put the drawable into the ImageView with
                    // the cross-fade.
                    return false;
                }
            }).into(viewHolder.imgThumbnail);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+app.DownloadURL));
                // Needed when mContext is not an Activity, because starting an activity from a
                // non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Matches text as a case-insensitive substring of the app name or description. Empty text
     * restores every app. The new list is built on a worker thread and handed to the UI thread,
     * which shows it, so mContext must be an Activity.
     */
    public void filter(final String text) {
        Log.d("Adapter Filter",text);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new filter list, so the one on screen is not changed off the UI thread
                final List<Apps> filtered = new ArrayList<>();
                // If there is no search value, then add all original list items to filter list
                if (text.isEmpty()) {
                    filtered.addAll(mItems);

                } else {
                    // Iterate in the original List and add it to filter list...
                    for (Apps obj : mItems) {
                        if (obj.AppName.toLowerCase().contains(text.toLowerCase()) ||
                                obj.Desc.toLowerCase().contains(text.toLowerCase())) {
                            // Adding the matching app to filter list...
                            filtered.add(obj);
                        }
                    }
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set on Recycler View
                        filterList = filtered;
                        notifyDataSetChanged();

                    }
                });

            }}).start();

    }
    @Override
    public int getItemCount() {
        return filterList != null ? filterList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtAppName,txtDesc;
        public ImageView imgThumbnail;
        public ProgressBar ImageViewPB;
        public ViewHolder(View itemView) {
            super(itemView);
            txtAppName = itemView
                    .findViewById(R.id.txtAppName);
            txtDesc = itemView.findViewById(R.id.txtDesc);
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            ImageViewPB=itemView.findViewById(R.id.ImageViewPB);
        }
    }
}
