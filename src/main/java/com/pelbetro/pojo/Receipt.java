/*
 * Mutable holder of fifteen String values, all starting empty. Unlike Appointment, BookingDetail,
 * RTO and Slot, its fields are private, so the getters and setters are the only way in. Nothing
 * validates or cross-checks the values, for example startTime against endTime.
 */
package com.pelbetro.pojo;

/**
 * Shares several names with BookingDetail, such as dob, districtCode, rto and the applicant name,
 * but neither type refers to the other, so values must be copied between them one field at a time.
 */
public class Receipt {
	private String id = "";
	private String resultflag = "";
	private String AlreadyBook = "";
	private String COV = "";
	private String ApplicantName = "";
	private String dob = "";
	private String llIssueDate = "";
	private String startTime = "";
	private String endTime = "";
	/**
	 * AppointmentDate and BookingDate are distinct fields, and setting one leaves the other as it
	 * was.
	 */
	private String AppointmentDate = "";
	private String BookingDate = "";
	private String ReceiptNo = "";
	private String llno = "";
	private String districtCode = "";
	private String rto = "";
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResultflag() {
		return resultflag;
	}

	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}

	public String getAlreadyBook() {
		return AlreadyBook;
	}

	public void setAlreadyBook(String alreadyBook) {
		AlreadyBook = alreadyBook;
	}

	public String getCOV() {
		return COV;
	}

	public void setCOV(String cOV) {
		// The parameter cOV differs from COV only in case, so this unqualified assignment writes
		// the field; renaming it to COV would turn it into a self-assignment.
		COV = cOV;
	}

	public String getApplicantName() {
		return ApplicantName;
	}

	public void setApplicantName(String applicantName) {
		ApplicantName = applicantName;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getLlIssueDate() {
		return llIssueDate;
	}

	public void setLlIssueDate(String llIssueDate) {
		this.llIssueDate = llIssueDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAppointmentDate() {
		return AppointmentDate;
	}

	public void setAppointmentDate(String appointmentDate) {
		AppointmentDate = appointmentDate;
	}

	public String getBookingDate() {
		return BookingDate;
	}

	public void setBookingDate(String bookingDate) {
		BookingDate = bookingDate;
	}

	public String getReceiptNo() {
		return ReceiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		ReceiptNo = receiptNo;
	}

	public String getLlno() {
		return llno;
	}

	public void setLlno(String llno) {
		this.llno = llno;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getRto() {
		return rto;
	}

	public void setRto(String rto) {
		this.rto = rto;
	}
	
	
	

}
