/*
 * Shows the home category list. On view creation it asks the presenter for the common data by
 * device id. onSuccessCommonCategory then fills the recycler adapter with the categories, and
 * fills the about text, image count and first image from the first data item. Tapping a category
 * reaches onItemClickListener, which opens CommonDataSubListFragment through the host activity,
 * and pulling to refresh requests the data again. The host must implement FragmentChangeListener;
 * while this screen is in front the drawer is unlocked and the hamburger title is shown.
 */
package com.evladex.ekerala.sections.commonData.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.commonData.commonDataDetail.CommonDetailResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonCategoryList;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDataResponse;
import com.evladex.ekerala.models.response.commonData.commonDataList.CommonDatum;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubList;
import com.evladex.ekerala.models.response.commonData.commonDataSubList.CommonDataSubResponse;
import com.evladex.ekerala.sections.commonData.CommonDataListener;
import com.evladex.ekerala.sections.commonData.presenter.CommonDataPresenter;
import com.evladex.ekerala.sections.commonData.view.adapter.CommonCategoryAdapter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 *
 * This is Common Data List fragment which is showing  Image and Action
 *  icons like image and share -
 *  And you can click each elements of list to get sub list
 */
public class CommonDataListFragment extends BaseFragment implements CommonDataListener.CommonDataViewListener {
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_image_count)
    AppCompatTextView mTvImageCount;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_pdf)
    ImageView mIvPdf;
    @BindView(R.id.tv_description)
    AppCompatTextView mTvDescription;
    @BindView(R.id.rv_common_data_list)
    RecyclerView mRvCommonDataList;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.tv_no_data)
    AppCompatTextView mTvNoData;
    /**
     * Rebuilt on every successful reply, so they hold only the latest about section's media.
     */
    List<MediaItem> mImageData = new ArrayList<>();
    List<MediaItem> mPdfData = new ArrayList<>();
    private CommonCategoryAdapter mAdapter;
    private CommonDataListener.FragmentChangeListener mFragmentListener;
    private LinearLayoutManager mLinearLayoutManager;
    private CommonDataPresenter mPresenter;
    /**
     * First data item of the latest reply; until a reply arrives it is null and the share icon
     * shows no_data.
     */
    CommonDatum mData;
    /**
     * Categories given to the adapter; a refresh swaps in a new empty list so the next reply does
     * not add to the old rows.
     */
    ArrayList<CommonCategoryList> mCategoryLists = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Same host cast as in the detail screen, but the drawer is unlocked because this is the
        // top-level screen.
        mFragmentListener = (CommonDataListener.FragmentChangeListener) context;
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts back the hamburger menu and title when the user returns from the sub-list or detail
        // screens, which show a back button.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.meppadi_gramapanchayath));
        mFragmentListener.unlockDrawer();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.meppadi_gramapanchayath));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_data_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        registerListeners();
    }

    @Override
    public void initUI() {
        mPresenter = new CommonDataPresenter(this);
        // The PDF icon is hidden on this screen; only the image and share icons are active.
        mIvPdf.setVisibility(View.GONE);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRvCommonDataList.setNestedScrollingEnabled(false);
        setAdapter();
        // The progress dialog is closed in onSuccessCommonCategory or onFailure.
        if (Utlities.getInstance().haveNetworkConnection(mContext)) {
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            mPresenter.getCommonDataList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));
        }else{
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    private void setAdapter() {
        /*
        Set Adapter and layout
         */
        mRvCommonDataList.setLayoutManager(mLinearLayoutManager);
        // The adapter receives this fragment, whose onItemClickListener opens the tapped category.
        mAdapter = new CommonCategoryAdapter(this);
        mRvCommonDataList.setAdapter(mAdapter);
    }

    @Override
    public void registerListeners() {
        mIvImage.setOnClickListener(v -> Utlities.loadImage(mContext, mImageData));

        mIvShare.setOnClickListener(view -> {
            // Sharing needs an about section that has a description.
            if(mData != null && mData.getAbout() != null && mData.getAbout().getDescription() != null){
                Utlities.shareData(mContext, mData.getAbout().getTitle(),mData.getAbout().getDescription());
            }else {
                DisplayHelper.showMessage(R.string.no_data);
            }
        });

        // A refresh shows no progress dialog and stops the spinner at once rather than waiting for
        // the reply; without a network it only stops the spinner.
        mSwipeRefresh.setOnRefreshListener(() -> {
            if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                // The adapter keeps showing the old list until the reply calls setList with this
                // new one.
                mCategoryLists = new ArrayList<>();
                mPresenter.getCommonDataList(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())));

            }
            mSwipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void onSuccessCommonCategory(CommonDataResponse response) {
        // A reply that arrives after the fragment is detached is dropped, as in onFailure: its
        // activity may be destroyed, and Glide refuses to load for it.
        if (!isAdded()) return;
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Only the first data item is used; a null or empty reply shows the no-data text instead.
        if(response != null && response.getData() != null && !response.getData().isEmpty()){
            mTvNoData.setVisibility(View.GONE);
           mData  = response.getData().get(0);
           if(mData != null){
               mImageData = new ArrayList<>();
               mPdfData = new ArrayList<>();
               if(mData.getCategories() != null && mData.getCategories().size() > 0){
                   // Because a refresh starts a fresh list, a reply with four categories gives
                   // four rows, not eight.
                   mCategoryLists.addAll(mData.getCategories());
                   mAdapter.setList(mCategoryLists);
               }
               if(mData.getAbout() != null){
                   mTvDescription.setText(mData.getAbout().getDescription());
                   List<MediaItem> media = mData.getAbout().getMedia();
                   if(media != null && media.size() > 0){
                       for(int i=0; i < media.size(); i++){
                           // The type comparison ignores case; media of any other type is skipped.
                           if(media.get(i).getMediaType().toLowerCase().equals("image")){
                               mImageData.add(media.get(i));
                           }else if(media.get(i).getMediaType().toLowerCase().equals("pdf")){
                               mPdfData.add(media.get(i));
                           }
                       }
                   }

               }
               // For example, two images show "2"; when there are none, the count and the image
               // keep whatever they showed before.
               if(mImageData.size() > 0){
                   mTvImageCount.setText(String.valueOf(mImageData.size()));
                   Utlities.setImage(mContext, mIvImage, R.drawable.place_holder_detail, mImageData.get(0).getMediaUri());
               }
           }
        }else{
            mTvNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClickListener(CommonCategoryList commonCategoryList) {
        // The network is checked before navigating, so nothing opens while offline.
        if(Utlities.getInstance().haveNetworkConnection(mContext)){
            loadSubList(commonCategoryList);
        }else{
            DisplayHelper.showMessage(mContext.getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void onSubItemClick(CommonDataSubList commonDataSubList) {

    }

    /**
     * Opens the sub-list screen for a category, passing the category as a parcelable under the
     * "id" key.
     */
    private void loadSubList(CommonCategoryList commonCategory) {
        CommonDataSubListFragment subListFragment = new CommonDataSubListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("id", commonCategory);
        subListFragment.setArguments(bundle);
        mFragmentListener.onFragmentChangeListener(subListFragment, true);
    }

    @Override
    public void onSuccessCommonSubList(CommonDataSubResponse response) {

    }

    @Override
    public void onSuccessCommonDataDetail(CommonDetailResponse response) {

    }

    @Override
    public void onFailure() {
        // Skipped when detached, because getString would throw; on failure the no-data text is
        // shown as well as the server error.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }
}
