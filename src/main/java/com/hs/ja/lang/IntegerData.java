/*
 * A mutable, serializable int holder that callers can share and update in place. add and subtract
 * change the stored value and return the new one, wrapping on overflow as int arithmetic does.
 * getIntegerData and setIntegerData delegate to get and set.
 */
package com.hs.ja.lang;

import java.io.Serializable;

public class IntegerData implements Serializable {
  static final long serialVersionUID = 7305222307684876601L;

  /**
   * 整数型数据。
   */
  private int integerData;

  public IntegerData() {
    this.integerData = 0;
  }

  public IntegerData(int integerData) {
    this.integerData = integerData;
  }

  public int add(int value) {
    this.integerData += value;

    return this.integerData;
  }

  public int get() {
    return this.integerData;
  }

  public int getIntegerData() {
    return get();
  }

  public void set(int integerData) {
    this.integerData = integerData;
  }

  public void setIntegerData(int integerData) {
    set(integerData);
  }

  public int subtract(int value) {
    this.integerData -= value;

    return this.integerData;
  }

  /**
   * Uses the two's-complement form, so -1 gives "ffffffff".
   */
  public String toHexString() {
    return Integer.toHexString(this.integerData);
  }

  public String toString() {
    return Integer.toString(this.integerData);
  }
}
