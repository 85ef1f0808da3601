/*
 * Public-field region record holding code, name, citycode and provincecode strings.
 */
package com.jalledor.jalledor.bean;

/** 省/市/区（SelectCityActivity 从数据库读取） */
public class CityBean {
    public String code;
    public String name;
    public String citycode;
    public String provincecode;
}
