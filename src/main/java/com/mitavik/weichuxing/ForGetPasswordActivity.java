/*
 * Runs the forgot-password flow as two fragment steps in a pager the user cannot swipe. The first
 * fragment reports the phone number and verification code through its ForGetPasswordInterFace
 * callback. That callback moves the pager to the second step and hands both values to it as
 * strings.
 */
package com.mitavik.weichuxing;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.mitavik.weichuxing.adapter.FragmentStatePagerAdapter;
import com.mitavik.weichuxing.base.BaseActivity;
import com.mitavik.weichuxing.customview.CustomViewPage;
import com.mitavik.weichuxing.fragment.ForGetPasswordFragment1;
import com.mitavik.weichuxing.fragment.ForGetPasswordFragment2;
import com.mitavik.weichuxing.myinterface.ForGetPasswordInterFace;

import java.util.ArrayList;

public class ForGetPasswordActivity extends BaseActivity{

    private CustomViewPage vp;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

    }
    @Override
    public void initView(){
        vp = ( CustomViewPage ) findViewById( R.id.vp );
    }
    @Override
    public void initData(){
        setMyTitle("找回密码");
        ArrayList<android.support.v4.app.Fragment> fragmentList = new ArrayList<android.support.v4.app.Fragment>();
        final ForGetPasswordFragment2 forGetPasswordFrament2 = new ForGetPasswordFragment2();
        ForGetPasswordFragment1 forGetPasswordFrament1 = new ForGetPasswordFragment1();

        forGetPasswordFrament1.setIn(new ForGetPasswordInterFace() {
            @Override
            public void getData(Object phone , Object yanzhengma) {
                // This is the only way to reach the second page, because the touch listener below
                // swallows swipes. phone and yanzhengma must not be null here, since toString is
                // called on each.
                vp.setCurrentItem(1);
                forGetPasswordFrament2.setPhone(phone.toString());
                forGetPasswordFrament2.setYanzhengma(yanzhengma.toString());
            }
        });

        fragmentList.add(    forGetPasswordFrament1);
        fragmentList.add(   forGetPasswordFrament2);

        vp.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v , MotionEvent event ){
                // Returning true consumes every touch on the pager, so paging happens only through
                // setCurrentItem.
                return true;
            }
        } );
        vp.setAdapter( new FragmentStatePagerAdapter( getSupportFragmentManager() , fragmentList ) );

        vp.setCurrentItem( 0 );

        // With two pages, a limit of 1 keeps both steps' fragments alive while the user moves
        // between them.
        vp.setOffscreenPageLimit( 1 );
    }

    @Override
    public void initEvent(){

    }

}
