/*
 * Tracks which permissions the app's manifest requests but the user has not yet granted, and asks
 * for them in groups. The constructor takes that snapshot once from the package info. Each set
 * method filters the snapshot to its group (camera and storage, camera and microphone, or
 * location). If anything in the group is missing, it starts the system request with a
 * group-specific code, and the result comes back to the activity's onRequestPermissionsResult. The
 * matching get method returns true only when none of its group is in the snapshot. The snapshot is
 * never refreshed, so grants made after construction are seen only by a new instance.
 */
package prirevia.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import prirevia.util.log.FouLog;

import java.util.ArrayList;
import java.util.List;

public class PermissionHandler {
    private Activity mActivity;
    /**
     * Public request codes that callers can match in onRequestPermissionsResult; the camera and
     * gallery codes are passed into setCameraPermission by the caller rather than used here.
     */
    public static int CAMERA_ALBUM_PERMISSIN_CODE = 1;
    public static int GALLERY_ALBUM_PERMISSIN_CODE = 2;
    public static int VIDEO_CHAT_PERMISSION_CODE = 3;
    /**
     * Location requests use code 0, kept private to this class.
     */
    private int LOCATION_PERMISSION_CODE = 0;
    private List<String> mPermissionList;

    public PermissionHandler(Activity ctx){
        mActivity = ctx;
        getPermission();
    }

    private void getPermission(){
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
            mPermissionList = new ArrayList<>();
            // Only permissions declared in the manifest are checked; each one not currently
            // granted goes into the snapshot.
            for (String permission : packageInfo.requestedPermissions) {
                int result = ContextCompat.checkSelfPermission(mActivity, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permission);
                    FouLog.e("퍼미션 :: " + permission);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setCameraPermission(int requestCode){
        List<String> insertList = new ArrayList<>();
        for(String perm : mPermissionList){
            if(perm.equals(Manifest.permission.CAMERA) || perm.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                insertList.add(perm);
        }
        // When the whole group is already granted, no system request is started.
        if(insertList.size() > 0) {
            String[] sarray = new String[insertList.size()];
            insertList.toArray(sarray);
            ActivityCompat.requestPermissions(mActivity, sarray, requestCode);
        }
    }
    public boolean getCameraPermission(){
        boolean grade = true;
        String[] sarray = new String[mPermissionList.size()];
        mPermissionList.toArray(sarray);
        // Example: the snapshot [CAMERA, RECORD_AUDIO] makes this return false because of CAMERA;
        // an empty snapshot returns true.
        for(String perm : sarray) {
            if(perm.equals(Manifest.permission.CAMERA) || perm.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE))
                grade = false;
        }
        return grade;
    }

    public void setVideoChatPermission(){
        List<String> insertList = new ArrayList<>();
        for(String perm : mPermissionList){
            if(perm.equals(Manifest.permission.CAMERA) || perm.equals(Manifest.permission.RECORD_AUDIO))
                insertList.add(perm);
        }
        if(insertList.size() > 0) {
            String[] sarray = new String[insertList.size()];
            insertList.toArray(sarray);
            // Uses the fixed code 3, unlike the camera request, whose code comes from the caller.
            ActivityCompat.requestPermissions(mActivity, sarray, VIDEO_CHAT_PERMISSION_CODE);
        }
    }
    public boolean getVideoCHatPermission(){
        boolean grade = true;
        String[] sarray = new String[mPermissionList.size()];
        mPermissionList.toArray(sarray);
        for(String perm : sarray) {
            if(perm.equals(Manifest.permission.CAMERA) || perm.equals(Manifest.permission.RECORD_AUDIO))
                grade = false;
        }
        return grade;
    }

    public void setLocationPermission(){
        List<String> insertList = new ArrayList<>();
        for(String perm : mPermissionList){
            if(perm.equals(Manifest.permission.ACCESS_FINE_LOCATION) || perm.equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                insertList.add(perm);
        }
        if(insertList.size() > 0) {
            String[] sarray = new String[insertList.size()];
            insertList.toArray(sarray);
            ActivityCompat.requestPermissions(mActivity, sarray, LOCATION_PERMISSION_CODE);
        }
    }

    public boolean getLocaionPermission(){
        boolean grade = true;
        String[] sarray = new String[mPermissionList.size()];
        mPermissionList.toArray(sarray);
        for(String perm : sarray) {
            if(perm.equals(Manifest.permission.ACCESS_FINE_LOCATION) || perm.equals(Manifest.permission.ACCESS_COARSE_LOCATION))
                grade = false;
        }
        return grade;
    }
}
