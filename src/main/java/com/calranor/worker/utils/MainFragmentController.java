/*
 * Swaps the main screen's content fragment according to the selected tab index and the user's
 * type. One shared instance keeps the FragmentManager, container id and user type captured when it
 * was created. getInstance returns that instance unchanged on later calls whatever arguments are
 * passed, so ClearFragmentControllerStatus must run before a new activity or user type can take
 * effect.
 */
package com.calranor.worker.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calranor.worker.common.Constants;
import com.calranor.worker.fragment.CalendarFragment;
import com.calranor.worker.fragment.ProtectRightsFragment;
import com.calranor.worker.fragment.SalaryFragment;
import com.calranor.worker.fragment.superior.CompanyPersonalFragment;
import com.calranor.worker.fragment.superior.LaborSalaryFragment;
import com.calranor.worker.fragment.superior.ProjectFragment;

public class MainFragmentController {

    private static MainFragmentController controller;

    private int containerId;

    private FragmentManager fm;

    private int userType;

    public static MainFragmentController getInstance(FragmentActivity context, int containerId,int userType) {
        if (controller == null) {
            controller = new MainFragmentController(context, containerId,userType);
        }
        return controller;
    }

    /**
     * Dropping the instance lets the next getInstance bind to the new activity's FragmentManager;
     * otherwise the earlier manager would keep being used.
     */
    public static void ClearFragmentControllerStatus() {
        controller = null;
    }

    private MainFragmentController(FragmentActivity context, int containerId,int userType) {
        this.containerId = containerId;
        fm = context.getSupportFragmentManager();
        this.userType = userType;
    }

    /**
     * Indices 0 to 2 each replace the container with a newly created fragment, and any other index
     * commits an empty transaction that leaves the screen unchanged. USER and HEADUSER get the
     * worker fragments, and every other type gets the contractor fragments.
     */
    public void showFragment(int fragmentIndex) {
        FragmentTransaction ft = fm.beginTransaction();

        //区分普通民工和施工方
        if (this.userType == Constants.USER || this.userType == Constants.HEADUSER) {
            switch (fragmentIndex) {
                case 0:
                    //普通民工
                    ft.replace(containerId, CalendarFragment.newInstance());
                    break;
                case 1:
                    ft.replace(containerId, SalaryFragment.newInstance());
                    break;
                case 2:
                    ft.replace(containerId, ProtectRightsFragment.newInstance());
                    break;
                default:
                    break;
            }
        } else {
            switch (fragmentIndex) {
                case 0:
                    //施工方
                    ft.replace(containerId, ProjectFragment.newInstance());
                    break;
                case 1:
                    ft.replace(containerId,LaborSalaryFragment.newInstance());
                    break;
                case 2:
                    ft.replace(containerId, CompanyPersonalFragment.newInstance());
                    break;
                default:
                    break;
            }
        }

        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // a change committed then can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

}
