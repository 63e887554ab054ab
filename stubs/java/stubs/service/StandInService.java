/*
 * Stand-in for the app's web service (the four calls of net/EndPointType.kt), which can't be had here.
 * A small HTTP service on the JDK's com.sun.net.httpserver: cities are read from cities.tsv beside
 * this class, prayer times are computed for the city's coordinates and zone, and app_user bodies are kept.
 */
package stubs.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StandInService {

    private static final double FAJR_ANGLE = 18;
    private static final double ISHA_ANGLE = 17;
    private static final double RISE_SET_ANGLE = 0.833;
    private static final double ASR_FACTOR = 1;
    private static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("dd-MM", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    private final List<City> cities = new ArrayList<>();
    private final List<String> appUsers = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public StandInService() throws IOException {
        InputStream in = StandInService.class.getResourceAsStream("cities.tsv");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                this.cities.add(new City(Integer.parseInt(f[0]), f[1], f[2], f[3], f[4]));
            }
        }
    }

    public StandInService start(final int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
        return this;
    }

    public void stop() {
        this.server.stop(0);
    }

    public int getPort() {
        return this.server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public List<String> getAppUsers() {
        synchronized (this.appUsers) {
            return new ArrayList<>(this.appUsers);
        }
    }

    public static void main(final String[] args) throws IOException {
        StandInService service = new StandInService().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(service.getBaseUrl());
    }

    private void handle(final HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        if ("GET".equals(method) && "/cities/".equals(path) && query.containsKey("search")) {
            body = citiesJson(search(query.get("search")));
        } else if ("GET".equals(method) && "/cities/".equals(path) && query.containsKey("latitude") && query.containsKey("longitude")) {
            body = citiesJson(nearest(Double.parseDouble(query.get("latitude")), Double.parseDouble(query.get("longitude"))));
        } else if ("GET".equals(method) && "/times/".equals(path) && query.containsKey("cityId")) {
            City city = find(Integer.parseInt(query.get("cityId")));
            if (city != null) {
                body = timesJson(city, LocalDate.now(ZoneId.of(city.zone)));
            } else {
                status = 404;
                body = "{\"error\":\"unknown city\"}";
            }
        } else if ("POST".equals(method) && "/app_user".equals(path)) {
            this.appUsers.add(readBody(exchange.getRequestBody()));
            body = "{\"result\":1}";
        } else {
            status = 404;
            body = "{\"error\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<City> search(final String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<City> found = new ArrayList<>();
        for (City city : this.cities) {
            if (city.title.toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(city);
            }
        }
        return found;
    }

    private List<City> nearest(final double lat, final double lng) {
        List<City> sorted = new ArrayList<>(this.cities);
        Collections.sort(sorted, Comparator.comparingDouble(c -> distance(lat, lng, c.lat, c.lng)));
        return sorted;
    }

    private City find(final int id) {
        for (City city : this.cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }

    private static double distance(final double lat1, final double lng1, final double lat2, final double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    private static String citiesJson(final List<City> found) {
        StringBuilder json = new StringBuilder("{\"cities\":[");
        for (int i = 0; i < found.size(); i++) {
            City c = found.get(i);
            json.append(i == 0 ? "" : ",")
                    .append("{\"id\":").append(c.id)
                    .append(",\"title\":").append(quote(c.title))
                    .append(",\"timeZoneId\":").append(quote(c.zone))
                    .append(",\"latitude\":").append(quote(c.latText))
                    .append(",\"longitude\":").append(quote(c.lngText))
                    .append(",\"timeDataVersion\":1}");
        }
        return json.append("]}").toString();
    }

    private static String timesJson(final City c, final LocalDate today) {
        StringBuilder json = new StringBuilder("{\"id\":").append(c.id)
                .append(",\"title\":").append(quote(c.title))
                .append(",\"timeZoneId\":").append(quote(c.zone))
                .append(",\"timeDataVersion\":1,\"times\":{");
        for (int i = -1; i <= 3; i++) {
            LocalDate date = today.plusDays(i);
            json.append(i == -1 ? "" : ",").append(quote(date.format(DAY_KEY))).append(":")
                    .append(quote(prayerTimes(c, date)));
        }
        return json.append("}}").toString();
    }

    /**
     * Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha as "HH:mm;..." in the city's zone: sun declination and
     * equation of time from the Julian date, twilight angles for Fajr/Isha, shadow factor 1 for Asr,
     * and the angle-based rule where the twilight angle is not reached.
     */
    private static String prayerTimes(final City c, final LocalDate date) {
        double jDate = julian(date.getYear(), date.getMonthValue(), date.getDayOfMonth()) - c.lng / (15 * 24);
        double sunrise = sunAngleTime(jDate, c.lat, RISE_SET_ANGLE, 6, true);
        double dhuhr = midDay(jDate, 12);
        double shadow = ASR_FACTOR + Math.tan(Math.toRadians(Math.abs(c.lat - sunPosition(jDate + 13 / 24.0)[0])));
        double asr = sunAngleTime(jDate, c.lat, -Math.toDegrees(Math.atan(1 / shadow)), 13, false);
        double sunset = sunAngleTime(jDate, c.lat, RISE_SET_ANGLE, 18, false);
        double night = 24 - (sunset - sunrise);
        double fajr = sunAngleTime(jDate, c.lat, FAJR_ANGLE, 5, true);
        if (Double.isNaN(fajr) || sunrise - fajr > FAJR_ANGLE / 60 * night) {
            fajr = sunrise - FAJR_ANGLE / 60 * night;
        }
        double isha = sunAngleTime(jDate, c.lat, ISHA_ANGLE, 18, false);
        if (Double.isNaN(isha) || isha - sunset > ISHA_ANGLE / 60 * night) {
            isha = sunset + ISHA_ANGLE / 60 * night;
        }
        StringBuilder times = new StringBuilder();
        for (double solar : new double[]{fajr, sunrise, dhuhr, asr, sunset, isha}) {
            long minutes = Math.round((solar - c.lng / 15) * 60);
            times.append(times.length() == 0 ? "" : ";").append(date.atStartOfDay(ZoneOffset.UTC).plusMinutes(minutes)
                    .withZoneSameInstant(ZoneId.of(c.zone)).format(TIME));
        }
        return times.toString();
    }

    private static double julian(int year, int month, final int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * Declination (degrees) and equation of time (hours) of the sun at the given Julian date.
     */
    private static double[] sunPosition(final double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(fix(357.529 + 0.98560028 * d, 360));
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = Math.toRadians(fix(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g), 360));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = fix(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15, 24);
        return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), q / 15 - ra};
    }

    private static double midDay(final double jDate, final double hour) {
        return fix(12 - sunPosition(jDate + hour / 24)[1], 24);
    }

    private static double sunAngleTime(final double jDate, final double lat, final double angle, final double hour, final boolean beforeNoon) {
        double decl = Math.toRadians(sunPosition(jDate + hour / 24)[0]);
        double phi = Math.toRadians(lat);
        double t = Math.toDegrees(Math.acos((-Math.sin(Math.toRadians(angle)) - Math.sin(decl) * Math.sin(phi))
                / (Math.cos(decl) * Math.cos(phi)))) / 15;
        return midDay(jDate, hour) + (beforeNoon ? -t : t);
    }

    private static double fix(final double value, final double range) {
        double v = value - range * Math.floor(value / range);
        return v < 0 ? v + range : v;
    }

    private static Map<String, String> parseQuery(final String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String readBody(final InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String quote(final String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static final class City {
        final int id;
        final String title;
        final String latText;
        final String lngText;
        final double lat;
        final double lng;
        final String zone;

        City(final int id, final String title, final String lat, final String lng, final String zone) {
            this.id = id;
            this.title = title;
            this.latText = lat;
            this.lngText = lng;
            this.lat = Double.parseDouble(lat);
            this.lng = Double.parseDouble(lng);
            this.zone = zone;
        }
    }
}
