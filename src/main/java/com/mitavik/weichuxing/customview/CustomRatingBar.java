/*
 * Five-star rating control: each star image is clickable, a click sets the score to that star's
 * position, and setRatingBar shows the stars up to the score as pressed. The bar starts at 4
 * stars.
 */
package com.mitavik.weichuxing.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitavik.weichuxing.R;

public class CustomRatingBar extends LinearLayout {
    /**
     * Order matters: index j is the star for score j + 1, and setRatingBar lights the indices
     * below the score.
     */
    ImageView[] img = new ImageView[5];
    int score;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //inflate布局文件  resource view root, boolean attachToRoot
        View view = LayoutInflater.from(context).inflate(R.layout.view_customratingbar, this, true);

        img[0] = (ImageView) view.findViewById(R.id.one);
        img[1] = (ImageView) view.findViewById(R.id.two);
        img[2] = (ImageView) view.findViewById(R.id.three);
        img[3] = (ImageView) view.findViewById(R.id.four);
        img[4] = (ImageView) view.findViewById(R.id.five);

        initEvent();
    }

    /**
     * One listener serves all five stars by switching on the clicked view's id.
     */
    private void initEvent() {
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.one:
                        setRatingBar(1);
                        break;
                    case R.id.two:
                        setRatingBar(2);
                        break;
                    case R.id.three:
                        setRatingBar(3);
                        break;
                    case R.id.four:
                        setRatingBar(4);
                        break;
                    case R.id.five:
                        setRatingBar(5);
                        break;
                }
            }
        };
        img[0].setOnClickListener(onClickListener);
        img[1].setOnClickListener(onClickListener);
        img[2].setOnClickListener(onClickListener);
        img[3].setOnClickListener(onClickListener);
        img[4].setOnClickListener(onClickListener);
        setRatingBar(4);
    }

    /**
     * Does nothing when the score is unchanged; since score starts at 0, the initial call always
     * repaints. For example, 3 lights indices 0 to 2 and clears 3 and 4; 0 or less clears all, and
     * anything above 5 lights all.
     */
    public void setRatingBar(int i) {
        if (score != i) {
            score = i;
            int size = img.length;
            for (int j = 0; j < size; j++) {
                if (j < score) {
                    img[j].setImageResource(R.mipmap.order_img_start_press);
                } else {
                    img[j].setImageResource(R.mipmap.order_img_start_normal);
                }
            }
        }
    }
}
