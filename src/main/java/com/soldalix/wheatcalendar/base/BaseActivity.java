/*
 * Base for the app's activities. onCreate runs a fixed setup order that subclasses plug into
 * through setPresenter, init, setLayoutId, initView and initData, and onDestroy undoes that setup.
 * Each instance is registered with EventBus and the activity manager when created, and is removed
 * from both when destroyed. Its presenter is told to unSubscribe at that point. Destruction also
 * clears input method references that still point at the dying activity, and small helpers open
 * other activities by class or show short toasts.
 */
package com.soldalix.wheatcalendar.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.soldalix.wheatcalendar.mvp.BasePresenter;
import com.soldalix.wheatcalendar.utils.UiUtils;
import com.soldalix.wheatcalendar.utils.eventbus.EventBusHelper;

import java.lang.reflect.Field;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Created by setPresenter before init and before the layout, so every later hook can use it.
     * It may be null, and onDestroy allows for that.
     */
    public T mPresenter;

    protected abstract int setLayoutId();

    protected abstract T setPresenter();

    protected abstract void initView();

    protected void initData() {} // 可选 不写就是空的

    protected void init(){}; // 可选 不写就是空的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //EventBus开始注册观察者
        EventBusHelper.register(this);
        //取消系统自带的头部StatusBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //固定App显示方向
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AppActivityManager.getInstance().addActivity(this);

        //获取当前界面的Presenter对象
        mPresenter = setPresenter();
        //我们可以自己添加一些需要提前加载的方法哟（？）
        init();
        //加载界面布局文件
        setContentView(setLayoutId());
        /**
         * 使用ButterKnife之后不用findViewById了
         * 使用了@BindView和@onClick这样的注解，完成了对控件的绑定和点击事件的绑定。
         */
        ButterKnife.bind(this);
        //加上监听
        initView();
        //加上数据
        initData();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 封装了一个打开Activity的方法
     * @param cls   传递进来的Activity
     */
    public void openActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 封装了一个打开Activity的方法
     * @param cls
     * @param requestCode
     */
    public void openActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 封装了一个打开Activity的方法
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public void openActivityForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity销毁逻辑
        //结束EventBus的注册
        EventBusHelper.unregister(this);
        AppActivityManager.getInstance().removeActivity(this);

        //修复输入法持有Activity引用造成的内存泄漏
        fixInputMethodManagerLeak(this);
        //清除每个界面的Presenter
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }


    /**
     * Reads three private InputMethodManager fields by reflection and sets each to null when it
     * holds a View from destContext, so the manager stops keeping the destroyed activity
     * reachable. A View from any other context ends the loop and leaves the remaining fields as
     * they are. A missing or inaccessible field throws; that error is caught and printed for that
     * field alone, and the loop goes on.
     */
    private static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};

        Field f;
        Object obj_get;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) f.setAccessible(true);

                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        //被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        //不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    public void showToast(String message) {
        UiUtils.showToast(message, Toast.LENGTH_SHORT);
    }

}
