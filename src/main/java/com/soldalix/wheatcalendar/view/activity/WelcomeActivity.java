/*
 * Shows a full-screen welcome screen that asks for five runtime permissions and then opens
 * MainActivity. init fills needRequestPermissions, then checkPermissions gathers the ones still
 * denied through checkAllPermissions and checkMyPermission. If none are denied, or the device is
 * below Android M, it jumps to MainActivity at once; otherwise it requests them.
 * onRequestPermissionsResult jumps only if no requested permission came back denied, and otherwise
 * shows a toast and stays here. No presenter is used.
 */
package com.soldalix.wheatcalendar.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.soldalix.wheatcalendar.R;
import com.soldalix.wheatcalendar.base.BaseActivity;
import com.soldalix.wheatcalendar.mvp.BasePresenter;
import com.soldalix.wheatcalendar.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult; results that carry any other request code are
     * ignored.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Set in checkPermissions and read again in onRequestPermissionsResult to decide which
     * returned results count.
     */
    private ArrayList<String> deniedPermissions;  // 记录需要请求的权限
    private List<String> needRequestPermissions = new ArrayList<>();  // 需要请求的权限集合

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Must run before checkPermissions: with an empty list, checkAllPermissions returns
        // nothing and the screen jumps straight to MainActivity.
        addPermissions();
        checkPermissions();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
    }

    private void addPermissions() {
        LogUtil.i("addPermissions()");
        needRequestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE); // 读取外部存储
        needRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE); // 写入外部存储
        needRequestPermissions.add(Manifest.permission.READ_PHONE_STATE); // 读取手机状态
        needRequestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION); // 读取粗定位权限
        needRequestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION); // 读取精确定位权限
    }

    private void checkPermissions() {
        LogUtil.i("checkPermissions()");
        // checkSelfPermission and requestPermissions exist only from Android M; on older versions
        // permissions are granted at install, so the jump happens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermissions = checkAllPermissions(); // 检测并赋值
            // deniedPermissions holds only the denied permissions. When it is empty, no dialog is shown.
            if (null == deniedPermissions || deniedPermissions.size() == 0) {
                jumpToMainActivity();
            } else {
                LogUtil.i("onCreate() 请求权限的数量为: " + deniedPermissions.size());
                // Example: if only the two location permissions are denied, a two-element array is
                // requested and the answer arrives in onRequestPermissionsResult.
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS); // 请求权限
            }
        } else {
            jumpToMainActivity();
        }
    }

    /**
     * 检查所有需要请求的权限，返回尚未授予的权限集合
     */
    public ArrayList<String> checkAllPermissions() {
        LogUtil.i("checkAllPermissions()");
        ArrayList<String> permissionLists = new ArrayList<>();
        // Keeps the order of needRequestPermissions. Example: with storage granted, this returns
        // phone state, coarse location and fine location.
        for (String permission : this.needRequestPermissions) {
            if (checkMyPermission(permission)) {
                permissionLists.add(permission);
            }
        }
        return permissionLists;
    }

    /**
     * 这个是检查各个权限的方法
     *
     * @param permission 权限名称
     * @return 无权限返回true，有权限返回false
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkMyPermission(String permission) {
        LogUtil.i("checkPermission() permission = " + permission);
        // Note the inverted sense: true means the permission is not granted.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 权限请求结果
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult() requestCode = " + requestCode);
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // Stays true unless a permission from deniedPermissions comes back denied. The outer loop
            // stops at the first such denial.
            boolean allPermissionsGranted = true;
            // grantResults[i] belongs to permissions[i]. Example: permissions [READ_PHONE_STATE,
            // ACCESS_FINE_LOCATION] with results [GRANTED, DENIED] set the flag false on the
            // second entry. Empty arrays skip the loop, so the jump still happens.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (!allPermissionsGranted) {
                    break;
                }
                for (String deniedPermission : deniedPermissions) {
                    if (permission.equals(deniedPermission)) {
                        // 有权限没有通过
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                }
            }
            // 所有权限都已允许
            if (allPermissionsGranted) {
                jumpToMainActivity();
            } else {
                // The activity stays open and nothing is requested again; the user has to grant
                // the permissions in system settings.
                Toast.makeText(this, "权限请求失败请进入设置界面授权", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void jumpToMainActivity() {
        LogUtil.i("jumpToMainActivity()");
        openActivity(MainActivity.class);
        // Finishing removes the welcome screen, so Back from MainActivity does not return here.
        finish();
    }

}
