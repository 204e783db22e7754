/*
 * Three plain constants, USER, DRIVER and DOMESTIC, with no data attached.
 */
package com.telrobex.base.bean;

/**
 * 模块类别
 */
public enum ModuleType {
  USER, DRIVER, DOMESTIC
}
