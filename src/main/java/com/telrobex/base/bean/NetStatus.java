/*
 * Connectivity state that BaseActivity receives over EventBus and passes to fragments.
 */
package com.telrobex.base.bean;

public enum NetStatus {
    CONNECTED,
    DISCONNECTED
}
