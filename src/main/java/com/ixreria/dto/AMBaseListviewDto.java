/*
 * Specializes AMBasePlusDto with PageData<O> as its type argument, for paged lists.
 */
package com.ixreria.dto;

import com.ixreria.bean.PageData;

public class AMBaseListviewDto<O> extends AMBasePlusDto<PageData<O>> {
}
