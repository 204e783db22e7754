/*
 * Two service kinds carrying an int code: PreSale is 1 and AfterSales is 2.
 */
package com.telrobex.base.bean;

public enum ServiceType {
  PreSale(1), AfterSales(2);

  private int serverCode;

  ServiceType(int serverCode) {
    this.serverCode = serverCode;
  }

  public int getServerCode() {
    return serverCode;
  }
}
