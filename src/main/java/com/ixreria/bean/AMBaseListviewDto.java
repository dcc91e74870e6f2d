/*
 * Fixes the plus-DTO wrapper's payload type to PageData of O, for paged list responses.
 */
package com.ixreria.bean;

public class AMBaseListviewDto<O> extends AMBasePlusDto<PageData<O>>{
}
