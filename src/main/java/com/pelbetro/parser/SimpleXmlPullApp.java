package com.pelbetro.parser;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class SimpleXmlPullApp {
    /**
     * Parses the XML into the given handler and returns that same handler. A reply that cannot
     * be parsed, an empty one included, throws to the caller.
     */
    public static DefaultHandler pars(String xml, DefaultHandler handler) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Required so the handlers receive a non-empty localName, which they match on.
        factory.setNamespaceAware(true);
        disableExternalEntities(factory);
        SAXParser saxParser = factory.newSAXParser();
        // getBytes uses the platform default charset, and the parser then detects the encoding
        // from the bytes.
        saxParser.parse(new ByteArrayInputStream(xml.getBytes()), handler);
        return handler;
    }

    // Each feature is optional: parsers that don't recognize it are left as they are.
    private static void disableExternalEntities(SAXParserFactory factory) {
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception e) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception e) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
        }
    }

}
