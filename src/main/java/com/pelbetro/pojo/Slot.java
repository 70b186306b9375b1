/*
 * Mutable holder for one schedule slot, with start and end times, a raw and a formatted schedule
 * date, maximum-booking and available values for MC and LMV, a result flag and a display flag. The
 * booking values are kept as Strings, so the caller must parse them before doing arithmetic. The
 * two date fields are never derived from each other.
 */
package com.pelbetro.pojo;

public class Slot {
	String resultflag ="";
	String MaxBookingMC="";
	String MaxBookingLMV="";
	String StartTime ="";
	String EndTime ="";
	/**
	 * Available values are stored separately from the maxima, and nothing here keeps an available
	 * value at or below its maximum.
	 */
	String AvailableMaxBookingMC="";
	String AvailabeMaxBookingLMV="";
	String ScheduleDate="";
	String formatedScheduleDate="";
	/**
	 * Because the getter is isDisplayDater and the setter setDisplayDater, JavaBeans tools see
	 * this as the property displayDater, not isDisplayDater.
	 */
	boolean isDisplayDater = false;
	
	
	

	public boolean isDisplayDater() {
		return isDisplayDater;
	}
	public void setDisplayDater(boolean isDisplayDater) {
		this.isDisplayDater = isDisplayDater;
	}
	public String getResultflag() {
		return resultflag;
	}
	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}
	public String getMaxBookingMC() {
		return MaxBookingMC;
	}
	public void setMaxBookingMC(String maxBookingMC) {
		MaxBookingMC = maxBookingMC;
	}
	public String getMaxBookingLMV() {
		return MaxBookingLMV;
	}
	public void setMaxBookingLMV(String maxBookingLMV) {
		MaxBookingLMV = maxBookingLMV;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getAvailableMaxBookingMC() {
		return AvailableMaxBookingMC;
	}
	public void setAvailableMaxBookingMC(String availableMaxBookingMC) {
		AvailableMaxBookingMC = availableMaxBookingMC;
	}
	public String getAvailabeMaxBookingLMV() {
		return AvailabeMaxBookingLMV;
	}
	public void setAvailabeMaxBookingLMV(String availabeMaxBookingLMV) {
		AvailabeMaxBookingLMV = availabeMaxBookingLMV;
	}
	public String getScheduleDate() {
		return ScheduleDate;
	}
	public void setScheduleDate(String scheduleDate) {
		ScheduleDate = scheduleDate;
	}
	public String getFormatedScheduleDate() {
		return formatedScheduleDate;
	}
	public void setFormatedScheduleDate(String formatedScheduleDate) {
		this.formatedScheduleDate = formatedScheduleDate;
	}
	
	
}
