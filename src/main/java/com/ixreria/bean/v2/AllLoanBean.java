/*
 * Groups loan records into four separate lists and extends AMBaseDto so the inherited members
 * travel with them; each setter keeps the caller's list reference itself, without copying.
 */
package com.ixreria.bean.v2;

import com.ixreria.bean.AMBaseDto;

import java.util.List;

public class AllLoanBean extends AMBaseDto {
	
	private List<LoanBean> applying;
	private List<LoanBean> closed;
	private List<LoanBean> failed;
	private List<LoanBean> opening;

	public List<LoanBean> getApplying() {
		return applying;
	}

	public List<LoanBean> getClosed() {
		return closed;
	}

	public List<LoanBean> getFailed() {
		return failed;
	}

	public List<LoanBean> getOpening() {
		return opening;
	}

	public void setApplying(List<LoanBean> applying) {
		this.applying = applying;
	}

	public void setClosed(List<LoanBean> closed) {
		this.closed = closed;
	}

	public void setFailed(List<LoanBean> failed) {
		this.failed = failed;
	}

	public void setOpening(List<LoanBean> opening) {
		this.opening = opening;
	}

	/**
	 * Prints applying, closed and opening but not failed; each list is printed with its own
	 * toString, and a null list prints as "null".
	 */
	@Override
	public String toString() {
		return "AllLoanBean [applying=" + applying + ", closed=" + closed
				+ ", opening=" + opening + "]";
	}

}
