/*
 * Mutable carrier for one booking that holds the applicant name and dob, llNo, year, vehivle,
 * booking date and start and end times, district code, rto, cov and detailCov as Strings, plus two
 * ints. All Strings start empty. Every setter stores its argument unchecked, so callers must check
 * formats such as dates and times.
 */
package com.pelbetro.pojo;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization, and every field
 * is a non-transient String or int, so all of them are written.
 */
public class BookingDetail implements Serializable {

	String applicantName ="";
	String dob ="";
	String llNo ="";
	String year="";
	String vehivle="";
	
	String bookingDate="";
	String bookingStartTime="";
	String bookingEndTime="";
	
	String districtCode="";
	String rto ="";
	
	String cov ="";
	
	/**
	 * cov and detailCov are independent, and setting one never updates the other.
	 */
	String detailCov="";
	
	int nextBooking = 0;
	
	/**
	 * Starts at 2 rather than the int default 0, so a fresh instance reports 2 from getVihecleType
	 * until a setter changes it.
	 */
	int VihecleType = 2;
	
	
	
	public String getBookingStartTime() {
		return bookingStartTime;
	}

	public void setBookingStartTime(String bookingStartTime) {
		this.bookingStartTime = bookingStartTime;
	}

	public String getBookingEndTime() {
		return bookingEndTime;
	}

	public void setBookingEndTime(String bookingEndTime) {
		this.bookingEndTime = bookingEndTime;
	}

	
	public int getVihecleType() {
		return VihecleType;
	}

	/**
	 * Any int is accepted, including values other than the default 2.
	 */
	public void setVihecleType(int vihecleType) {
		VihecleType = vihecleType;
	}

	public String getDetailCov() {
		return detailCov;
	}

	public void setDetailCov(String detailCov) {
		this.detailCov = detailCov;
	}

	public String getCov() {
		return cov;
	}

	public void setCov(String cov) {
		this.cov = cov;
	}

	public String getRto() {
		return rto;
	}

	public void setRto(String rto) {
		this.rto = rto;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getLlNo() {
		return llNo;
	}

	public void setLlNo(String llNo) {
		this.llNo = llNo;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getVehivle() {
		return vehivle;
	}

	public void setVehivle(String vehivle) {
		this.vehivle = vehivle;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	

	
	
	
	public int getNextBooking() {
		return nextBooking;
	}

	public void setNextBooking(int nextBooking) {
		this.nextBooking = nextBooking;
	}
	
	
	
}
