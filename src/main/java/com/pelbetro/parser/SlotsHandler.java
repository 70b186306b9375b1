/*
 * Turns a slot availability reply into an ordered list of Slot objects, one per
 * LstSlotswithReturnInformation element, matched by local name regardless of case. Field elements
 * fill the current slot from buffered text, and the record's end appends that slot to the list.
 * While reading ScheduleDate, the handler also compares the date with the previous slot's date.
 * Only the first slot of each run of equal dates is marked for a date header and given a
 * display-formatted date.
 */
package com.pelbetro.parser;

import com.pelbetro.BaseActivity;
import com.pelbetro.pojo.Slot;

import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SlotsHandler extends DefaultHandler {
    private ArrayList<Slot> slotList;
    private Slot slot;
    private StringBuffer currentElementValue;
    /**
     * Date of the previous slot. Because it starts empty, the first slot with a non-empty date
     * opens a new group. It keeps its value across records within this handler.
     */
    String lastDate = "";
    public SlotsHandler() {
        slotList = new ArrayList<Slot>();
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        try {
            if (localName.equalsIgnoreCase("LstSlotswithReturnInformation")) {
                slot = new Slot();
            } else if (localName.equalsIgnoreCase("_resultflag")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("MaxBookingMC")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("MaxBookingLMV")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("SlotStartTime")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("SlotEndTime")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("AvailableMaxBookingMC")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("AvailabeMaxBookingLMV")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("ScheduleDate")) {
                currentElementValue = new StringBuffer();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        try {
            if (localName.equalsIgnoreCase("LstSlotswithReturnInformation")) {
                // A record is added whether or not all its fields appeared; any missing ones stay
                // as a new Slot leaves them.
                slotList.add(slot);
            } else if (localName.equalsIgnoreCase("_resultflag")) {
                slot.setResultflag(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("MaxBookingMC")) {
                slot.setMaxBookingMC(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("MaxBookingLMV")) {
                slot.setMaxBookingLMV(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("SlotStartTime")) {
                slot.setStartTime(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("SlotEndTime")) {
                slot.setEndTime(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("AvailableMaxBookingMC")) {
                slot.setAvailableMaxBookingMC(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("AvailabeMaxBookingLMV")) {
                slot.setAvailabeMaxBookingLMV(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("ScheduleDate")) {
                slot.setScheduleDate(currentElementValue.toString());
                // Grouping follows reply order, so only consecutive equal dates are merged. For
                // example, dates A, A, B, A give the flags true, false, true, true.
                if(!lastDate.equals(slot.getScheduleDate())) {
                    lastDate = slot.getScheduleDate();
                    Date date;
                    try {
                        // Parses with BaseActivity's full date format and reformats with its
                        // display format; if parsing fails, the raw date text is shown instead.
                        date = BaseActivity.fullDateFormat.parse(lastDate);
                        slot.setFormatedScheduleDate(BaseActivity.displayFormat.format(date));
                    } catch (Exception e) {
                        slot.setFormatedScheduleDate(lastDate);
                        e.printStackTrace();
                    }
                    slot.setDisplayDater(true);
                }else {
                    // Later slots with the same date are not flagged, and this handler sets no
                    // formatted date on them.
                    slot.setDisplayDater(false);
                }
            }
        } catch (Exception e) {
        }
    }// end method endElement

    @Override
    public void characters(char[] ch, int start, int length) {
        try {
            // One value may arrive across several calls, so each chunk is appended to the open
            // buffer.
            if (new String(ch, start, length) != null && new String(ch, start, length) != "") {
                if (currentElementValue != null)
                    currentElementValue.append(new String(ch, start, length));
            }
        } catch (Exception e) {
        }
    }// end method characters

    /**
     * Returns the list that the handler fills itself, in reply order.
     */
    public ArrayList<Slot> getSlotList() {
        return slotList;
    }// end method getSlotList

}
