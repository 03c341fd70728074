package com.bj58.quicktohire.activity;

import android.widget.RadioGroup;

import com.five.zztt.R;

/**
 * Each tab shows its own fragment and hides the other three, each change in a separate committed
 * transaction.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.main_tab_one:
                // The hide and show calls run only when the selected tab's fragment exists; the
                // other three fragments are not checked for null.
                if (null != activity.tabOneFragment) {
                    //当前选中Fragment，其他都隐藏
                    activity.fragmentManager.beginTransaction().hide(activity.tabTwoFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabThreeFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabFourFragment).commit();

                    activity.fragmentManager.beginTransaction().show(activity.tabOneFragment).commit();
                }
                break;
            case R.id.main_tab_two:
                if (null != activity.tabTwoFragment) {
                    //当前选中Fragment，其他都隐藏
                    activity.fragmentManager.beginTransaction().hide(activity.tabOneFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabThreeFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabFourFragment).commit();

                    activity.fragmentManager.beginTransaction().show(activity.tabTwoFragment).commit();
                }
                break;
            case R.id.main_tab_three:
                if (null != activity.tabThreeFragment) {
                    //当前选中Fragment，其他都隐藏
                    activity.fragmentManager.beginTransaction().hide(activity.tabTwoFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabOneFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabFourFragment).commit();

                    activity.fragmentManager.beginTransaction().show(activity.tabThreeFragment).commit();
                }
                break;
            case R.id.main_tab_four:
                if (null != activity.tabFourFragment) {
                    //当前选中Fragment，其他都隐藏
                    activity.fragmentManager.beginTransaction().hide(activity.tabTwoFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabThreeFragment).commit();
                    activity.fragmentManager.beginTransaction().hide(activity.tabOneFragment).commit();

                    activity.fragmentManager.beginTransaction().show(activity.tabFourFragment).commit();
                }
                break;
        }
    }
}
