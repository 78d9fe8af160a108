/*
 * Each banner page is a fragment holding one image address: newInstance stores the address in the
 * arguments Bundle, and onCreateView builds a centre-cropped ImageView without a layout file and
 * hands it to Utlities.setImage together with a placeholder drawable.
 */
package com.evladex.ekerala.sections.home.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evladex.ekerala.R;
import com.evladex.ekerala.utilis.Utlities;

/**
 * One page of the home banner slider: the ad's image.
 */
public class AddFragment extends Fragment {

    private static final String ARG_URL = "url";

    /**
     * Going through newInstance keeps the address in the arguments, which the framework restores
     * when it recreates the fragment; a plain constructor leaves no address, so a null one is
     * passed on.
     */
    public static AddFragment newInstance(String mediaUri) {
        AddFragment fragment = new AddFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, mediaUri);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Utlities.setImage(inflater.getContext(), imageView, R.drawable.place_holder_detail,
                getArguments() == null ? null : getArguments().getString(ARG_URL));
        return imageView;
    }
}
