/*
 * Fixes the element type of the generic PageData to HospitalBean and adds nothing else.
 */
package com.ixreria.bean;

public class HospitalPo extends PageData<HospitalBean> {

}
