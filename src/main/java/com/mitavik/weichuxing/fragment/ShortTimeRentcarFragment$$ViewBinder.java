/*
 * ButterKnife binder for ShortTimeRentcarFragment. bind looks up each required view by id in the
 * inflated hierarchy, casts it to its field's type and stores it in the fragment's package-visible
 * field. For the seven clickable views it also installs a listener that forwards every click to
 * the fragment's single onClick, which then switches on the view id. unbind later nulls all
 * nineteen fields so the fragment stops holding the destroyed view tree.
 */
package com.mitavik.weichuxing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitavik.weichuxing.R;

public class ShortTimeRentcarFragment$$ViewBinder<T extends com.mitavik.weichuxing.fragment.ShortTimeRentcarFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        // The anonymous listener captures the final target parameter. The phone icon, range row,
        // find, close, open, finish and stop-car views all get this same forwarding body, so their
        // behaviour is chosen only by the id switch in the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views such as the text and icon fields get a field binding and no listener.
        view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber'");
        target.tvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'tvCarNumber'");
        view = finder.findRequiredView(source, R.id.tv_dianliang, "field 'tvDianliang'");
        target.tvDianliang = finder.castView(view, R.id.tv_dianliang, "field 'tvDianliang'");
        view = finder.findRequiredView(source, R.id.iv_dianliang, "field 'ivDianliang'");
        target.ivDianliang = finder.castView(view, R.id.iv_dianliang, "field 'ivDianliang'");
        view = finder.findRequiredView(source, R.id.tv_car_genre_name, "field 'tvCarGenreName'");
        target.tvCarGenreName = finder.castView(view, R.id.tv_car_genre_name, "field 'tvCarGenreName'");
        view = finder.findRequiredView(source, R.id.tv_car_seat, "field 'tvCarSeat'");
        target.tvCarSeat = finder.castView(view, R.id.tv_car_seat, "field 'tvCarSeat'");
        view = finder.findRequiredView(source, R.id.tv_endurance, "field 'tvEndurance'");
        target.tvEndurance = finder.castView(view, R.id.tv_endurance, "field 'tvEndurance'");
        // The range row is both stored and clickable; in the fragment a click on it refreshes the
        // range from the server.
        view = finder.findRequiredView(source, R.id.ll_endurance, "field 'llEndurance' and method 'onClick'");
        target.llEndurance = finder.castView(view, R.id.ll_endurance, "field 'llEndurance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.rl_find_car, "field 'rlFindCar' and method 'onClick'");
        target.rlFindCar = finder.castView(view, R.id.rl_find_car, "field 'rlFindCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_close_car, "field 'rlCloseCar' and method 'onClick'");
        target.rlCloseCar = finder.castView(view, R.id.rl_close_car, "field 'rlCloseCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_open_car, "field 'rlOpenCar' and method 'onClick'");
        target.rlOpenCar = finder.castView(view, R.id.rl_open_car, "field 'rlOpenCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_finish_using, "field 'tvFinishUsing' and method 'onClick'");
        target.tvFinishUsing = finder.castView(view, R.id.tv_finish_using, "field 'tvFinishUsing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The heights of bottom and layout are read once after the first layout to build the
        // shared scroll-offset bean, so both must exist in the layout.
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        view = finder.findRequiredView(source, R.id.iv_stop_car, "field 'ivStopCar' and method 'onClick'");
        target.ivStopCar = finder.castView(view, R.id.iv_stop_car, "field 'ivStopCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row's on-screen position is used by the fragment to compute the touch rectangle it
        // writes into MyRelativeLayout.
        view = finder.findRequiredView(source, R.id.ll_send_car_and_stop_car, "field 'llSendCarAndStopCar'");
        target.llSendCarAndStopCar = finder.castView(view, R.id.ll_send_car_and_stop_car, "field 'llSendCarAndStopCar'");
        view = finder.findRequiredView(source, R.id.ll_top_top, "field 'llTopTop'");
        target.llTopTop = finder.castView(view, R.id.ll_top_top, "field 'llTopTop'");
    }

    @Override
    public void unbind(T target) {
        target.phone = null;
        target.tvCarNumber = null;
        target.tvDianliang = null;
        target.ivDianliang = null;
        target.tvCarGenreName = null;
        target.tvCarSeat = null;
        target.tvEndurance = null;
        target.llEndurance = null;
        target.tvPay = null;
        target.rlFindCar = null;
        target.rlCloseCar = null;
        target.rlOpenCar = null;
        target.tvFinishUsing = null;
        target.bottom = null;
        target.llTop = null;
        target.layout = null;
        target.ivStopCar = null;
        target.llSendCarAndStopCar = null;
        target.llTopTop = null;
    }
}
