/*
 * Supplies ViewPager pages for a list of media items, with one zoomable image per page.
 * instantiateItem inflates a page and starts an asynchronous bitmap load whose request is stored
 * as the page view's tag. Only when the bitmap arrives does the page show it and enable sharing it
 * through the listener. destroyItem removes the page and clears that request, and the page view
 * itself is the key object that isViewFromObject matches by equality.
 */
package com.evladex.ekerala.sections.gallery.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evladex.ekerala.R;
import com.evladex.ekerala.base.customViews.zoomImageView.PhotoView;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.sections.gallery.GalleryListener;

import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {

  private Context context;
  /**
   * Held by reference and read on every getCount call, so it must not be null and changes to it
   * affect the page count.
   */
  private List<MediaItem> IMAGES;
  GalleryListener mListener;

  public ImageSliderAdapter(Context mContext, List<MediaItem> images, GalleryListener listener) {
    context = mContext;
    IMAGES = images;
    this.mListener = listener;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the page view that instantiateItem returned. Its image load is cleared, so
    // the bitmap of a page left behind is released and its request stops.
    container.removeView((View) object);
    Glide.with(context).clear((Target<?>) ((View) object).getTag());
  }

  @Override
  public int getCount() {
    return IMAGES.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = LayoutInflater.from(container.getContext()).inflate(R.layout.images_layout, container, false);
    PhotoView photoView = view.findViewById(R.id.image);
    ImageView iv_share = view.findViewById(R.id.ivShare);
    ImageView iv_close = view.findViewById(R.id.img_back);
    // Close works as soon as the page exists, but the share icon gets a listener from this adapter
    // only in onResourceReady, so it has none until the bitmap arrives.
    iv_close.setOnClickListener(v -> {
      mListener.onCloseClick();
    });
    iv_share.setVisibility(View.VISIBLE);
    RequestOptions options = new RequestOptions();
    // centerInside scales an image larger than the target down to fit without cropping and leaves
    // a smaller one at its own size.
    options.centerInside();
    options.placeholder(R.drawable.place_holder_detail);
    // Loads into a detached target, kept as the page's tag for destroyItem to clear. The bitmap
    // reaches the PhotoView only through onResourceReady below.
    view.setTag(Glide.with(context)
      .asBitmap()
      .load("http://media.example" + IMAGES.get(position).getMediaUri())
      .apply(options)
      .listener(new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
          DataSource dataSource, boolean isFirstResource) {
          photoView.setImageBitmap(resource);
          // The listener captures this exact bitmap, so each page shares its own image.
          iv_share.setOnClickListener(v -> mListener.onShareClick(resource));
          // Returning false lets Glide go on delivering the result to the request's target as
          // usual.
          return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
          boolean isFirstResource) {
          // On failure the page keeps no image and the share icon keeps no listener from this
          // adapter.
          return false;
        }
      })
      .submit());
    // Index 0 makes the new page the first child, so it is drawn beneath views already in the
    // container.
    container.addView(view, 0);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // This holds because instantiateItem returns the page view itself as the key object.
    return view.equals(object);
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  @Override
  public Parcelable saveState() {
    // Null means no adapter state is saved, and restoreState above ignores whatever it receives.
    return null;
  }
}
