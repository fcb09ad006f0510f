/*
 * Hosts every screen inside a shared layout that has a toolbar and a content container, and
 * handles picking and uploading images. onCreate sets the shell layout, and the overridden
 * setContentView then places each subclass's layout into that container. choiceImageType,
 * openCamera and openGallery start a picker with a request code, and onActivityResult turns that
 * code back into an upload type. initImageUpload then hands the file to ImageUploader, which
 * reports back through imgUploadSuccess. When a permission is missing, the chosen type waits in
 * mChoiceImgType until onRequestPermissionsResult resumes the camera, gallery or video-chat
 * launch.
 */
package prirevia.page.base;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvorio.apprtc.RTCLauncherActivity;

import prirevia.page.common.CameraActivity;
import prirevia.util.Dialog.DialogUtil;
import prirevia.util.Dialog.ListDialogListener;
import prirevia.util.Preferences.Preferences;
import prirevia.util.image.ImageTransferListener;
import prirevia.util.image.ImageUploader;
import prirevia.util.log.FouLog;
import prirevia.util.permission.PermissionHandler;

import fr.welralin.androidrtc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

//앱 기본 엑티비티
public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the Context for the helpers, toasts and the
     * video-chat intent.
     */
    public Context mCtx;
    private DialogUtil mDialogUtil;
    private Preferences mPrefs;
    private PermissionHandler mPermissionHandler;

    private RelativeLayout mContentView;
    private Toolbar toolbar;
    private TextView txtToolbar;

    /**
     * Request codes shared by openGallery and openCamera and by onActivityResult, which maps them
     * back to an ImageUploader type.
     */
    private final int MESSAGE_CODE = 1;
    private final int PROFILE_CODE = 2;

    /**
     * Holds the type from the last choiceImageType call, because the permission callback gets only
     * a request code.
     */
    private String mChoiceImgType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly, because this class's own setContentView override puts layouts into
        // lay_contentView rather than replacing the shell.
        super.setContentView(R.layout.activity_base);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtToolbar = (TextView)findViewById(R.id.txtToolbar);
        mContentView = (RelativeLayout) findViewById(R.id.lay_contentView);

        mCtx = this;
        mDialogUtil = new DialogUtil(mCtx);
        mPermissionHandler = new PermissionHandler(this);
        mPrefs = new Preferences(mCtx);

    }

    /**
     * Swaps only the inner container, so the toolbar stays. It needs onCreate to have run first,
     * since mContentView is found there.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mContentView != null) {
            mContentView.removeAllViews();
        }
        // The layout is inflated with no parent, so its root layout params are dropped and
        // MATCH_PARENT params are set on addView.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        if(contentView != null) {
            mContentView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setToolbarVisible(int visible){
        toolbar.setVisibility(visible);
    }

    public void setToolbarText(String text){
        txtToolbar.setText(text);
    }

    public void openGallery(String type){
        Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        int requestCode = getRequestCd(type);

        FouLog.e("IMAGE CAMERA ::  get requestCode :: " + getRequestCd(type));


        startActivityForResult(Intent.createChooser(intent, "Select File"), requestCode);
    }

    public void openCamera(String type){
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("type",type);
        startActivityForResult(intent, getRequestCd(type));
    }

    /**
     * Maps "MESSAGE" to 1 and "PROFILE" to 2. For example, openCamera("PROFILE") starts with code
     * 2, and onActivityResult maps 2 back to PROFILE. Any other string gives -1, which matches
     * neither branch in onActivityResult.
     */
    private int getRequestCd(String type){
        if(type.equals("MESSAGE"))
            return MESSAGE_CODE;
        else if(type.equals("PROFILE"))
            return PROFILE_CODE;

        return -1;
    }

    /**
     * Resolves a picked content URI to a file path by asking MediaStore for the DATA column.
     * loadInBackground runs on the calling thread here, and only the first row is read.
     */
    private String getImagePath(Intent data){
        Uri uri = data.getData();
        String[] projection = { MediaStore.Images.Media.DATA };

        CursorLoader cursorLoader = new CursorLoader(this, uri, projection, null, null,null);
        Cursor cursor = cursorLoader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    //이미지 업로드 성공 콜백 함수
    public void imgUploadSuccess(String url){}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && data != null){
            ImageUploader.ImageType mImgType = null;

            if(requestCode == MESSAGE_CODE)
                mImgType = ImageUploader.ImageType.MESSAGE;
            else if(requestCode == PROFILE_CODE)
                mImgType = ImageUploader.ImageType.PROFILE;

            // A result carrying file_path_arg is uploaded and that file is deleted afterwards.
            // Otherwise the path comes from the gallery URI, and the file is kept.
            if(mImgType != null){
                String filePath = data.getStringExtra("file_path_arg");
                if(filePath != null){
                    initImageUpload(filePath,mImgType,true);
                }
                else{
                    filePath = getImagePath(data);
                    initImageUpload(filePath,mImgType,false);
                }
            }
        }
    }

    private void initImageUpload(final String filePath, ImageUploader.ImageType type, final boolean isDeFile){
        final File file = new File(filePath);
        ImageUploader mImgUploader = ImageUploader.getInstance(this);
        // The listener is set on the shared uploader before upload, so the completion reaches this
        // activity. A failed upload does not call imgUploadSuccess: it says so, and deletes the file
        // that was to be deleted.
        mImgUploader.setTransferListener(new ImageTransferListener() {
            @Override
            public void onTransferComplete(final String url) {
                imgUploadSuccess(url);
                if(isDeFile)
                    new File(filePath).delete();
            }

            @Override
            public void onProgressChanged(long numBytes, long totalBytes) {

            }
            @Override
            public void onError(Exception ex) {
                if(isDeFile)
                    new File(filePath).delete();
                runOnUiThread(() -> Toast.makeText(BaseActivity.this, R.string.common_str_try_again, Toast.LENGTH_SHORT).show());
            }
        });
        mImgUploader.upload(file,type);
    }

    public void choiceImageType(final String type){
        String title = getString(R.string.popup_title_camera_gallery);


        List<String> mList = new ArrayList<String>();
        mList.add(getString(R.string.popup_list_camera));
        mList.add(getString(R.string.popup_list_gallery));

        // Stored before the dialog opens so that a later permission grant can reopen the right
        // picker.
        mChoiceImgType = type;
        mDialogUtil.listDialog(title, mList, new ListDialogListener() {
            @Override
            public void onInputString(int value) {
                // Index 0 is camera and 1 is gallery, matching the list order above. Both check
                // getCameraPermission, but they request with different codes so the grant callback
                // knows which picker to open.
                if(value == 0){
                    if(mPermissionHandler.getCameraPermission()){
                        openCamera(type);
                    }
                    else{
                        mPermissionHandler.setCameraPermission(PermissionHandler.CAMERA_ALBUM_PERMISSIN_CODE);
                    }

                }else if(value == 1){
                    if(mPermissionHandler.getCameraPermission()){
                        openGallery(type);
                    }
                    else{
                        mPermissionHandler.setCameraPermission(PermissionHandler.GALLERY_ALBUM_PERMISSIN_CODE);
                    }
                }
            }
        });
    }

    public boolean isVideoPermission(){
        if(mPermissionHandler.getVideoCHatPermission()){
            return true;
        }
        else{

            return false;
        }

    }

    public void setVideoPermission(){
        mPermissionHandler.setVideoChatPermission();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only the first grant result is checked. On a grant, the camera and gallery cases reuse
        // mChoiceImgType, and case 3 starts a random video chat that uses the stored nickname as
        // userKey.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            switch (requestCode){
                case 0:
                    break;
                case 1:
                    openCamera(mChoiceImgType);
                    break;
                case 2:
                    openGallery(mChoiceImgType);
                    break;
                case 3:
                    Intent intent = new Intent(mCtx, RTCLauncherActivity.class);
                    intent.putExtra("type", "random");
                    intent.putExtra("userKey", mPrefs.getNickname());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        else{
            // A toast is shown only for denied codes 0, 1 and 2. A denial of code 3 is silent.
            String msg = getString(R.string.base_permission_grant);
            if(requestCode == 0)
                Toast.makeText(mCtx, msg,Toast.LENGTH_SHORT).show();

            else if(requestCode == 1)
                Toast.makeText(mCtx, msg,Toast.LENGTH_SHORT).show();
            else if(requestCode == 2)
                Toast.makeText(mCtx, msg,Toast.LENGTH_SHORT).show();
        }
    }
}
