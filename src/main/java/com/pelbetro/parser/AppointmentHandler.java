/*
 * Builds one Appointment from a SAX parse of a booking reply. It fills the object from the text of
 * six known elements, matched by local name regardless of case. startElement opens a fresh buffer
 * for each known field, characters appends that field's text, and endElement hands the text to the
 * matching setter. The appointment and buffer fields carry over between callbacks, so one handler
 * serves one parse and is read through getAppointment afterwards.
 */
package com.pelbetro.parser;

import com.pelbetro.pojo.Appointment;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AppointmentHandler extends DefaultHandler {
    private Appointment appointment;
    /**
     * Text of the most recent known field; it stays null until the first such field starts, so any
     * text before that is ignored.
     */
    private StringBuffer currentElementValue;

    public AppointmentHandler() {
        // Created up front so getAppointment returns an object, with nothing set, even when the
        // reply has no record element.
        appointment = new Appointment();
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        try {
            if (localName.equalsIgnoreCase("LstSarathiwithReturnInformation")) {
                // A later record element replaces the object, so with several records only the
                // last one's fields are kept.
                appointment = new Appointment();
            } else if (localName.equalsIgnoreCase("_resultflag")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("_TwoWheeler")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("_FourWheeler")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("_AlreadyBooked")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("COV")) {
                currentElementValue = new StringBuffer();
            } else if (localName.equalsIgnoreCase("ApplicantName")) {
                currentElementValue = new StringBuffer();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        try {
            // Nothing to finish here, because the fields were already stored on the appointment as
            // each one closed.
            if (localName.equalsIgnoreCase("LstSarathiwithReturnInformation")) {

            } else if (localName.equalsIgnoreCase("_resultflag")) {
                appointment.setResultflag(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("_TwoWheeler")) {
                appointment.setTwoWheeler(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("_FourWheeler")) {
                appointment.setFourWheeler(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("_AlreadyBooked")) {
                appointment.setAlreadyBooked(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("COV")) {
                appointment.setCOV(currentElementValue.toString());
            } else if (localName.equalsIgnoreCase("ApplicantName")) {
                appointment.setApplicantName(currentElementValue.toString());
            }
        } catch (Exception e) {
        }
    }// end method endElement

    @Override
    public void characters(char[] ch, int start, int length) {
        try {
            // The parser may deliver one element's text in several chunks, so each chunk is
            // appended rather than assigned.
            if (new String(ch, start, length) != null && new String(ch, start, length) != "") {
                if (currentElementValue != null)
                    currentElementValue.append(new String(ch, start, length));
            }
        } catch (Exception e) {
        }
    }// end method characters

    public Appointment getAppointment() {
        return appointment;
    }// end method getAppointment
}
