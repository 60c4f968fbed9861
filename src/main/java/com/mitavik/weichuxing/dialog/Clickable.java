/*
 * ClickableSpan that, when tapped, hands its stored ClusterItem to an HCDialog.OnClickListener and
 * draws its text in a fixed colour.
 */
package com.mitavik.weichuxing.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mitavik.weichuxing.map.ClusterItem;

public class Clickable extends ClickableSpan
{
    private final HCDialog.OnClickListener mListener;
    private ClusterItem item;

    public Clickable(HCDialog.OnClickListener l, ClusterItem item)
    {
        mListener = l;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // The listener must be non-null; the item is passed as given, including null.
        mListener.onClick(item);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // super is not called, so the span's text gets only this colour and not the default link
        // colour and underline.
        ds.setColor(Color.parseColor("#695de0"));
    }
}
