/*
 * Describes one loan record with 52 fields covering amounts, dates, member details, employment or
 * school details and status codes, and extends AMBaseDto. Every field has a plain getter and
 * setter that store and return the value unchanged, and toString prints all 52 own fields. Nothing
 * here checks consistency between fields, such as repaid_count against installments or loanAmount
 * against approvalAmount.
 */
package com.ixreria.bean.v2;

import com.ixreria.bean.AMBaseDto;

public class LoanBean extends AMBaseDto {
    
	/**
	 * accountNumber, creditCard and debitCard are three separate card fields; setting one does not
	 * affect the others.
	 */
	private String accountNumber;			//银行卡号
	/**
	 * amount, approvalAmount, contractAmount, downPaymentDeposit, loanAmount and monthly_repayment
	 * are doubles, so unset ones read 0.0 and binary rounding applies; for example, adding 0.1 and
	 * 0.2 gives 0.30000000000000004.
	 */
	private double amount;					//申请金额
	/**
	 * applyDate, createTime, modifyTime, fullScaleDate, purchase_date and tradeDate are kept as
	 * raw Strings, so no date format is enforced or parsed here.
	 */
	private String applyDate;				//申请日期
	private double approvalAmount;			//批款金额
	private String companyAddr;				//公司地址
	private String companyName;				//公司名称
	private double contractAmount;			//合同金额
	private String createTime;				//创建时间
	private String creditCard;				//信用卡号
	private String debitCard;				//借记卡号
	private String description;				//描述
	private double downPaymentDeposit;		//首付款
	private String education;				//学位
	/**
	 * fee, feeRate, interest and interestRate are Strings, unlike the double amounts, so callers
	 * must parse them before any arithmetic, and a null means the value was never set.
	 */
	private String fee;						//手续费
	private String feeRate;					//手续费率
	/**
	 * financeStatus and status are separate int codes with no range check; both default to 0 when
	 * unset.
	 */
	private int financeStatus;				//放款状态
	private String financingId;				//转让订单id
	private String flag;
	private String fullScaleDate;			//满标日期
	private String grade;					//年级
	private String hospital;				//医院
	/**
	 * id and loanId are two distinct String identifiers; neither setter fills in the other.
	 */
	private String id;						//贷款id
	private String industry;				//行业
	/**
	 * installments is an int while term is a String, and nothing keeps them in step; likewise
	 * repaid_count is not bounded by installments.
	 */
	private int installments;				//总期数
	private String interest;				//利息
	private String interestRate;			//利率
	private double loanAmount;				//放款金额
	private String loanId;					//借款id
	/**
	 * memberId and memberName are stored independently; this bean never resolves one from the
	 * other.
	 */
	private String memberId;				//会员id
	private String memberName;				//姓名
	private String mobile;					//联系电话
	private String modifyTime;				//最后修改时间
	private String monthlyIncome;			//月收入
	/**
	 * The underscore in monthly_repayment, product_name, purchase_date and repaid_count carries
	 * into the accessor names, so bean introspection sees properties such as monthly_repayment
	 * rather than monthlyRepayment.
	 */
	private double monthly_repayment;		//月还款金额
	/**
	 * operationType is a free String with no fixed set of values checked here.
	 */
	private String operationType;			//产品类型
	private String organizationName;		//工作单位名称
	private String organizationPhone;		//工作单位联系方式
	private String partment;				//所在部门
	private String position;				//职位
	private String productId;				//产品id
	private String product_name;			//机构名称
	private String profession;				//职业
	private String projectAmount;			//项目金额
	private String projectName;				//项目名称
	private String purchase_date;			//申请日期
	private int repaid_count;				//已还期数
	private String school;					//学校
	private int status;						//状态
	private String term;					//期数
	/**
	 * termUnit and term are both Strings and are never combined or parsed in this class.
	 */
	private String termUnit;				//期限类型
	private String tradeDate;				//出账日
	private String type;
	
