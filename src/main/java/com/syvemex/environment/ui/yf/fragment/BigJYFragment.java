/*
 * Feedback form: the user types text, attaches up to six images and submits both with the stored
 * user's id. imagePaths backs the image grid and holds the uploaded server paths plus a trailing
 * "add" placeholder tile. Tapping the placeholder offers a camera or gallery choice, and each
 * picked image is loaded, rotated upright, saved to app storage and uploaded. The returned path
 * replaces the placeholder. On submit the paths are joined without the placeholder, and a
 * successful submit resets the form. Activity and permission results are forwarded to the current
 * ImagePicker.
 */
package com.syvemex.environment.ui.yf.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.syvemex.environment.R;
import com.syvemex.environment.api.EnvironmentApi;
import com.syvemex.environment.base.http.response.BaseResponse;
import com.syvemex.environment.ui.dialog.DialogItemListener;
import com.syvemex.environment.ui.dialog.impl.BaseDialog;
import com.syvemex.environment.ui.dialog.impl.ListDialog;
import com.syvemex.environment.download.callback.ResponseDispatcher;
import com.syvemex.environment.download.callback.ResultCallback;
import com.syvemex.environment.fragment.BaseFragment;
import com.syvemex.environment.imagepicker.BitmapUtil;
import com.syvemex.environment.imagepicker.DisplayUtils;
import com.syvemex.environment.imagepicker.ImagePicker;
import com.syvemex.environment.imagepicker.Logger;
import com.syvemex.environment.imagepicker.PreferenceHelper;
import com.syvemex.environment.imagepicker.SpanUtils;
import com.syvemex.environment.imagepicker.ToastUtils;
import com.syvemex.environment.common.imagepicker.file.ImageFileSaver;
import com.syvemex.environment.entity.user.UserInfoEntity;
import com.syvemex.environment.widget.decoration.GridInsetDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BigJYFragment extends BaseFragment  {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_comment)
    Button btnComment;


    /**
     * Grid data: server paths of uploaded images, with the literal "add" marking the add tile. It
     * starts as ["add"].
     */
    private List<String> imagePaths;
    private CommonAdapter<String> imageAdapter;
    private UserInfoEntity userInfo;
    /**
     * Replaced on every camera or gallery choice, so only the latest picker receives forwarded
     * results.
     */
    ImagePicker photoPicker;
    /**
     * The last image saved before upload. resetForm clears it.
     */
    private File photoFile;
    private Bitmap photoBitmap;

    @Override
    public void initData() {
        // Read from stored preferences under "sp_user_info". Its id is sent with the feedback.
        userInfo = PreferenceHelper.getInstance().getObject("sp_user_info", UserInfoEntity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.big_jy_fragment_layout;
    }

    @Override
    public void initView() {
        SpannableString tips = new SpannableString("图片上传：您可以添加多张图片，最多添加6张。");
        // Spans cover character ranges: from index 5 to the end the text is gray and 9 sp, and the
        // single character at 19..20 takes the primary color. The indices fit this exact string,
        // so changing the text means counting them again.
        SpanUtils.setForegroundSpan(tips,5,tips.length(),getResources().getColor(R.color.text_gray));
        SpanUtils.setForegroundSpan(tips,19,20,getResources().getColor(R.color.primary));
        SpanUtils.setAbsoluteSizeSpan(tips,5,tips.length(), DisplayUtils.sp2px(getActivity(),9));
        tvTips.setText(tips);
        // Four columns, the same column count that GridInsetDecoration is given along with an 8 dp
        // gap.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        imagePaths = new ArrayList<>();
        imagePaths.add("add");
        int spacing = DisplayUtils.dp2px(getActivity(),8);
        recyclerView.addItemDecoration(new GridInsetDecoration(4,spacing,false));
        imageAdapter = new CommonAdapter<String>(getActivity(),R.layout.item_image_pick_layout,imagePaths) {

            @Override
            protected void convert(ViewHolder viewHolder, String item, final int position) {
                ImageView imageView = viewHolder.getView(R.id.inside_image);
                // The placeholder shows the add icon and hides the delete button with INVISIBLE,
                // which keeps its space in the layout.
                if (item.equals("add")){
                    imageView.setImageResource(R.mipmap.ic_add_big);
                    viewHolder.getView(R.id.btn_delete).setVisibility(View.INVISIBLE);

                }else {
                    // Real items are server-relative paths, which Glide loads after the fixed
                    // server prefix.
                    Glide.with(mContext)
                            .load("http://api.example:8080" + item)
                            .into(imageView);
                    viewHolder.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
                }


                // Removing an entry and then notifying the whole adapter rebinds every row.
                viewHolder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePaths.remove(position);
                        // Below six pictures the "add" tile is back.
                        if (!imagePaths.contains("add")) imagePaths.add("add");
                        notifyDataSetChanged();

                    }
                });


            }
        };

        imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Only the placeholder reacts to taps; taps on uploaded images do nothing.
                String item  = imagePaths.get(position);
                if (item.equals("add")){


                    showPhotoDialog();

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(imageAdapter);
    }

    private void showPhotoDialog() {

        ListDialog photoSourceDialog = new ListDialog(getActivity());
        photoSourceDialog.setCancelText("取消");
        photoSourceDialog.setItems("拍照上传","相册选择");
        photoSourceDialog.setItemClickCallback(new DialogItemListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position, BaseDialog dialog) {

                // Positions follow the order given to setItems: 0 is camera and 1 is gallery.
                if (position == 0){

                   takePhoto();

                }else if (position == 1){


                    pickFromGallery();
                }

            }

            @Override
            public void onCancelClick(View view, BaseDialog dialog) {

            }
        });
        photoSourceDialog.showFromBottom();
    }


    /**
     * 上传图片
     */
    private void uploadImage(File file) {



        // The file is sent by its path. On success the server returns the stored path as data.
        EnvironmentApi.uploadFile(this, file.getPath(), new ResultCallback<BaseResponse<String>>() {
            @Override
            public void onError(String status, String msg) {
                ResponseDispatcher.dispatch(this, status, msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The new path overwrites the last slot, which is the add tile while fewer than
                // six images exist. For example, [a, add] becomes [a, b] and then [a, b, add].
                // Once there are six images, no tile is added back.
                int idx  = imagePaths.size()-1;
                imagePaths.set(idx,response.getData());
                if (imagePaths.size()<6){
                    imagePaths.add("add");
                }
                imageAdapter.notifyDataSetChanged();
            }
        });

    }





    /**
     * 从图库选择图片
     */
    private void pickFromGallery() {
        // A fresh picker is made for each request. The result arrives later through the
        // onActivityResult forwarding below.
        photoPicker = new ImagePicker(this);
        photoPicker.pickFromGallery();
        photoPicker.setListener(new ImagePicker.PickResultListener() {
            @Override
            public void onPickResult(boolean success, File savePath, Uri uri) {
                try {
                    // The loaded bitmap is rotated by the angle read from the saved file and
                    // written to app storage under the same name. The loaded bitmap is recycled
                    // once the save has run.
                    Bitmap bitmap = BitmapUtil.loadBitmap(getActivity(),uri);
                    int rotateDegree= BitmapUtil.readPictureDegree(savePath.getAbsolutePath());
                    photoBitmap =BitmapUtil.rotateBitmap(rotateDegree,bitmap);
                    photoFile = ImageFileSaver.saveBitmap(photoBitmap, ImagePicker.getAppStorageDir(), savePath.getName());
                    if (bitmap!=null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    if (photoFile!=null){

                        uploadImage(photoFile);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show("图片处理失败");
                }
            }

            @Override
            public void onPermissionResult(int requestCode, List<String> permissions) {

            }
        });
    }


    /**
     * 拍照
     */
    private void takePhoto() {

        // Same flow as gallery picking, except that the image comes from the camera and errors are
        // also logged.
        photoPicker = new ImagePicker(this);
        photoPicker.takePhoto();
        photoPicker.setListener(new ImagePicker.PickResultListener() {
            @Override
            public void onPickResult(boolean success, File savePath, Uri uri) {
                try {
                    Bitmap bitmap = BitmapUtil.loadBitmap(getActivity(),uri);
                    int rotateDegree= BitmapUtil.readPictureDegree(savePath.getAbsolutePath());
                    photoBitmap =BitmapUtil.rotateBitmap(rotateDegree,bitmap);
                    photoFile = ImageFileSaver.saveBitmap(photoBitmap, ImagePicker.getAppStorageDir(), savePath.getName());
                    if (bitmap!=null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    if (photoFile!=null){
                        uploadImage(photoFile);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.debug(e.getMessage());
                    ToastUtils.show("图片处理失败");
                }


            }

            @Override
            public void onPermissionResult(int requestCode, List<String> permissions) {



            }
        });
    }


    @OnClick(R.id.btn_comment)
    public void onViewClicked() {

        // Text is required. Images are optional, since joinPaths returns "" when only the add tile
        // is left.
        if (TextUtils.isEmpty(etContent.getText())){

            ToastUtils.show("请先输入建议内容");
        }else {

            // Sends the trimmed text, the user id and the comma-joined image paths. The form is
            // reset only on success, so a failed submit keeps what the user entered.
            EnvironmentApi.submitFeedback(this, etContent.getText().toString().trim(), userInfo.id, joinPaths(imagePaths,","), new ResultCallback<BaseResponse<String>>() {
                @Override
                public void onError(String status, String msg) {
                    ResponseDispatcher.dispatch(this, status, msg);
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtils.show(msg);
                }

                @Override
                public void onSuccess(BaseResponse<String> response) {
                    ToastUtils.show("提交成功!");
                    resetForm();
                }
            });

        }

    }

    private void resetForm(){

        // Returns to the starting state: no saved photo, only the add tile and empty text. Both
        // notify calls reach the adapter set in initView.
        this.photoFile = null;
        imagePaths.clear();
        imagePaths.add("add");
        etContent.setText("");
        imageAdapter.notifyDataSetChanged();
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Joins the entries with separator, skipping the "add" tile and empty strings. For example,
     * [a, b, add] with "," gives "a,b". The first flag keeps the separator off the front even when
     * skipped entries come first. Null or empty input gives "".
     */
    public String joinPaths(List<String> paths,String separator){

        if (paths!=null && !paths.isEmpty()){
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String path:paths){
                if (path.equals("add") || TextUtils.isEmpty(path)){
                    continue;
                }
                if (first){
                    first = false;
                }else {
                    sb.append(separator);
                }
                sb.append(path);
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only after a camera or gallery choice has created a picker.
        if (photoPicker!=null){
            photoPicker.onActivityResult(requestCode,resultCode,data);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoPicker!=null){
            photoPicker.onRequestPermissionsResult(requestCode,permissions,grantResults);

        }
    }
}
