/*
 * Serializable holder of payment settings: an int flag isMdPay and a list of entries, each with an
 * id, a fee, a fee type and a name. All members are plain getters and setters without checks, so
 * the list and the strings may be null.
 */
package com.telrobex.base.bean;

import java.io.Serializable;
import java.util.List;

public class PayConfig implements Serializable {

  private int isMdPay;
  private List<PayConfigsBean> payConfigs;

  public int getIsMdPay() {
    return isMdPay;
  }

  public List<PayConfigsBean> getPayConfigs() {
    return payConfigs;
  }

  public void setIsMdPay(int isMdPay) {
    this.isMdPay = isMdPay;
  }

  public void setPayConfigs(List<PayConfigsBean> payConfigs) {
    this.payConfigs = payConfigs;
  }

  /**
   * Static nested and Serializable itself, so the whole PayConfig serializes with its entries.
   */
  public static class PayConfigsBean implements Serializable {

    private String id;
    /**
     * Held as a double, so amounts like 0.1 are binary approximations.
     */
    private double fee;
    private String feeType;
    private String name;

    public double getFee() {
      return fee;
    }

    public String getFeeType() {
      return feeType;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public void setFee(double fee) {
      this.fee = fee;
    }

    public void setFeeType(String feeType) {
      this.feeType = feeType;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}
