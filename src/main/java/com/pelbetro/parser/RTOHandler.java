/*
 * Collects a list of RTO entries from a SAX parse, one entry per LstRTOwithReturnInformation
 * element, matching local names regardless of case. Each record's start creates a new RTO. Its
 * three known fields are filled from the buffered text as their elements end. The record's end
 * then appends the RTO to the list that getRTOList returns.
 */
package com.pelbetro.parser;

import com.pelbetro.pojo.RTO;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RTOHandler extends DefaultHandler {
    /**
     * Created once per handler, so a reply with no record elements yields an empty list rather
     * than null.
     */
    private List<RTO> rtoList;
    private RTO rto;
    private StringBuffer currentElementValue;

    public RTOHandler() {
        rtoList = new ArrayList<RTO>();
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        try {
            if(localName.equalsIgnoreCase("LstRTOwithReturnInformation")) {
                rto = new RTO();
            }else if(localName.equalsIgnoreCase("_resultflag")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("RTOcode")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("DistrictName")) {
                currentElementValue = new StringBuffer();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        try {
            // The result wrapper needs no action, because each record was already added when it
            // ended.
            if(localName.equalsIgnoreCase("GetParentLocationsInGeoFencingResult")) {

            }else if(localName.equalsIgnoreCase("LstRTOwithReturnInformation")) {
                rtoList.add(rto);
            }else if(localName.equalsIgnoreCase("_resultflag")) {
                // A field that appears before any record meets a null rto; the exception is caught
                // below and that value is lost.
                rto.setResultflag(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("RTOcode")) {
                rto.setRTOcode(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("DistrictName")) {
                rto.setDistrictName(currentElementValue.toString());
            }
        } catch (Exception e) {
        }
    }//end method endElement

    @Override
    public void characters(char[] ch, int start, int length) {
        try {
            if(new String(ch, start, length) != null && new String(ch, start, length) != "") {
                // Chunks are appended because one text value may arrive across several calls.
                if(currentElementValue != null) currentElementValue.append(new String(ch, start, length));
            }
        } catch (Exception e) {
        }
    }//end method characters

    public List<RTO> getRTOList() {
        return rtoList;
    }//end method getRTOList
}
