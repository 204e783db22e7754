/*
 * Title bar view that inflates its own layout into itself, looks its child views up once, and
 * applies the title, right text and right image read from XML attributes. Later changes go through
 * setTitle and setRightSrc. The getters hand out the child views so screens can attach click
 * listeners or change them directly.
 */
package com.telrobex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrobex.base.R;

/**
 * 标题栏: the back image (iv_back, which the base fragments wire to back), a centred title, a right
 * text (tv_right) or a right image (btn_right), and a bottom line. Layouts set the title, the right
 * text and the right image with app:title, app:rightText and app:rightSrc; the right views stay
 * hidden until they are given something to show.
 */
public class MulaTitleBar extends RelativeLayout {
    private ImageView backImage;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightImage;
    private View bottomLine;

    public MulaTitleBar(Context context) {
        this(context, null);
    }

    public MulaTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Using this as the root attaches the layout's children to the bar itself, which is why
        // the findViewById calls below can find them.
        inflate(context, R.layout.layout_mula_title_bar, this);
        backImage = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_mula_title);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightImage = (ImageView) findViewById(R.id.btn_right);
        bottomLine = findViewById(R.id.v_mula_bottom_line);

        // With the one-argument constructor attrs is null: every attribute then reads as absent,
        // and the title is set to null text, which shows nothing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MulaTitleBar);
        titleView.setText(array.getString(R.styleable.MulaTitleBar_title));
        String right = array.getString(R.styleable.MulaTitleBar_rightText);
        if (!TextUtils.isEmpty(right)) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
        // A resource id of 0 means the attribute was not given, so the right image keeps its
        // layout visibility.
        int rightSrc = array.getResourceId(R.styleable.MulaTitleBar_rightSrc, 0);
        if (rightSrc != 0) {
            setRightSrc(rightSrc);
        }
        // The TypedArray has to be recycled once the reads are done, and nothing may be read from
        // it afterwards.
        array.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the right image with the given drawable.
     */
    public void setRightSrc(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public TextView getRightText() {
        return rightText;
    }

    public ImageView getBackImage() {
        return backImage;
    }

    public View getBottomLine() {
        return bottomLine;
    }
}
