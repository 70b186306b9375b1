/*
 * Holds three empty-initialised Strings (a result flag, an RTOcode and a district name), each set
 * and read through unchecked accessors.
 */
package com.pelbetro.pojo;

public class RTO {
	String resultflag = "";
	String RTOcode = "";
	String DistrictName = "";

	public String getResultflag() {
		return resultflag;
	}

	public void setResultflag(String resultflag) {
		this.resultflag = resultflag;
	}

	public String getRTOcode() {
		return RTOcode;
	}

	public void setRTOcode(String rTOcode) {
		this.RTOcode = rTOcode;
	}

	public String getDistrictName() {
		return DistrictName;
	}

	public void setDistrictName(String districtName) {
		this.DistrictName = districtName;
	}

}
