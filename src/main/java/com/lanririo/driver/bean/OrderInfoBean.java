package com.lanririo.driver.bean;

/**
 * Order information; only declared as a field type and never filled or read.
 */
public class OrderInfoBean {
}
