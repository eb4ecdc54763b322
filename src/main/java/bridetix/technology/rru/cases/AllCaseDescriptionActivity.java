/*
 * Shows the timeline for one case and lets the user post a comment with up to three images, taken
 * with the camera or picked from the gallery. Chosen image URIs build up in images, and
 * addResource/renderResources keep the thumbnail row matching that list. Send runs compressImages,
 * which turns each URI into a file path, compresses large files into the cache directory and then
 * calls uploadReal. uploadReal posts the comment and files as multipart data, and on success
 * clears the input and refreshes the timeline. isUploading blocks overlapping sends, and
 * mPhotoLocation carries the camera's output URI across activity recreation.
 */
package bridetix.technology.rru.cases;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import bridetix.technology.rru.R;
import bridetix.technology.rru.base.App;
import bridetix.technology.rru.base.BaseActivity;
import bridetix.technology.rru.base.api.NetSubscriber;
import bridetix.technology.rru.base.api.NetTransformer;
import bridetix.technology.rru.base.api.RECDTSApi;
import bridetix.technology.rru.base.api.bean.CaseBean_V2;
import bridetix.technology.rru.base.api.upload.MultipartUtil;
import bridetix.technology.rru.base.utils.HeaderView;
import bridetix.technology.rru.base.utils.RealPathUtil;
import bridetix.technology.rru.pages.TimelineFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wgd.gdcp.gdcplibrary.GDCompressImageS;
import com.wgd.gdcp.gdcplibrary.GDCompressImageSListener;
import com.wgd.gdcp.gdcplibrary.GDConfig;
import com.wgd.gdcp.gdcplibrary.GDImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class AllCaseDescriptionActivity extends BaseActivity {
    /**
     * Limit on attached images; both image buttons compare images.size() with it before they
     * launch anything.
     */
    public static final int MAX_RESOURCE_LENGTH = 3;

    private static final int PERMISSIONS_REQUEST_CAMERA = 200;
    private static final int REQ_PICK_IMAGE = 9999;
    private static final int REQ_TAKE_PHOTO = 10000;
    private static final String SIS_PHOTO_LOCATION = "sis:photoLocation";
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.llMain)
    FrameLayout llMain;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.llResourceList)
    LinearLayout llResourceList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * URIs the user has attached, in thumbnail order; read by the send check, by rendering and by
     * compression.
     */
    private List<Uri> images = new ArrayList<>();
    private TimelineFragment timelineFragment;
    private long lastUploadTime = 0;
    /**
     * Set when a send starts and cleared in both upload callbacks, so a second tap during an
     * upload is refused.
     */
    private boolean isUploading = false;
    /**
     * Paths that will actually be uploaded, one per image, each either the original file or its
     * compressed copy; rebuilt by compressImages on every send.
     */
    private List<String> imageCachePath = new ArrayList<>();
    private String picDir;
    /**
     * Where the camera writes its photo; saved in onSaveInstanceState and restored in onCreate, so
     * it survives the activity being recreated while the camera app is in front.
     */
    private Uri mPhotoLocation;
    private CaseBean_V2 mCaseBean;
    @BindView(R.id.inputCommentLayout)
    View inputCommentLayout;

    public String getRootPath() {
        return getExternalCacheDir().getAbsolutePath();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_case_description);
        ButterKnife.bind(this);

        // Ends with a slash because createImageFile appends the file name directly.
        picDir = getRootPath() + "/RRU/camera/";
        if (savedInstanceState != null) {
            mPhotoLocation = savedInstanceState.getParcelable(SIS_PHOTO_LOCATION);
        }

        // The case arrives as a JSON string extra; the parsed bean drives the comment box
        // visibility and the booking_id sent to the timeline and the upload.
        String strCase = getIntent().getStringExtra("case_detail");
        mCaseBean = App.gson.fromJson(strCase, CaseBean_V2.class);

        // An ended case gets no comment input at all.
        if (mCaseBean.isEnd()) {
            inputCommentLayout.setVisibility(View.GONE);
        } else {
            inputCommentLayout.setVisibility(View.VISIBLE);
        }

        header.setTitle("All Case Description");
        header.setLeft(v -> finish());
        // Despite the view's name, this starts a still-image capture that writes to a FileProvider
        // URI.
        ivVideo.setOnClickListener(v -> {
            if (images.size() >= MAX_RESOURCE_LENGTH) {
                ToastUtils.showShort("You can upload up to " + MAX_RESOURCE_LENGTH + " resource files");
                return;
            }

            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // With no app able to capture, the screen itself is closed after the
                            // toast.
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // createImageFile also stores the URI in mPhotoLocation, which
                                // onActivityResult reads when the camera returns.
                                Uri photoURI = createImageFile();
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                                startActivityForResult(takePictureIntent, REQ_TAKE_PHOTO);
                            } else {
                                ToastUtils.showShort("Error on Opening Camera, Please try later.");
                                finish();
                            }
                        } else {
                            ToastUtils.showShort("Please allow the permission");
                        }
                    });
        });

        ivPicture.setOnClickListener(v -> {
            if (images.size() >= MAX_RESOURCE_LENGTH) {
                ToastUtils.showShort("You can upload up to " + MAX_RESOURCE_LENGTH + " resource files");
                return;
            }

            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
                    pickImageIntent.setType("image/*");
                    startActivityForResult(pickImageIntent, REQ_PICK_IMAGE);
                } else {
                    ToastUtils.showShort("Please allow the permission");
                }
            });
        });

        btnSend.setOnClickListener(v -> {
            // A send needs text or at least one image; either one alone is enough.
            if (TextUtils.isEmpty(etDescription.getText().toString()) && images.size() == 0) {
                ToastUtils.showShort("Detail Info is empty, Please edit first.");
                return;
            }

            if (isUploading) {
                ToastUtils.showShort("Uploading,Please wait a moment!");
                return;
            }
            isUploading = true;
            ToastUtils.showLong("Uploading...");
            // Compression finishes asynchronously, and uploadReal runs from its completion, so the
            // flag stays set until the network call returns.
            compressImages();
        });

        timelineFragment = new TimelineFragment();

        Bundle data = new Bundle();
        // The id is passed as a string so the fragment can load this case's timeline.
        data.putString("booking_id", "" + mCaseBean.id);
        timelineFragment.setArguments(data);

        // The progress bar is hidden once the timeline reports that its refresh has finished.
        timelineFragment.setOnRefreshListener(new TimelineFragment.OnRefreshListener() {
            @Override
            public void onDataRefresh(boolean isStart, int count) {
                if (!isStart) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.llMain, timelineFragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result adds the returned URI. A camera result adds the URI that was passed as
        // EXTRA_OUTPUT and then forgets it. Cancelled results add nothing.
        if (requestCode == REQ_PICK_IMAGE && resultCode == Activity.RESULT_OK && data.getData() != null) {
            Uri image = data.getData();
            images.add(image);
            addResource(image);
        } else if (requestCode == REQ_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            images.add(mPhotoLocation);
            addResource(mPhotoLocation);
            mPhotoLocation = null;
        }
    }

    /**
     * Appends one thumbnail with a delete handler. Deleting removes the URI from images and
     * rebuilds the whole row, because the views are not tracked one by one. The view is inflated
     * without a parent, so the params below with 8dp margins decide its layout.
     */
    private void addResource(Uri image) {
        final View resourceView = LayoutInflater.from(this).inflate(R.layout.item_case_detail_resource, null);
        resourceView.findViewById(R.id.tvDelete).setOnClickListener((v) -> {
            images.remove(image);
            renderResources();
        });
        Glide.with(this).load(image).into((ImageView) resourceView.findViewById(R.id.iv));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ConvertUtils.dp2px(8);
        params.topMargin = ConvertUtils.dp2px(8);
        params.bottomMargin = ConvertUtils.dp2px(8);
        llResourceList.addView(resourceView, params);
    }

    /**
     * Clears and re-adds every thumbnail so the row matches images after a removal or after a
     * successful upload.
     */
    private void renderResources() {
        this.llResourceList.removeAllViews();
        for (Uri r : this.images) {
            addResource(r);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SIS_PHOTO_LOCATION, mPhotoLocation);
    }


    /**
     * Only the directory is created here. The file name is picDir plus the current milliseconds
     * and ".jpg", and the camera app creates the file itself. The authority must match a
     * FileProvider declared for the app, or getUriForFile throws.
     */
    private Uri createImageFile() {
        File picDirFile = new File(picDir);
        // Create an image file name
        String fileName = picDir + System.currentTimeMillis() + ".jpg";
        if (!picDirFile.exists()) {
            picDirFile.mkdirs();
        }
        mPhotoLocation = FileProvider.getUriForFile(this, "bridetix.technology.recdts.da.provider", new File(fileName));
        return mPhotoLocation;
    }

    /**
     * The form holds App's meta fields plus booking_id and comment. Each path in imageCachePath
     * becomes one "media[]" part. Success clears the text, the images, the paths and the
     * thumbnails, and refreshes the timeline. Failure only resets the flag and leaves the
     * selection in place for a retry.
     */
    private void uploadReal() {
        Map<String, String> data = App.getMetaRequestData();
        data.put("booking_id", "" + mCaseBean.id);
        // Concatenating with "" sends an empty string, not null, when the box is empty.
        data.put("comment", "" + etDescription.getText());

        List<MultipartBody.Part> media = MultipartUtil.getUploadFiles("media[]", imageCachePath);
        RECDTSApi.getAppDAService()
                .uploadComment(MultipartUtil.convertMap(data), media.toArray(new MultipartBody.Part[]{}))
                .compose(new NetTransformer<JsonObject>(JsonObject.class))
                .subscribe(new NetSubscriber<>(jsonObject -> {
                    ToastUtils.showShort("Upload Finish!");
                    timelineFragment.refreshData();
                    isUploading = false;
                    etDescription.setText("");

                    images.clear();
                    imageCachePath.clear();
                    renderResources();

                }, throwable -> {
                    isUploading = false;
                    ToastUtils.showLong("Upload Failed, Please retry.");
                }));
    }

    private void compressImages() {
        // Cleared first so that a retry after a failed upload does not send duplicate paths.
        imageCachePath.clear();
        List<GDImageBean> beans = new ArrayList<>();

        File f = new File(getExternalCacheDir(), "RRU");
        if (!f.exists()) {
            f.mkdirs();
        }

        for (int i = 0; i < images.size(); i++) {
            File realFile = new File(RealPathUtil.getRealPath(this, images.get(i)));
            // The threshold is 100,000 bytes. For example, an 80,000-byte file is uploaded as it
            // is, while a 2,000,000-byte file is queued for compression into the RRU cache folder
            // under the same name.
            if (realFile.length() < 100 * 1000) {
                imageCachePath.add(realFile.getAbsolutePath());
                continue;
            }

            String sourcePath = realFile.getAbsolutePath();
            String compressedPath = new File(f, realFile.getName()).getAbsolutePath();
            // The compressed path is recorded before compression runs; onComplete swaps it back if
            // that image fails.
            imageCachePath.add(compressedPath);

            // Passes the source, the destination and a 500 by 400 size to the compression library.
            GDConfig c = new GDConfig().setmPath(sourcePath)
                    .setSavePath(compressedPath)
                    .setChangeWH(true)
                    .setWidth(500)
                    .setHeight(400);
            beans.add(new GDImageBean(c));
        }
        // When every image is small or none is attached, the upload starts immediately without the
        // library.
        if (beans.size() <= 0) {
            uploadReal();
            return;
        }
        new GDCompressImageS(this, beans, new GDCompressImageSListener() {
            @Override
            public void OnSuccess(List<GDImageBean> list) {
                Log.d("CaseUpload", "image compress finished.");
                onComplete(list);
            }

            @Override
            public void OnError(List<GDImageBean> list) {
                Log.d("CaseUpload", "image compress finished with error.");
                // Errors go to the same completion as success, so the upload always goes ahead.
                onComplete(list);
            }

            private void onComplete(List<GDImageBean> list) {
                for (int i = 0; i < list.size(); i++) {
                    GDImageBean b = list.get(i);
                    // A non-zero code means that image was not compressed, so its original file is
                    // uploaded instead, appended at the end. For example, [a, cache/b] with b
                    // failing becomes [a, source/b].
                    if (b.getCode() != 0) {
                        imageCachePath.remove(b.getmGDConfig().getSavePath());
                        imageCachePath.add(b.getmGDConfig().getmPath());
                    }
                }
                uploadReal();
            }
        });
    }
}
