/*
 * Mutable holder of six String values, each starting empty and changed only by plain setters with
 * no checks.
 */
package com.pelbetro.pojo;

public class Appointment {
	
	/**
	 * Package access lets same-package code bypass the setters, and passing null to a setter
	 * replaces the empty default.
	 */
	String resultflag ="";
	String TwoWheeler ="";
	String FourWheeler="";
	String AlreadyBooked="";
	String COV="";
	String ApplicantName="";
	
	
	public String getResultflag() {
		return resultflag;
	}
	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}
	public String getTwoWheeler() {
		return TwoWheeler;
	}
	public void setTwoWheeler(String twoWheeler) {
		// The parameter differs from the field only in case, so this unqualified assignment
		// reaches the field.
		TwoWheeler = twoWheeler;
	}
	public String getFourWheeler() {
		return FourWheeler;
	}
	public void setFourWheeler(String fourWheeler) {
		FourWheeler = fourWheeler;
	}
	public String getAlreadyBooked() {
		return AlreadyBooked;
	}
	public void setAlreadyBooked(String alreadyBooked) {
		AlreadyBooked = alreadyBooked;
	}
	public String getCOV() {
		return COV;
	}
	public void setCOV(String cOV) {
		COV = cOV;
	}
	public String getApplicantName() {
		return ApplicantName;
	}
	public void setApplicantName(String applicantName) {
		ApplicantName = applicantName;
	}
	
	
	
	
}
