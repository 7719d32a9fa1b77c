/*
 * Hosts the main tabbed screen. A RadioGroup selects which page MainFragmentController shows in
 * index_container, and a DrawerLayout holds a left menu that only worker user types can open.
 * onCreate registers with EventBus, loads new messages, reads the stored user type to set tab
 * labels, visibility and drawer state, then shows page 0 and starts a version check. NewMsgEvent
 * posts swap the tab-four icon between plain and new-message drawables. Back presses go through a
 * two-press exit with a 2.5-second window. onDestroy clears controller state, unregisters from
 * EventBus and releases the static instance.
 */
package com.calranor.worker.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.pc.ioc.event.EventBus;
import com.calranor.worker.R;
import com.calranor.worker.common.CommonLoad;
import com.calranor.worker.common.Constants;
import com.calranor.worker.eventbus.NewMsgEvent;
import com.calranor.worker.fragment.PersonalFragment;
import com.calranor.worker.utils.AnimationCustumUtils;
import com.calranor.worker.utils.AppManager;
import com.calranor.worker.utils.CommonTools;
import com.calranor.worker.utils.LogUtil;
import com.calranor.worker.utils.MainFragmentController;
import com.calranor.worker.utils.NetworkUtils;
import com.calranor.worker.utils.ShareUtils;
import com.calranor.worker.utils.SlidingMenuUtils;
import com.calranor.worker.utils.StatusBarUtils;
import com.calranor.worker.utils.upversion.UpdateVersionHelper;

public class MainActivity extends BaseActivity {

    private FragmentManager manager;
    private FragmentTransaction tran;

    private MainFragmentController controller;
    //单选框
    private RadioGroup indexRadioGroup;
    //显示Fragment的容器
    private FrameLayout index_container;
    //记录当前的下标
    private int currentTabIndex = -1;
    // 是否已按过一次返回键
    private boolean isExit = false;
    private DisplayMetrics displayMetrics;
    private RadioButton indexOneRBtn;
    private RadioButton indextwoRBtn;
    private RadioButton indexThreeRBtn;
    private RadioButton indexFourRBtn;
    private DrawerLayout dl_main;
    private FrameLayout fl_left_menu;
    private int showUserType = 0;//用户类型：0、3为蓝工
    private LinearLayout mll_main_content;

    /**
     * Set in onCreate and cleared in onDestroy when it still holds that screen, so getInstance
     * returns the last created MainActivity while it lives, and null before or after.
     */
    private static Context mContext;

    /**
     * Casts the static context. It returns null when no MainActivity is alive, so callers have to
     * check the result.
     */
    public static MainActivity getInstance() {
        return (MainActivity) mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        //注册Eventbus
        EventBus.getDefault().register(this);
        CommonLoad.loadNewMessage(context);

        mContext = MainActivity.this;
        if (!NetworkUtils.isNetworkConnected(this)) {
            //显示无网络
            Toast.makeText(this, "网路异常，请检查网络", Toast.LENGTH_SHORT).show();
        }
        showUserType = ShareUtils.getUserType(this);
        // Worker types get tab one labelled 蓝工, tab three shown, tab four hidden and an unlocked
        // drawer. Every other type gets 项目, tab four instead of tab three, and a hidden drawer
        // locked closed.
        if (showUserType == Constants.USER || showUserType == Constants.HEADUSER) {//蓝领
            indexOneRBtn.setText("蓝工");
            indexThreeRBtn.setVisibility(View.VISIBLE);
            indexFourRBtn.setVisibility(View.GONE);
            changeLeftMenuPage(true);
        } else {
            indexOneRBtn.setText("项目");
            indexThreeRBtn.setVisibility(View.GONE);
            indexFourRBtn.setVisibility(View.VISIBLE);
            changeLeftMenuPage(false);
        }

        // Built only after showUserType is read, because the controller takes the type as an
        // argument; page 0 is shown directly without checking indexOneRBtn.
        controller = MainFragmentController.getInstance(this, R.id.index_container, showUserType);
        controller.showFragment(0);

        //版本更新
        UpdateVersionHelper helper = new UpdateVersionHelper(this);
        // Starts the version check once the tabs and first page are set up.
        helper.checkVersion();

    }

