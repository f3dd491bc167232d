/*
 * Supplies the home banner pages: each DataBean becomes a holder inflated from
 * home_banner_image_title, whose image is loaded by Glide from imageUrl and whose text shows
 * title. Holders keep their two child views, so binding does no lookups.
 */
package com.example.ldb.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.ldb.R;
import com.example.ldb.home.bean.DataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages: a picture with its title over it.
 */
public class ImageTitleAdapter extends BannerAdapter<DataBean, ImageTitleAdapter.ImageTitleHolder> {

    /**
     * datas is handed to the banner base class, which decides how many pages there are and which
     * item each one shows.
     */
    public ImageTitleAdapter(List<DataBean> datas) {
        super(datas);
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself; true
        // would add it twice.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataBean data, int position, int size) {
        // Loading through the item view ties the request to that view's lifecycle, and a recycled
        // holder's new load replaces the old one in its image view.
        Glide.with(holder.itemView).load(data.imageUrl).into(holder.imageView);
        holder.title.setText(data.title);
    }

    /**
     * Looks up the two child views once, when the holder is created.
     */
    static class ImageTitleHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        ImageTitleHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_home_banner_image);
            title = view.findViewById(R.id.tv_home_banner_title);
        }
    }
}
