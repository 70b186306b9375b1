/*
 * Reads a booking receipt reply into a single Receipt through SAX callbacks, matching twelve field
 * elements by local name regardless of case. Each field's start opens a fresh buffer, and
 * characters collects its text. Each field's end hands the text to that field's Receipt setter,
 * with SlotStartTime and SlotEndTime going to the start and end time setters. The handler keeps
 * one receipt and one buffer across callbacks, so its state carries over if it is used for another
 * parse, and it is read afterwards via getReceipt.
 */
package com.pelbetro.parser;

import com.pelbetro.pojo.Receipt;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReceiptHandler extends DefaultHandler {
    private Receipt receipt;
    /**
     * Only the buffer of the field opened last receives text. Whitespace between elements lands in
     * the previous buffer, which has already been read and is replaced at the next field's start.
     */
    private StringBuffer currentElementValue;

    public ReceiptHandler() {
        // An empty Receipt exists from the start, so getReceipt never returns null, even for a
        // reply without a booking record.
        receipt = new Receipt();
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        try {
            if(localName.equalsIgnoreCase("LstBookingwithReturnInformation")) {
                // Starting a record discards any fields set earlier, so only the last record in
                // the reply survives.
                receipt = new Receipt();
            }else if(localName.equalsIgnoreCase("_resultflag")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("_AlreadyBook")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("COV")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("ApplicantName")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("dob")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("llIssueDate")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("SlotStartTime")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("SlotEndTime")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("AppointmentDate")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("BookingDate")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("ReceiptNo")) {
                currentElementValue = new StringBuffer();
            }else if(localName.equalsIgnoreCase("llno")) {
                currentElementValue = new StringBuffer();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        try {
            // The record's end needs no work, because its fields were stored as each field element
            // closed.
            if(localName.equalsIgnoreCase("LstBookingwithReturnInformation")) {

            }else if(localName.equalsIgnoreCase("_resultflag")) {
                receipt.setResultflag(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("_AlreadyBook")) {
                receipt.setAlreadyBook(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("COV")) {
                receipt.setCOV(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("ApplicantName")) {
                receipt.setApplicantName(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("dob")) {
                receipt.setDob(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("llIssueDate")) {
                receipt.setLlIssueDate(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("SlotStartTime")) {
                receipt.setStartTime(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("SlotEndTime")) {
                receipt.setEndTime(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("AppointmentDate")) {
                receipt.setAppointmentDate(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("BookingDate")) {
                receipt.setBookingDate(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("ReceiptNo")) {
                receipt.setReceiptNo(currentElementValue.toString());
            }else if(localName.equalsIgnoreCase("llno")) {
                receipt.setLlno(currentElementValue.toString());
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        try {
            // Appending rather than assigning keeps values whose text the parser splits across
            // several calls.
            if(new String(ch, start, length) != null && new String(ch, start, length) != "") {
                if(currentElementValue != null) currentElementValue.append(new String(ch, start, length));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the receipt from the last record parsed, or the initial one holding only fields that
     * appeared outside any record.
     */
    public Receipt getReceipt() {
        return receipt;
    }
}
