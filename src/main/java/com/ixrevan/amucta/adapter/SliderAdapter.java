/*
 * Supplies one page per drawable id to a RecyclerView-based pager, in array order, binding each
 * page's image from its position.
 */
package com.ixrevan.amucta.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.amucta.databinding.ItemSliderImageBinding;

/**
 * Pages of the home screen's image slider, one drawable each.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {

    /**
     * Drawable resource ids kept as given; the array's length is the page count.
     */
    private final int[] images;

    public SliderAdapter(int[] images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSliderImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position runs from 0 to length minus 1, so page 0 shows the first id passed in.
        holder.binding.sliderImage.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding a page reaches its ImageView without a view lookup.
         */
        final ItemSliderImageBinding binding;

        ViewHolder(ItemSliderImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
