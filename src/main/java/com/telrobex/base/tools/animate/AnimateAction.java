/*
 * Enum choosing whether an animation shows or hides its target.
 */
package com.telrobex.base.tools.animate;

/**
 * 动画类型
 */

public enum AnimateAction {
    SHOW,HIDDEN
}
