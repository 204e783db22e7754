/*
 * Text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a tap ends on that icon. The icon comes from the XML right drawable or a
 * bundled default. It is shown or hidden by swapping only the right compound drawable. The focus
 * and text listeners keep the icon in sync through the shared focused flag. At setup, an
 * editor-action listener and a length filter, both given this view, are attached.
 */
package com.telrobex.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrobex.base.R;

/**
 * 带清除按钮的输入框.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * 是否有焦点
     */
    private boolean focused;
    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;
    /**
     * 最大长度
     */
    int maxLength = 0;

    /**
     * Field initializers run before the constructor body calls init, so the filter already exists
     * when setFilters installs it.
     */
    private InputFilter lengthFilter = new ClearEditTextFilter(this);

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        readMaxLength(attrs, context);

        // 获取EditText的DrawableRight
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            // Used when the layout gives no right drawable.
            clearIcon = getResources().getDrawable(R.mipmap.ic_edit_del);
        }
        // 设置drawable在可视范围内
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // 默认设置(无焦点时)隐藏删除图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

        setOnEditorActionListener(new ClearEditorActionListener(this));

        // setFilters replaces every filter set from XML, including the built-in one for
        // android:maxLength, which is why readMaxLength stores that limit itself.
        setFilters(new InputFilter[]{lengthFilter});
    }

    private void readMaxLength(AttributeSet attrs, Context context) {
        String namespace = "http://schemas.android.com/apk/res/android";
        // A missing attribute or null attrs gives -1, which becomes Integer.MAX_VALUE, meaning no
        // limit; android:maxLength="11" gives 11.
        maxLength = attrs == null ? -1 : attrs.getAttributeIntValue(namespace, "maxLength", -1);
        if (maxLength < 0) {
            maxLength = Integer.MAX_VALUE;
        }
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            // Gaining focus with text such as "abc" already present shows the icon at once; losing
            // focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changed while unfocused, for example by setText from code, leaves the icon hidden.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit test runs only while the icon is shown, so taps where the hidden icon would
            // be do nothing.
            if (getCompoundDrawables()[2] != null) {
                // getTotalPaddingRight includes the icon width and its padding, so the zone runs
                // from the icon's left edge to the inner right padding. For example, with width
                // 400, total right padding 60 and padding 12, x between 340 and 388 clears.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (isInnerWidth) {
                    // Clearing fires onTextChanged with empty text, which hides the icon while
                    // focused.
                    setText("");
                }
            }
        }

        // The event still reaches the superclass, so cursor placement and focus behave normally.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept; drawing the icon relies on the bounds set
        // in init.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

}
