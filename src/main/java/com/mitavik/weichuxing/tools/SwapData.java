/*
 * Reorders CarInfoBean lists so beans with is_rent equal to 1 come before all others, each group
 * sorted by getDianLiang from highest to lowest. getNewListData splits the input into two new
 * lists, sorts both with MyComparator and joins them into a fresh list, leaving the input
 * untouched.
 */
package com.mitavik.weichuxing.tools;

import com.mitavik.weichuxing.response.bean.CarInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 顺序调换
 *
 * 电量 由大到小  从 100~0
 */

public class SwapData {
    /***
     * 调换顺序
     * @param carInfoBeens
     * @return
     */
    public static List<CarInfoBean> getNewListData(List<CarInfoBean> carInfoBeens){
        List<CarInfoBean> list ;
        try {
            list = new ArrayList<>();
            List<CarInfoBean> carInfoBeenList = new ArrayList<>();
            List<CarInfoBean> carInfoBeenList2 = new ArrayList<>();
            for (CarInfoBean carInfoBean:carInfoBeens){
                // Only the value 1 goes first; any other is_rent value, including 0, falls into
                // the second group.
                if(carInfoBean.is_rent == 1){
                    carInfoBeenList.add(carInfoBean);
                }else{
                    carInfoBeenList2.add(carInfoBean);
                }
            }
            MyComparator myComparator = new MyComparator();
            // Collections.sort is stable, so beans with equal charge keep their input order.
            Collections.sort(carInfoBeenList,myComparator);
            Collections.sort(carInfoBeenList2,myComparator);
            list.addAll(carInfoBeenList);
            list.addAll(carInfoBeenList2);

        }catch (Exception e){
            // On any exception, such as a null list or element, the original list object is
            // returned as it was.
            list = carInfoBeens;
        }
        return list;
    }

    private static class NewMyComparator implements Comparator<CarInfoBean> {

        @Override
        public int compare(CarInfoBean lhs, CarInfoBean rhs) {
            if(lhs.is_rent < rhs.is_rent){
                return 1;
            }else if(lhs.is_rent > rhs.is_rent){
                return -1;
            }
            return 0;
        }
    }
    private static class MyComparator implements Comparator<CarInfoBean> {

        @Override
        public int compare(CarInfoBean lhs, CarInfoBean rhs) {
            // Reversed comparison puts larger getDianLiang values first.
            if(lhs.getDianLiang() < rhs.getDianLiang()){
                return 1;
            }else if(lhs.getDianLiang() > rhs.getDianLiang()){
                return -1;
            }
            return 0;
        }
    }

}