    /**
     * true puts a new PersonalFragment into fl_left_menu and unlocks the drawer. false hides the
     * container and locks the drawer closed, so it cannot be swiped open. commitAllowingStateLoss
     * lets the replace go through even after state is saved, at the cost of the change being lost
     * on restore.
     */
    public void changeLeftMenuPage(boolean isShow) {
        if (isShow) {
            manager = getSupportFragmentManager();
            fl_left_menu.setVisibility(View.VISIBLE);

            tran = manager.beginTransaction();
            tran.replace(R.id.fl_left_menu, new PersonalFragment());
            tran.commitAllowingStateLoss();
            dl_main.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            fl_left_menu.setVisibility(View.GONE);
            dl_main.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    //初始化视图
    @Override
    public void initView() {
        setContentView(R.layout.activity_main);

        indexRadioGroup = (RadioGroup) findViewById(R.id.indexRadioGroup);
        index_container = (FrameLayout) findViewById(R.id.index_container);

        indexOneRBtn = (RadioButton) findViewById(R.id.indexOneRBtn);
        indextwoRBtn = (RadioButton) findViewById(R.id.indextwoRBtn);
        indexThreeRBtn = (RadioButton) findViewById(R.id.indexThreeRBtn);
        indexFourRBtn = (RadioButton) findViewById(R.id.indexFourRBtn);
        //侧拉菜单
        dl_main = (DrawerLayout) findViewById(R.id.dl_main);
        StatusBarUtils.setColorForDrawerLayout(this, dl_main, getResources().getColor(R.color.blue_bg));
        fl_left_menu = (FrameLayout) findViewById(R.id.fl_left_menu);
        mll_main_content = (LinearLayout) findViewById(R.id.mll_main_content);
        // A transparent scrim leaves the content undimmed while the drawer slides; the content is
        // moved by the slide listener instead.
        dl_main.setScrimColor(Color.TRANSPARENT);

        //设置左侧菜单侧拉边缘的宽度
        SlidingMenuUtils.setDrawerLeftEdgeSize(this, dl_main, 0.2f);

        //侧拉菜单状态变化的监听
        dl_main.setDrawerListener(new DrawerLayout.DrawerListener() {
            //菜单状态变化回调函数
            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            //菜单滑动事件回调函数
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Child 0 of the DrawerLayout is the main content, animated together with the
                // drawer by slideOffset, which runs from 0 when closed to 1 when fully open.
                View mContent = dl_main.getChildAt(0);

                AnimationCustumUtils.animViews(slideOffset, drawerView, mContent);
                // 滑动事件发生时，使隐藏的输入法。
                CommonTools.HideInput(MainActivity.this);
            }

            //菜单打开后回调函数
            @Override
            public void onDrawerOpened(View arg0) {
                // While the drawer is open, the window pans for the keyboard instead of resizing.
                MainActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            }

            //菜单关闭后回调函数
            @Override
            public void onDrawerClosed(View arg0) {
                hideSoftKeyboard();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        LogUtil.i(TAG, "onRestart");
    }

    @Override
    protected void onResume() {
        LogUtil.i(TAG, "onResume");

        super.onResume();
    }

    //设置监听
    @Override
    public void setListener() {
        // 设置切换的监听
        indexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tabs three and four both show page 2. For any user type only one of them is
                // visible, so page 2 is the third page either way.
                switch (checkedId) {
                    case R.id.indexOneRBtn:
                        currentTabIndex = 0;
                        controller.showFragment(0);
                        break;
                    case R.id.indextwoRBtn:
                        currentTabIndex = 1;
                        controller.showFragment(1);
                        break;
                    case R.id.indexThreeRBtn:
                        currentTabIndex = 2;
                        controller.showFragment(2);
                        break;
                    case R.id.indexFourRBtn:
                        currentTabIndex = 2;
                        controller.showFragment(2);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Checks the matching radio button and shows that page. Calling setChecked on a different
     * button also fires the group listener set in setListener. Position 2 checks indexThreeRBtn,
     * and any other value is ignored.
     */
    public void gotoFragment(int position) {

        switch (position) {
            case 0:
                indexOneRBtn.setChecked(true);
                currentTabIndex = 0;
                controller.showFragment(0);
                break;
            case 1:
                indextwoRBtn.setChecked(true);
                currentTabIndex = 1;
                controller.showFragment(1);
                break;
            case 2:
                indexThreeRBtn.setChecked(true);
                currentTabIndex = 2;
                controller.showFragment(2);
                break;
            default:

                break;
        }
    }

    /***
     * 以回退栈方式替换显示一个Fragment
     */
    private void startFragmentAdd(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // If a fragment of the same class is already tagged, back-stack entries named after that
        // class are popped inclusively. The new fragment is then pushed, using the class name as
        // both its tag and its back-stack name.
        Fragment to_fragment = fragmentManager.findFragmentByTag(fragment.getClass().getName());
        if (to_fragment != null) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
                if (fragment.getClass().getName().equals(entry.getName())) {
                    fragmentManager.popBackStack(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }

        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.replace(R.id.index_container, fragment,fragment.getClass().getName()).commitAllowingStateLoss();
    }


    /**
     * 返回键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down is consumed by returning false without calling super, so exit alone
        // decides whether the app closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press sets isExit, shows a toast and schedules message 0 after 2500 ms to clear
     * the flag; a second press inside that window calls AppExit02. Example: presses at 0 s and 1.8
     * s exit, while presses at 0 s and 3 s only re-arm the flag.
     */
    private void exit() {
        if (isExit) {
            AppManager.getInstance().AppExit02(this);
        } else {
            isExit = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2500);
        }
    }

    /**
     * 重置退出标志
     */
    Handler mHandler = new Handler() {
        // Message 0 is what exit schedules; receiving it ends the double-press window.
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                isExit = false;
            }
        }
    };

    public void openLeftMenu() {
        // dl_main is null until initView binds it, so calls made before then do nothing.
        if (dl_main != null) {
            dl_main.openDrawer(Gravity.LEFT);
        }
    }

    public void closeLeftMenu() {
        if (dl_main != null) {
            dl_main.closeDrawer(Gravity.LEFT);
        }
    }

    //新消息通知
    public void onEventMainThread(NewMsgEvent event) {
        // Modes 1 and 3 (new) show the tab-four icon with the new-message marker and modes 2 and 4
        // (read) restore the plain icon.
        switch (event.getMode()) {
            case 1:
            case 3:
                indexFourRBtn.setCompoundDrawables(null, CommonTools.getCompoundDrawable(context, R.drawable.index_four_selecter_new), null, null);

                break;
            case 2:
            case 4:
                indexFourRBtn.setCompoundDrawables(null, CommonTools.getCompoundDrawable(context, R.drawable.index_four_selecter), null, null);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears controller state and removes the EventBus subscription, so this instance no
        // longer receives NewMsgEvent after it is destroyed.
        MainFragmentController.ClearFragmentControllerStatus();
        EventBus.getDefault().unregister(this);
        if (mContext == this) {
            mContext = null;
        }
    }

}
