/*
 * Shows one employment entry: it reads an id from its arguments, asks an EmploymentPresenter for
 * the details, and fills the title, date and description views when onSuccessEmploymentDetail is
 * called back. PDF media of the first entry are kept in mPdfData. Tapping the PDF icon opens them
 * through Utlities.loadPdf once write-storage permission is held, either at once or after the
 * permission result arrives. While attached it locks the navigation drawer and shows a back button
 * through the host activity, which must implement FragmentChangeListener. On detach it restores
 * the menu button and unlocks the drawer.
 */
package com.evladex.ekerala.sections.employement.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evladex.ekerala.R;
import com.evladex.ekerala.base.activity.BaseActivity;
import com.evladex.ekerala.base.fragment.BaseFragment;
import com.evladex.ekerala.models.response.common.MediaItem;
import com.evladex.ekerala.models.response.decisionDetails.DataItemItem;
import com.evladex.ekerala.models.response.employment.EmploymentList;
import com.evladex.ekerala.models.response.employment.EmploymentResponse;
import com.evladex.ekerala.sections.employement.EmployListInterface;
import com.evladex.ekerala.sections.employement.presenter.EmploymentPresenter;
import com.evladex.ekerala.utilis.DisplayHelper;
import com.evladex.ekerala.utilis.Utlities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmpDetailFragment extends BaseFragment implements EmployListInterface.EmploymentListListener {

    private EmployListInterface.FragmentChangeListener mFragmentListener;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivShare)
    ImageView mIvShare;
    @BindView(R.id.tvdate)
    TextView mTvDate;
    @BindView(R.id.tvdescription)
    TextView mTvDescription;
    @BindView(R.id.ivpdf)
    ImageView mIvPdf;
    @BindView(R.id.ivjpg)
    ImageView mIvJpg;
    /**
     * Filled only by onSuccessEmploymentDetail and read by both PDF-opening paths; it stays empty
     * until the details arrive, so a tap before then passes an empty list.
     */
    private List<MediaItem> mPdfData = new ArrayList<>();

    public EmpDetailFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentChangeListener; the later lifecycle callbacks all use this listener.
        mFragmentListener = (EmployListInterface.FragmentChangeListener) context;
        mFragmentListener.lockDrawer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes what onAttach and onResume set, so the screen shown underneath gets its menu
        // button and drawer back.
        mFragmentListener.onShowHandBurgerMenu(getResources().getString(R.string.emp_title));
        mFragmentListener.unlockDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeated on each resume so the back button and locked drawer return when the fragment
        // comes back to the foreground.
        mFragmentListener.onShowBackButton(getResources().getString(R.string.emp_title));
        mFragmentListener.lockDrawer();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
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
        EmploymentPresenter presenter = new EmploymentPresenter(this);
        // Without arguments no request is made and no progress dialog is shown; with them, a
        // missing id falls back to "0".
        if (getArguments() != null) {
            String id = getArguments().getString("id", "0");
            // The dialog is dismissed by onSuccessEmploymentDetail or onFailure.
            DisplayHelper.ShowNormalProgress((Activity) mContext, false);
            presenter.getEmploymentDetails(BaseActivity.getDeviceId(Objects.requireNonNull(getActivity())), id);
        }
        // Only the PDF icon stays visible; share and JPG are hidden whatever the response holds.
        mIvShare.setVisibility(View.GONE);
        mIvJpg.setVisibility(View.GONE);


    }

    @Override
    public void registerListeners() {

    }

    @OnClick(R.id.ivpdf)
    public void onImageClick() {
        // When permission is missing this only starts the request and returns false; the PDF then
        // opens from onRequestPermissionsResult.
        if (isWriteStoragePermissionGranted()) {
            Utlities.loadPdf(getActivity(), mPdfData,getString(R.string.emp_title));
        }
    }


    /**
     * Returns true when the PDFs may be opened now; on API 23 and up a missing grant starts a
     * request with code 0, the code onRequestPermissionsResult filters on.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Objects.requireNonNull(getActivity()).checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty result array counts as a denial, as does a first permission other than
            // write storage.
            if (grantResults.length > 0 && permissions[0].equals(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utlities.loadPdf(getActivity(), mPdfData,getString(R.string.emp_title));

            } else {
                DisplayHelper
                        .showMessage(getString(R.string.permission_required));

            }

        }
    }

    @Override
    public void onSuccessEmploymentList(EmploymentResponse response) {

    }

    @Override
    public void onSuccessEmploymentListFromDb(ArrayList<EmploymentList> employmentList) {

    }

    @Override
    public void onSuccessEmploymentDetail(List<DataItemItem> list) {
        DisplayHelper.dismissProgressDialog((Activity) mContext);
        // Only the first entry is shown; a null or empty list leaves the views unchanged, though
        // the progress dialog is still dismissed.
        if (list != null && !list.isEmpty() && list.get(0) != null) {

            List<MediaItem> itemList = list.get(0).getMedia();

            // Media types are lower-cased before comparing, so "PDF" and "pdf" are both collected
            // while "jpg" is skipped; matches are appended to what mPdfData already holds.
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getMediaType().toLowerCase().equals("pdf")) {
                    mPdfData.add(itemList.get(i));
                }
            }

            mTvTitle.setText(list.get(0).getTitle());
            mTvDescription.setText(list.get(0).getDescription());

            // If the date cannot be parsed the stack trace is printed and the date view keeps its
            // old text; title and description are already set by then.
            try {
                mTvDate.setText(String.valueOf(Utlities.formateDateUI(list.get(0).getDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onEmploymentItemClick(EmploymentList list) {

    }

    @Override
    public void onFailure() {
        // Skipped once the fragment is no longer added, since getString needs an attached context.
        if (isAdded()) {

            DisplayHelper.dismissProgressDialog((Activity) mContext);
            DisplayHelper.showMessage(getString(R.string.server_error));
        }
    }
}