	/**
	 * Getters return fields directly; for String fields this is the same reference the setter
	 * received, and since String is immutable callers cannot alter the stored value through it.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}
	/**
	 * Returns the double as stored; with no setter call it is 0.0, which also matches a genuine
	 * zero amount.
	 */
	public double getAmount() {
		return amount;
	}
	public String getApplyDate() {
		return applyDate;
	}
	public double getApprovalAmount() {
		return approvalAmount;
	}
	public String getCompanyAddr() {
		return companyAddr;
	}
	public String getCompanyName() {
		return companyName;
	}
	public double getContractAmount() {
		return contractAmount;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreditCard() {
		return creditCard;
	}
	public String getDebitCard() {
		return debitCard;
	}
	public String getDescription() {
		return description;
	}
	public double getDownPaymentDeposit() {
		return downPaymentDeposit;
	}
	public String getEducation() {
		return education;
	}
	public String getFee() {
		return fee;
	}
	public String getFeeRate() {
		return feeRate;
	}
	public int getFinanceStatus() {
		return financeStatus;
	}
	public String getFinancingId() {
		return financingId;
	}
	public String getFlag() {
		return flag;
	}
	public String getFullScaleDate() {
		return fullScaleDate;
	}
	public String getGrade() {
		return grade;
	}
	public String getHospital() {
		return hospital;
	}
	public String getId() {
		return id;
	}
	public String getIndustry() {
		return industry;
	}
	/**
	 * Returns 0 when never set, so a zero here does not prove the loan has no installments.
	 */
	public int getInstallments() {
		return installments;
	}
	public String getInterest() {
		return interest;
	}
	public String getInterestRate() {
		return interestRate;
	}
	public double getLoanAmount() {
		return loanAmount;
	}
	public String getLoanId() {
		return loanId;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public String getMobile() {
		return mobile;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public String getMonthlyIncome() {
		return monthlyIncome;
	}
	public double getMonthly_repayment() {
		return monthly_repayment;
	}
	public String getOperationType() {
		return operationType;
	}
	public String getOrganizationName() {
		return organizationName;
	}
	public String getOrganizationPhone() {
		return organizationPhone;
	}
	public String getPartment() {
		return partment;
	}
	public String getPosition() {
		return position;
	}
	public String getProductId() {
		return productId;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getProfession() {
		return profession;
	}
	public String getProjectAmount() {
		return projectAmount;
	}
	public String getProjectName() {
		return projectName;
	}
	public String getPurchase_date() {
		return purchase_date;
	}
	/**
	 * repaid_count and installments are independent, so any remaining count must be worked out by
	 * the caller, e.g. 12 installments with 5 repaid leaves 7.
	 */
	public int getRepaid_count() {
		return repaid_count;
	}
	public String getSchool() {
		return school;
	}
	public int getStatus() {
		return status;
	}
	public String getTerm() {
		return term;
	}
	public String getTermUnit() {
		return termUnit;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public String getType() {
		return type;
	}
	/**
	 * Setters assign without trimming, validation or null checks, so an empty or null String is
	 * stored as given.
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	public void setApprovalAmount(double approvalAmount) {
		this.approvalAmount = approvalAmount;
	}
	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setContractAmount(double contractAmount) {
		this.contractAmount = contractAmount;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}
	public void setDebitCard(String debitCard) {
		this.debitCard = debitCard;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDownPaymentDeposit(double downPaymentDeposit) {
		this.downPaymentDeposit = downPaymentDeposit;
	}
	public void setEducation(String education) {
		this.education = education;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setFeeRate(String feeRate) {
		this.feeRate = feeRate;
	}
	/**
	 * Stores any int; this class holds no mapping from financeStatus codes to meanings.
	 */
	public void setFinanceStatus(int financeStatus) {
		this.financeStatus = financeStatus;
	}
	public void setFinancingId(String financingId) {
		this.financingId = financingId;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setFullScaleDate(String fullScaleDate) {
		this.fullScaleDate = fullScaleDate;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	/**
	 * Accepts any int, including negatives, and does not update term.
	 */
	public void setInstallments(int installments) {
		this.installments = installments;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}
	/**
	 * Accepts any double, including negatives or NaN; toString prints NaN as "NaN".
	 */
	public void setLoanAmount(double loanAmount) {
		this.loanAmount = loanAmount;
	}
	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public void setMonthlyIncome(String monthlyIncome) {
		this.monthlyIncome = monthlyIncome;
	}
	public void setMonthly_repayment(double monthly_repayment) {
		this.monthly_repayment = monthly_repayment;
	}
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public void setOrganizationPhone(String organizationPhone) {
		this.organizationPhone = organizationPhone;
	}
	public void setPartment(String partment) {
		this.partment = partment;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setProjectAmount(String projectAmount) {
		this.projectAmount = projectAmount;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void setPurchase_date(String purchase_date) {
		this.purchase_date = purchase_date;
	}
	public void setRepaid_count(int repaid_count) {
		this.repaid_count = repaid_count;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	/**
	 * As with financeStatus, any int is accepted.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public void setTermUnit(String termUnit) {
		this.termUnit = termUnit;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Builds the text by string concatenation; doubles go through Double.toString, so an amount of
	 * 10000000 prints as 1.0E7 and 1500 prints as 1500.0, and null Strings print as "null".
	 */
	@Override
	public String toString() {
		// Prints all 52 fields declared in this class, in an order unlike their declaration, and
		// no members inherited from AMBaseDto.
		return "LoanBean [loanId=" + loanId + ", product_name="
				+ product_name + ", hospital=" + hospital + ", amount="
				+ amount + ", purchase_date=" + purchase_date + ", status="
				+ status + ", installments=" + installments + ", repaid_count="
				+ repaid_count + ", monthly_repayment=" + monthly_repayment
				+ ", id=" + id + ", createTime=" + createTime
				+ ", modifyTime=" + modifyTime + ", memberId=" + memberId
				+ ", applyDate=" + applyDate + ", tradeDate=" + tradeDate
				+ ", productId=" + productId + ", downPaymentDeposit="
				+ downPaymentDeposit + ", loanAmount=" + loanAmount
				+ ", feeRate=" + feeRate + ", fee=" + fee + ", interestRate="
				+ interestRate + ", interest=" + interest
				+ ", organizationName=" + organizationName
				+ ", organizationPhone=" + organizationPhone
				+ ", projectAmount=" + projectAmount + ", projectName="
				+ projectName + ", monthlyIncome=" + monthlyIncome
				+ ", termUnit=" + termUnit + ", term=" + term
				+ ", contractAmount=" + contractAmount + ", approvalAmount="
				+ approvalAmount + ", description=" + description
				+ ", fullScaleDate=" + fullScaleDate + ", financeStatus="
				+ financeStatus + ", flag=" + flag + ", industry=" + industry
				+ ", school=" + school + ", profession=" + profession
				+ ", grade=" + grade + ", education=" + education
				+ ", companyName=" + companyName + ", companyAddr="
				+ companyAddr + ", partment=" + partment + ", debitCard="
				+ debitCard + ", creditCard=" + creditCard + ", type=" + type
				+ ", position=" + position + ", memberName=" + memberName
				+ ", operationType=" + operationType + ", financingId="
				+ financingId + ", accountNumber=" + accountNumber
				+ ", mobile=" + mobile + "]";
	}
	
}
