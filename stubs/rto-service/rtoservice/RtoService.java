/*
 * Stand-in for the RTO booking web service that the app calls at BaseActivity.URL (SOAP 1.1, .NET
 * style; GetRTO, GetAppointment, GetSlots, GetBooking). The real service can't be had here, so
 * this one does its work from the seed data in stubs/rto-service/seed.txt, and keeps the bookings
 * made while it runs. JDK only.
 *
 * Run alone: java stubs/rto-service/rtoservice/RtoService.java [port] [seed file]
 * It listens on the loopback address at http://127.0.0.1:<port>/rtomobilewebservice.asmx
 */
package rtoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RtoService {

	public static final String PATH = "/rtomobilewebservice.asmx";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	static class Rto {
		String code, districtName;
		int placesTwoWheeler, placesFourWheeler;
	}

	static class Licence {
		String districtCode, llNo, year, dob, name, classes, issueDate;
	}

	static class Booking {
		String receiptNo, districtCode, llNo, cov, bookingDate;
		LocalDate date;
		String[] slot;
		boolean twoWheeler;
	}

	final Map<String, Rto> rtos = new LinkedHashMap<String, Rto>();
	final List<Licence> licences = new ArrayList<Licence>();
	final Set<DayOfWeek> workingDays = EnumSet.noneOf(DayOfWeek.class);
	final List<String[]> slotTimes = new ArrayList<String[]>();
	final List<Booking> bookings = new ArrayList<Booking>();
	int lastReceiptNo = 100000;
	HttpServer server;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/rto-service/seed.txt");
		RtoService service = start(port, seed);
		System.out.println("RTO booking stand-in at http://127.0.0.1:" + service.port() + PATH);
	}

	/**
	 * Starts the service on the loopback address; port 0 takes a free one.
	 */
	public static RtoService start(int port, Path seed) throws IOException {
		RtoService service = new RtoService();
		service.load(seed);
		service.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		service.server.createContext(PATH, service::handle);
		service.server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void load(Path seed) throws IOException {
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|");
			if (f[0].equals("rto")) {
				Rto rto = new Rto();
				rto.code = f[1];
				rto.districtName = f[2];
				rto.placesTwoWheeler = Integer.parseInt(f[3]);
				rto.placesFourWheeler = Integer.parseInt(f[4]);
				rtos.put(rto.code, rto);
			} else if (f[0].equals("ll")) {
				Licence ll = new Licence();
				ll.districtCode = f[1];
				ll.llNo = f[2];
				ll.year = f[3];
				ll.dob = f[4];
				ll.name = f[5];
				ll.classes = f[6];
				ll.issueDate = f[7];
				licences.add(ll);
			} else if (f[0].equals("days")) {
				for (String day : f[1].split(",")) {
					workingDays.add(DayOfWeek.of(Integer.parseInt(day.trim())));
				}
			} else if (f[0].equals("slot")) {
				slotTimes.add(new String[] { f[1], f[2] });
			}
		}
	}

	void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document request = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
			Element body = firstChild((Element) request.getElementsByTagNameNS(ENV, "Body").item(0));
			String method = body.getLocalName();
			Map<String, String> params = new HashMap<String, String>();
			for (Element e = firstChild(body); e != null; e = nextSibling(e)) {
				params.put(e.getLocalName(), e.getTextContent().trim());
			}
			String records = answer(method, params);
			reply = "<" + method + "Response xmlns=\"" + body.getNamespaceURI() + "\"><" + method + "Result>"
					+ records + "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + xml(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
				+ reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * The records of the method's reply; the tests call it too, to set up bookings.
	 */
	public synchronized String answer(String method, Map<String, String> p) {
		if (method.equals("GetRTO")) {
			StringBuilder records = new StringBuilder();
			for (Rto rto : rtos.values()) {
				records.append(record("LstRTOwithReturnInformation", "RTOcode", rto.code, "DistrictName", rto.districtName));
			}
			return records.toString();
		} else if (method.equals("GetAppointment")) {
			return getAppointment(p);
		} else if (method.equals("GetSlots")) {
			return getSlots(p);
		} else if (method.equals("GetBooking")) {
			return getBooking(p);
		}
		throw new IllegalArgumentException("Unknown method " + method);
	}

	String getAppointment(Map<String, String> p) {
		String tag = "LstSarathiwithReturnInformation";
		Licence ll = findLicence(p);
		String refusal = checkLicence(ll, p);
		if (refusal != null) {
			return record(tag, "_resultflag", refusal);
		}
		boolean booked = false;
		for (Booking b : bookings) {
			booked |= b.districtCode.equals(ll.districtCode) && b.llNo.equals(ll.llNo);
		}
		boolean two = false, four = false;
		for (String cov : ll.classes.split(",")) {
			two |= isTwoWheeler(cov);
			four |= !isTwoWheeler(cov);
		}
		return record(tag, "ApplicantName", ll.name, "COV", ll.classes, "_TwoWheeler", two ? "1" : "",
				"_FourWheeler", four ? "1" : "", "_AlreadyBooked", booked ? "1" : "", "_resultflag", "");
	}

	String getSlots(Map<String, String> p) {
		String tag = "LstSlotswithReturnInformation";
		Rto rto = rtos.get(p.get("district_code"));
		if (rto == null) {
			return record(tag, "_resultflag", "Unknown RTO.");
		}
		LocalDate from = LocalDate.parse(p.get("date"), DATE);
		LocalDate to = "1".equals(p.get("isWeek")) ? from.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)) : from;
		StringBuilder records = new StringBuilder();
		for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
			if (!workingDays.contains(day.getDayOfWeek())) {
				continue;
			}
			for (String[] slot : slotTimes) {
				records.append(record(tag, "ScheduleDate", day.format(DATE), "SlotStartTime", slot[0], "SlotEndTime", slot[1],
						"MaxBookingMC", "" + rto.placesTwoWheeler, "MaxBookingLMV", "" + rto.placesFourWheeler,
						"AvailableMaxBookingMC", "" + free(rto, day, slot, true),
						"AvailabeMaxBookingLMV", "" + free(rto, day, slot, false)));
			}
		}
		if (records.length() == 0) {
			return record(tag, "_resultflag", "No slots are available for these dates.");
		}
		return records.toString();
	}

	/**
	 * An empty bookingdate asks for the licence's booking of that vehicle type's kind; else the
	 * slot "start,end" of bookingdate is booked.
	 */
	String getBooking(Map<String, String> p) {
		String tag = "LstBookingwithReturnInformation";
		Licence ll = findLicence(p);
		String refusal = checkLicence(ll, p);
		if (refusal != null) {
			return record(tag, "_resultflag", refusal);
		}
		boolean twoWheeler = isTwoWheeler(p.get("vehicle_type"));
		Booking existing = null;
		for (Booking b : bookings) {
			if (b.districtCode.equals(ll.districtCode) && b.llNo.equals(ll.llNo) && b.twoWheeler == twoWheeler) {
				existing = b;
			}
		}
		if (p.get("bookingdate").isEmpty()) {
			if (existing == null) {
				return record(tag, "_resultflag", "No booking was found for this vehicle type.");
			}
			return receipt(existing, ll, "1");
		}
		Rto rto = rtos.get(ll.districtCode);
		LocalDate date = LocalDate.parse(p.get("bookingdate"), DATE);
		String[] slot = null;
		for (String[] s : slotTimes) {
			if ((s[0] + "," + s[1]).equals(p.get("bookingtime")) && workingDays.contains(date.getDayOfWeek())) {
				slot = s;
			}
		}
		if (slot == null) {
			return record(tag, "_resultflag", "There is no such slot on this date.");
		}
		if (free(rto, date, slot, twoWheeler) <= 0) {
			return record(tag, "_resultflag", "No place is free in this slot.");
		}
		if (existing != null) {
			return record(tag, "_resultflag", "A test for this vehicle type is already booked.");
		}
		Booking b = new Booking();
		b.receiptNo = "" + (++lastReceiptNo);
		b.districtCode = ll.districtCode;
		b.llNo = ll.llNo;
		b.cov = p.get("vehicle_type");
		b.date = date;
		b.slot = slot;
		b.twoWheeler = twoWheeler;
		b.bookingDate = LocalDate.now().format(DATE);
		bookings.add(b);
		return receipt(b, ll, "");
	}

	String receipt(Booking b, Licence ll, String alreadyBook) {
		return record("LstBookingwithReturnInformation", "ReceiptNo", b.receiptNo, "llno", ll.llNo, "ApplicantName", ll.name,
				"dob", ll.dob, "COV", b.cov, "llIssueDate", ll.issueDate, "AppointmentDate", b.date.format(DATE),
				"SlotStartTime", b.slot[0], "SlotEndTime", b.slot[1], "BookingDate", b.bookingDate,
				"_AlreadyBook", alreadyBook, "_resultflag", "");
	}

	Licence findLicence(Map<String, String> p) {
		for (Licence ll : licences) {
			if (ll.districtCode.equals(p.get("district_code")) && ll.llNo.equals(p.get("llno"))
					&& ll.year.equals(p.get("year"))) {
				return ll;
			}
		}
		return null;
	}

	String checkLicence(Licence ll, Map<String, String> p) {
		if (ll == null) {
			return "No learner's licence matches this number and year at this RTO.";
		}
		if (!ll.dob.equals(p.get("dob"))) {
			return "The date of birth does not match the learner's licence.";
		}
		return null;
	}

	int free(Rto rto, LocalDate day, String[] slot, boolean twoWheeler) {
		int free = twoWheeler ? rto.placesTwoWheeler : rto.placesFourWheeler;
		for (Booking b : bookings) {
			if (b.districtCode.equals(rto.code) && b.date.equals(day) && b.slot == slot && b.twoWheeler == twoWheeler) {
				free--;
			}
		}
		return free;
	}

	/**
	 * MCWOG and MCWG are two-wheeler classes; every other class is a four-wheeler one.
	 */
	static boolean isTwoWheeler(String cov) {
		return cov.trim().equals("MCWOG") || cov.trim().equals("MCWG");
	}

	static String record(String tag, String... fields) {
		StringBuilder s = new StringBuilder("<" + tag + ">");
		for (int i = 0; i < fields.length; i += 2) {
			s.append("<" + fields[i] + ">" + xml(fields[i + 1]) + "</" + fields[i] + ">");
		}
		return s.append("</" + tag + ">").toString();
	}

	static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static Element firstChild(Node node) {
		return nextElement(node.getFirstChild());
	}

	static Element nextSibling(Node node) {
		return nextElement(node.getNextSibling());
	}

	static Element nextElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}
}
