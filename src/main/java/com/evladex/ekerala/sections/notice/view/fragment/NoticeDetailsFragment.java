/*
 * Shows one notice in detail: its title, date and description, plus buttons that open its PDF and
 * image attachments or share its text. When the view is created it reads the "noticeId" argument
 * and the device id. If both are present and the network is up, it asks a NoticePresenter for
 * details, and the answer returns through onNoticeDetailSuccess or onFailure. The host has to
 * implement WardListeners.FragmentChangeListener, which switches the toolbar and the drawer lock
 * while the fragment is attached and restores them on detach. Opening PDFs depends on storage
 * permissions handled through PermissionUtils.
 */
package com.evladex.ekerala.sections.notice.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailData;
import com.evladex.ekerala.models.response.notice.noticeDetails.NoticeDetailResponse;
import com.evladex.ekerala.models.response.notice.noticeList.NoticeListResponse;
import com.evladex.ekerala.sections.notice.NoticeListeners;
import com.evladex.ekerala.sections.notice.presenter.NoticePresenter;
import com.evladex.ekerala.sections.ward.view.WardListeners;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.PermissionUtils;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NoticeDetailsFragment extends BaseFragment implements NoticeListeners.INoticeView {

    /**
     * The host activity, cast in onAttach; a host without this interface makes onAttach throw
     * ClassCastException.
     */
    private WardListeners.FragmentChangeListener mFragmentListener;
    private Context mContext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvdate)
    TextView mTvDate;
    @BindView(R.id.tvdescription)
    TextView mTvDescription;
    @BindView(R.id.ivpdf)
    ImageView mIvPdf;
    @BindView(R.id.ivjpg)
    ImageView mIvJpg;
    @BindView(R.id.tv_no_data)
    AppCompatTextView mTvNoData;
    @BindView(R.id.sv_detail)
    ScrollView mSvDetail;

    /**
     * Empty until a successful response replaces it; share reads only item 0.
     */
    private ArrayList<NoticeDetailData> mNoticeDetailList;
    private PermissionUtils mPermissionUtils = null;
    /**
     * mMediaData holds the first detail item's media, which onNoticeDetailSuccess sorts by type
     * into mImageData and mPdfData for the two viewer buttons.
     */
    private List<MediaItem> mPdfData, mImageData, mMediaData;

    public NoticeDetailsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mFragmentListener = (WardListeners.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
        // Created here because onCreateView configures it before anything else uses it.
        mPermissionUtils = new PermissionUtils(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        mFragmentListener.onShowBackButton(getResources().getString(R.string.notice_title));
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reverses onAttach and onResume so the list screen gets its menu toolbar and a usable
        // drawer back.
        mFragmentListener.onShowHamBurgerMenu(getResources().getString(R.string.notice_title));
        mFragmentListener.unlockDrawer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_details, container, false);
        ButterKnife.bind(this, mView);
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 1009 is the request code that is passed back into processPermissionsRequestResult when
        // the user answers.
        mPermissionUtils.setPermissionsRequestCode(1009);
        mPermissionUtils.setNeededPermissions(permission);
        initUI();
        // Has to come after ButterKnife.bind, which sets the button fields that get the click
        // handlers.
        registerListeners();
        return mView;
    }

    @Override
    public void initUI() {
        NoticePresenter mPresenter = new NoticePresenter(this);
        mNoticeDetailList = new ArrayList<>();

        mPdfData = new ArrayList<>();
        mImageData = new ArrayList<>();
        mMediaData = new ArrayList<>();

        String mDeviceId = BaseActivity.getDeviceId(mContext);
        String mNoticeId = null;
        if (null != getArguments()) {
            // Falls back to "0" when the key is absent or holds null, so a request is still sent.
            // Without any arguments bundle the id stays null and the toast below is shown.
            mNoticeId = getArguments().getString("noticeId", "0");
        }

        // Checks the device id, then the notice id, then connectivity. Each missing piece shows
        // its own message, and no request is sent.
        if (mDeviceId != null && !mDeviceId.isEmpty()) {
            if (mNoticeId != null && !mNoticeId.isEmpty()) {
                if (Utlities.getInstance().haveNetworkConnection(mContext)) {
                    mPresenter.getNoticeDetails(mDeviceId, mNoticeId);
                } else {
                    DisplayHelper.showMessage(getString(R.string.no_network));
                }
            } else {
                Toast.makeText(getActivity(), R.string.developmentidneeded, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.deviceid_needed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void registerListeners() {
        mIvPdf.setOnClickListener(v -> {
            // If both permissions are granted the PDFs open now. Otherwise permission is
            // requested, and onRequestPermissionsResult opens them once it is granted.
            if (mPermissionUtils != null && mPermissionUtils.allRequiredPermissionsGranted()) {
                Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.notice_title));
                return;
            } else {
                Objects.requireNonNull(mPermissionUtils).requestNeededPermissions();
            }
        });

        // Needs no permission check; before details arrive mImageData is still empty.
        mIvJpg.setOnClickListener(v -> Utlities.loadImage(mContext, mImageData));
        // Share reads the first detail item, so a tap before details have loaded does nothing.
        ivShare.setOnClickListener(v -> {
            if (!mNoticeDetailList.isEmpty()) {
                Utlities.shareData(mContext, mNoticeDetailList.get(0).getTitle(), mNoticeDetailList.get(0).getDescription());
            }
        });
    }

    @Override
    public void onFailure(String message) {
        // Guards against a reply that arrives after the fragment has left its activity.
        if (isAdded()) {
            DisplayHelper.dismissProgressDialog((Activity) mContext);
            mTvNoData.setVisibility(View.VISIBLE);
            mSvDetail.setVisibility(View.GONE);

        }
    }

    @Override
    public void onNoticeDetailSuccess(NoticeDetailResponse response) {
        // Skipped once the fragment is detached, as in onFailure.
        if (!isAdded()) {
            return;
        }
        // A null response or an empty data list only shows a message, and the views keep their
        // layout text.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            mNoticeDetailList = response.getData();
            tvTitle.setText(mNoticeDetailList.get(0).getTitle());
            try {
                mTvDate.setText(Utlities.formateDateUI(mNoticeDetailList.get(0).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTvDescription.setText(mNoticeDetailList.get(0).getDescription());
            // Only the first item's media are used. For example, types "IMAGE", "pdf" and "video"
            // put one entry in the image list and one in the PDF list, and the video is dropped. A
            // null media type makes toLowerCase throw.
            mMediaData = response.getData().get(0).getMedia();
            for (int i = 0; i < mMediaData.size(); i++) {
                String mediaType = mMediaData.get(i).getMediaType();
                if (mediaType.toLowerCase().equals("image")) {
                    mImageData.add(mMediaData.get(i));
                } else if (mediaType.toLowerCase().equals("pdf")) {
                    mPdfData.add(mMediaData.get(i));
                }
            }
        } else {
            DisplayHelper.showMessage(getString(R.string.no_data));

        }
    }

    @Override
    public void onNoticeListSuccess(NoticeListResponse response) {

    }

    @Override
    public void onRecyclerViewClick(int position) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If this result grants the permissions, the PDFs open straight away. If the user has
        // blocked further prompts, the app's system settings page opens so the permissions can be
        // enabled by hand.
        if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResult(requestCode, permissions, grantResults)) {
            Utlities.loadPdf(mContext, mPdfData, getResources().getString(R.string.notice_title));
        } else {
            if (mPermissionUtils != null && mPermissionUtils.processPermissionsRequestResultForDontAskAgain(requestCode, permissions, grantResults)) {
                // user has permanently denied permission by selecting "Don't ask again checkbox"
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.evladex.ekerala", null);
                i.setData(uri);
                try {
                    mContext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
