// Stand-in for the image slider library (not served by the registries): a small working
// replacement that shows the slides' images one at a time (loaded with Picasso), steps to the
// next slide every few seconds, and reports a tap with the index of the slide shown.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    static final long PERIOD_MS = 3000;

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            handler.postDelayed(this, PERIOD_MS);
        }
    };
    private List<SlideModel> slides = new ArrayList<>();
    private int current;
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (itemClickListener != null && !slides.isEmpty()) {
                itemClickListener.onItemSelected(current);
            }
        });
    }

    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        slides = new ArrayList<>(imageList);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        handler.removeCallbacks(step);
        if (!slides.isEmpty()) {
            show(0);
            handler.postDelayed(step, PERIOD_MS);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void show(int index) {
        current = index;
        Picasso.get().load(slides.get(index).getImageUrl()).into(imageView);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
